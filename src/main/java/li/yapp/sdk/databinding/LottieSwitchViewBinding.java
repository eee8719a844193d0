/*
 * Declares the binding type for the lottie_switch_view layout. It holds the layout's two
 * LottieAnimationView children as final fields, set once by a subclass constructor. It has no
 * variables. The static methods inflate or bind the layout through ViewDataBinding and cast the
 * result, with the short forms first adding DataBindingUtil's default component.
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
 * Binding for the lottie_switch_view layout. The two animations of an on/off switch: one shown while on, the other while off.
 */
public abstract class LottieSwitchViewBinding extends ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView switchOffIcon;
    public final com.airbnb.lottie.LottieAnimationView switchOnIcon;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass watches; the Impl passes 0.
     */
    protected LottieSwitchViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView switchOffIcon, com.airbnb.lottie.LottieAnimationView switchOnIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchOffIcon = switchOffIcon;
        this.switchOnIcon = switchOnIcon;
    }

    public static LottieSwitchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; root also supplies its
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LottieSwitchViewBinding inflate(LayoutInflater inflater) {
        // No parent is used, so the view is left detached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LottieSwitchViewBinding bind(View view) {
        // The view must be the root of a lottie_switch_view layout for the cast in the
        // two-argument bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LottieSwitchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LottieSwitchViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lottie_switch_view, root, attachToRoot, component);
    }

    @Deprecated
    public static LottieSwitchViewBinding inflate(LayoutInflater inflater, Object component) {
        return (LottieSwitchViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lottie_switch_view, null, false, component);
    }

    @Deprecated
    public static LottieSwitchViewBinding bind(View view, Object component) {
        // The cast succeeds only if ViewDataBinding returns a binding made for this layout id.
        return (LottieSwitchViewBinding) ViewDataBinding.bind(component, view, R.layout.lottie_switch_view);
    }
}
