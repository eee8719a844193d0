/*
 * Typed holder for the fragment_shop_map layout. It exposes the detail card, empty message,
 * fakeView, map container and the ViewPager of shops as final fields set once in the constructor.
 * It also carries the @Bindable YLShopMapViewModel, which the subclass binds to three visibilities
 * and one background color. All static factories reduce to the three forms that take a component;
 * these pass the layout id to ViewDataBinding and cast the result to this type.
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
 * Binding for the fragment_shop_map layout. The shop map: the map, the pager of shop cards over it, the message shown without shops, and the shop detail card as a bottom sheet.
 */
public abstract class FragmentShopMapBinding extends ViewDataBinding {
    /**
     * Filled only by the constructor. The subclass binds visibility on map, shopList and
     * emptyMessage and a background on fakeView, while detailCard is found by id and left unbound.
     */
    public final android.widget.FrameLayout detailCard;
    public final android.widget.TextView emptyMessage;
    public final android.view.View fakeView;
    public final android.widget.FrameLayout map;
    public final androidx.viewpager.widget.ViewPager shopList;
    /**
     * Bindable, so setting it fires BR.viewModel change notifications.
     */
    @Bindable
    protected li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel mViewModel;

    /**
     * The subclass passes 4 for _localFieldCount, one slot per LiveData it observes.
     */
    protected FragmentShopMapBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout detailCard, android.widget.TextView emptyMessage, android.view.View fakeView, android.widget.FrameLayout map, androidx.viewpager.widget.ViewPager shopList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailCard = detailCard;
        this.emptyMessage = emptyMessage;
        this.fakeView = fakeView;
        this.map = map;
        this.shopList = shopList;
    }

    /**
     * The subclass stores the model, sets its dirty bit and requests a rebind that re-reads every
     * LiveData.
     */
    public abstract void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel viewModel);

    public li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil; attachToRoot follows LayoutInflater
     * semantics.
     */
    public static FragmentShopMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentShopMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a tree already inflated from fragment_shop_map instead of creating one.
     */
    public static FragmentShopMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShopMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on ViewDataBinding returning the binding registered for
        // R.layout.fragment_shop_map.
        return (FragmentShopMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_map, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentShopMapBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentShopMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_map, null, false, component);
    }

    @Deprecated
    public static FragmentShopMapBinding bind(View view, Object component) {
        return (FragmentShopMapBinding) ViewDataBinding.bind(component, view, R.layout.fragment_shop_map);
    }
}
