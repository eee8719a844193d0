/*
 * Declares the binding type for a search sort item: a radio group, a title and a SearchSortInfo
 * variable. setInfo is left abstract so the subclass can mark its own dirty bit and schedule a
 * rebind. getInfo reads back the stored value. Every static inflate and bind path ends in
 * ViewDataBinding with the item_ec_connect_search_sort id, and the result is cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_ec_connect_search_sort layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemValviLiaSearchSortBinding extends ViewDataBinding {
    public final android.widget.RadioGroup sortGroup;
    public final android.widget.TextView title;
    /**
     * Read by getInfo and by the subclass's binding pass; assigning this public field directly
     * skips setInfo, so no dirty bit is set and no rebind is scheduled.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo mInfo;

    public abstract void setInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo info);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemValviLiaSearchSortBinding(Object obj, View view, int i, android.widget.RadioGroup sortGroup, android.widget.TextView title) {
        // i is the number of observable fields the subclass watches; the Impl passes 0.
        super(obj, view, i);
        this.sortGroup = sortGroup;
        this.title = title;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo getInfo() {
        return this.mInfo;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemValviLiaSearchSortBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup supplies the root's layout params, and when z is true the inflated root is
        // also added to it.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchSortBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root is left detached and gets no layout params from a
        // parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchSortBinding bind(View view) {
        // The view must be the root of an item_ec_connect_search_sort layout for the cast in the
        // two-argument bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemValviLiaSearchSortBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemValviLiaSearchSortBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_sort, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchSortBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemValviLiaSearchSortBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_sort, null, false, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchSortBinding bind(View view, Object obj) {
        return (ItemValviLiaSearchSortBinding) ViewDataBinding.bind(obj, view, R.layout.item_ec_connect_search_sort);
    }
}
