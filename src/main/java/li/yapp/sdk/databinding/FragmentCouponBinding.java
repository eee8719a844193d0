/*
 * Holds typed references to the coupon RecyclerView and the noCoupon text view of the
 * fragment_coupon layout, together with the bound YLCouponViewModel. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.fragment_coupon, and the short ones pass DataBindingUtil.getDefaultComponent().
 * setViewModel is left to a subclass, and getViewModel returns the stored field, which is null
 * until a model has been set.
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
 * Binding for the fragment_coupon layout. The coupon list, or a message when there are no coupons.
 */
public abstract class FragmentCouponBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.widget.TextView noCoupon;
    @Bindable
    protected li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel mViewModel;

    /**
     * The views arrive already found by the subclass; this constructor only stores them.
     */
    protected FragmentCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list, android.widget.TextView noCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.noCoupon = noCoupon;
    }

    public abstract void setViewModel(li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel viewModel);

    public li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root view has no parent layout parameters yet.
     */
    public static FragmentCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller attaches
        // the returned root view.
        return (FragmentCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_coupon, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCouponBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_coupon, null, false, component);
    }

    @Deprecated
    public static FragmentCouponBinding bind(View view, Object component) {
        return (FragmentCouponBinding) ViewDataBinding.bind(component, view, R.layout.fragment_coupon);
    }
}
