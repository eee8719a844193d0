/*
 * Abstract view holder for a multiple-selection search row. It exposes the check and icon images,
 * the item container and the title text, and holds two variables, a SearchSelectionAppearance.List
 * and a SearchDrillDownInfo.ListItem. Its static factories inflate or bind
 * item_ec_connect_search_multiple_selection and return the concrete binding. The subclass
 * implements both setters and fills these fields from the mapped views.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_ec_connect_search_multiple_selection layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemValviLiaSearchMultipleSelectionBinding extends ViewDataBinding {
    public final android.widget.ImageView check;
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout itemContainer;
    public final android.widget.TextView title;
    /**
     * Null until setAppearance runs.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance.List mAppearance;
    /**
     * Null until setInfo runs; the subclass reads the title, the icon visibility and the icon URL
     * from it when it rebinds.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo.ListItem mInfo;

    /**
     * Implementations store the value and request a rebind instead of touching the views directly;
     * the same holds for setInfo.
     */
    public abstract void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance.List appearance);

    public abstract void setInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo.ListItem info);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemValviLiaSearchMultipleSelectionBinding(Object obj, View view, int i, android.widget.ImageView check, android.widget.ImageView icon, android.widget.LinearLayout itemContainer, android.widget.TextView title) {
        super(obj, view, i);
        this.check = check;
        this.icon = icon;
        this.itemContainer = itemContainer;
        this.title = title;
    }

    /**
     * Both getters return the stored reference as it is, with nothing computed.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance.List getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo.ListItem getInfo() {
        return this.mInfo;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchMultipleSelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Every inflate overload ends here; the cast holds because this layout id resolves to this
        // binding type.
        return (ItemValviLiaSearchMultipleSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_multiple_selection, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the returned root is attached nowhere and the caller
        // must add it to a container itself.
        return (ItemValviLiaSearchMultipleSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_multiple_selection, null, false, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchMultipleSelectionBinding bind(View view, Object obj) {
        // Binds an existing root view of this layout instead of inflating a new one.
        return (ItemValviLiaSearchMultipleSelectionBinding) ViewDataBinding.bind(obj, view, R.layout.item_ec_connect_search_multiple_selection);
    }
}
