/*
 * Abstract binding type for R.layout.dialog_valvilia_cart. It exposes two FrameLayout containers
 * from that layout and declares no bound variables. The inflate and bind methods return what
 * ViewDataBinding builds for that layout id, cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the dialog_valvilia_cart layout. Each final field holds one view from that layout, by id.
 */
public abstract class DialogValviliaCartBinding extends ViewDataBinding {
    public final android.widget.FrameLayout buyButtonContainer;
    public final android.widget.FrameLayout continueButtonContainer;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public DialogValviliaCartBinding(Object obj, View view, int i, android.widget.FrameLayout buyButtonContainer, android.widget.FrameLayout continueButtonContainer) {
        // i is the number of observable fields the subclass tracks; DialogValviliaCartBindingImpl
        // passes 0.
        super(obj, view, i);
        // Both parameters are FrameLayouts, so swapped arguments would still compile; a subclass
        // must pass the buy container first and the continue container second.
        this.buyButtonContainer = buyButtonContainer;
        this.continueButtonContainer = continueButtonContainer;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static DialogValviliaCartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: true adds the inflated view to viewGroup, while false uses viewGroup
        // only for layout params.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static DialogValviliaCartBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the view comes back detached and layout params from a parent are not
        // applied.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogValviliaCartBinding bind(View view) {
        // This binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogValviliaCartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (DialogValviliaCartBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_valvilia_cart, viewGroup, z, obj);
    }

    @Deprecated
    public static DialogValviliaCartBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (DialogValviliaCartBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_valvilia_cart, null, false, obj);
    }

    @Deprecated
    public static DialogValviliaCartBinding bind(View view, Object obj) {
        // The cast assumes that the binding made for this layout id has this type.
        return (DialogValviliaCartBinding) ViewDataBinding.bind(obj, view, R.layout.dialog_valvilia_cart);
    }
}
