/*
 * Declares the typed binding for cell_ec_connect_category_parent. It exposes the icon and
 * parentName views and two variables, a YLValviLiaCategoryParentCell and a
 * YLValviLiaCategoryChildViewModel. The static inflate and bind overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and cast the
 * concrete binding they build. Both setters are abstract so the subclass can set its dirty bits
 * and schedule a rebind.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_ec_connect_category_parent layout. The header row of a child category page: selects the parent category itself.
 */
public abstract class CellValviLiaCategoryParentBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView parentName;
    /**
     * Both variable fields are public. Assigning them directly skips the dirty bits, notification
     * and rebind that setCell and setViewModel perform.
     */
    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell mCell;
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel mViewModel;

    public abstract void setCell(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell cell);

    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public CellValviLiaCategoryParentBinding(Object obj, View view, int i, android.widget.ImageView icon, android.widget.TextView parentName) {
        super(obj, view, i);
        this.icon = icon;
        this.parentName = parentName;
    }

    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell getCell() {
        return this.mCell;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static CellValviLiaCategoryParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is the attachToRoot flag. When true, the inflated root is added to viewGroup; when
        // false, viewGroup only supplies layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaCategoryParentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaCategoryParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellValviLiaCategoryParentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CellValviLiaCategoryParentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_category_parent, viewGroup, z, obj);
    }

    @Deprecated
    public static CellValviLiaCategoryParentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (CellValviLiaCategoryParentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_category_parent, null, false, obj);
    }

    @Deprecated
    public static CellValviLiaCategoryParentBinding bind(View view, Object obj) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (CellValviLiaCategoryParentBinding) ViewDataBinding.bind(obj, view, R.layout.cell_ec_connect_category_parent);
    }
}
