/*
 * Declares the typed view holder for the fragment_shop_list layout. It keeps the RecyclerView and
 * the search EditText found in the inflated tree, plus the YLShopListViewModel variable that the
 * concrete subclass binds. All static inflate and bind overloads funnel into the three forms that
 * take a component. Those forms hand the layout id to ViewDataBinding, and the returned binding is
 * cast to this type, so the layout must map to this class.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_shop_list layout. The shop list with the search bar above it.
 */
public abstract class FragmentShopListBinding extends ViewDataBinding {
    /**
     * Assigned only in the constructor, from the mapped slots the subclass passes in; callers
     * reach the views directly through these fields.
     */
    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.widget.EditText searchBarText;
    @Bindable
    protected li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListViewModel mViewModel;

    /**
     * _localFieldCount tells the base how many observable slots to track; the list subclass passes
     * 0 because nothing is observed.
     */
    protected FragmentShopListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list, android.widget.EditText searchBarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.searchBarText = searchBarText;
    }

    /**
     * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListViewModel viewModel);

    public li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil; attachToRoot follows LayoutInflater, adding
     * the new root view to root only when true.
     */
    public static FragmentShopListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching the result anywhere.
     */
    public static FragmentShopListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a tree already inflated from fragment_shop_list instead of creating a new one.
     */
    public static FragmentShopListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShopListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on ViewDataBinding returning the binding registered for
        // R.layout.fragment_shop_list.
        return (FragmentShopListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_list, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentShopListBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentShopListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_list, null, false, component);
    }

    @Deprecated
    public static FragmentShopListBinding bind(View view, Object component) {
        return (FragmentShopListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_shop_list);
    }
}
