/*
 * Typed handle on the inflated portrait point-card layout. The static inflate and bind factories
 * pass the layout id for fragment_point_card_portrait to ViewDataBinding, which returns the
 * matching concrete subclass, and the result is cast to this type. Callers get the three cell
 * containers and the two code image views as final fields fixed at construction. A
 * YLPointCardViewModel is attached through the abstract setViewModel, which the concrete subclass
 * implements by storing the model and scheduling a rebind.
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
 * Binding for the fragment_point_card_portrait layout. The content of a point card in the portrait layout: three groups of cells and the code images.
 */
public abstract class FragmentPointCardPortraitBinding extends ViewDataBinding {
    public final android.widget.ImageView barcode;
    public final android.widget.LinearLayout firstContainer;
    public final android.widget.ImageView qrCode;
    public final android.widget.LinearLayout secondContainer;
    public final android.widget.LinearLayout thirdContainer;
    @Bindable
    protected li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel mViewModel;

    /**
     * Receives the views the subclass already located, in this fixed parameter order; the base
     * constructor keeps the binding component, the root view and the count of observed fields,
     * which the portrait subclass passes as 0.
     */
    protected FragmentPointCardPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView barcode, android.widget.LinearLayout firstContainer, android.widget.ImageView qrCode, android.widget.LinearLayout secondContainer, android.widget.LinearLayout thirdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcode = barcode;
        this.firstContainer = firstContainer;
        this.qrCode = qrCode;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
    }

    /**
     * The subclass implements this by storing the model, setting its dirty bit and requesting a
     * rebind.
     */
    public abstract void setViewModel(li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel viewModel);

    public li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Short forms pass DataBindingUtil's default component to the component-taking overloads
     * below; attachToRoot decides whether the inflated tree is added to root.
     */
    public static FragmentPointCardPortraitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the tree is not attached anywhere.
     */
    public static FragmentPointCardPortraitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view; the view must come from fragment_point_card_portrait,
     * because that layout id is what ViewDataBinding.bind is given.
     */
    public static FragmentPointCardPortraitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component overloads hand the layout id to ViewDataBinding, which picks the binding class
     * for it; the cast relies on that class being this type.
     */
    @Deprecated
    public static FragmentPointCardPortraitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentPointCardPortraitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card_portrait, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentPointCardPortraitBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentPointCardPortraitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card_portrait, null, false, component);
    }

    @Deprecated
    public static FragmentPointCardPortraitBinding bind(View view, Object component) {
        return (FragmentPointCardPortraitBinding) ViewDataBinding.bind(component, view, R.layout.fragment_point_card_portrait);
    }
}
