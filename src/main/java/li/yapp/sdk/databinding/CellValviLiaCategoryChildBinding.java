/*
 * Declares the typed binding for the cell_ec_connect_category_child layout. It exposes the arrow,
 * childName and icon views and the YLValviLiaCategoryChildCell variable. The static inflate and
 * bind overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id
 * and cast the concrete binding they return to this type. setCell is left abstract so the subclass
 * can mark its dirty bit and schedule a rebind when a cell arrives.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_ec_connect_category_child layout. One child category row: its check icon, its name and the arrow shown when it has children.
 */
public abstract class CellValviLiaCategoryChildBinding extends ViewDataBinding {
    public final android.widget.ImageView arrow;
    public final android.widget.TextView childName;
    public final android.widget.ImageView icon;
    /**
     * The field is public and not final. Writing it directly skips the dirty bit and rebind that
     * setCell performs, so the views keep showing the previous cell until something else triggers
     * a rebind.
     */
    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell mCell;

    public abstract void setCell(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell cell);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public CellValviLiaCategoryChildBinding(Object obj, View view, int i, android.widget.ImageView arrow, android.widget.TextView childName, android.widget.ImageView icon) {
        super(obj, view, i);
        this.arrow = arrow;
        this.childName = childName;
        this.icon = icon;
    }

    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell getCell() {
        return this.mCell;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static CellValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is the attachToRoot flag. When true, the inflated root is added to viewGroup; when
        // false, viewGroup only supplies layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaCategoryChildBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CellValviLiaCategoryChildBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_category_child, viewGroup, z, obj);
    }

    @Deprecated
    public static CellValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (CellValviLiaCategoryChildBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_category_child, null, false, obj);
    }

    @Deprecated
    public static CellValviLiaCategoryChildBinding bind(View view, Object obj) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (CellValviLiaCategoryChildBinding) ViewDataBinding.bind(obj, view, R.layout.cell_ec_connect_category_child);
    }
}
