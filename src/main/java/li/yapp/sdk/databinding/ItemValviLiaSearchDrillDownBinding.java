/*
 * Abstract view holder for a drill-down search row. It keeps the arrow image, the title and value
 * texts and the current SearchDrillDownItem. Its static factories inflate or bind
 * item_ec_connect_search_drill_down through ViewDataBinding, and the concrete subclass fills these
 * fields from the mapped views and implements setItem.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_ec_connect_search_drill_down layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemValviLiaSearchDrillDownBinding extends ViewDataBinding {
    public final android.widget.ImageView arrow;
    public final android.widget.TextView title;
    public final android.widget.TextView value;
    /**
     * Null until setItem runs; getItem returns this reference as stored.
     */
    public li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem mItem;

    /**
     * Implementations store the item and request a rebind, so the views change on the next
     * executeBindings rather than at once.
     */
    public abstract void setItem(li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem item);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemValviLiaSearchDrillDownBinding(Object obj, View view, int i, android.widget.ImageView arrow, android.widget.TextView title, android.widget.TextView value) {
        super(obj, view, i);
        this.arrow = arrow;
        this.title = title;
        this.value = value;
    }

    public li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem getItem() {
        return this.mItem;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemValviLiaSearchDrillDownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchDrillDownBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchDrillDownBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemValviLiaSearchDrillDownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Every inflate overload ends here; the cast holds because this layout id resolves to this
        // binding type.
        return (ItemValviLiaSearchDrillDownBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_drill_down, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchDrillDownBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the returned root is attached nowhere and the caller
        // must add it to a container itself.
        return (ItemValviLiaSearchDrillDownBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_drill_down, null, false, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchDrillDownBinding bind(View view, Object obj) {
        // Binds a view that is already inflated instead of creating a new one; the view is
        // expected to be the root of item_ec_connect_search_drill_down.
        return (ItemValviLiaSearchDrillDownBinding) ViewDataBinding.bind(obj, view, R.layout.item_ec_connect_search_drill_down);
    }
}
