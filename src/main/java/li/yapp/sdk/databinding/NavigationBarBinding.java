/*
 * Declares the binding type for the navigation_bar layout, holding nine of the bar's views as
 * final fields: background layers, side containers and title views. It binds no variables, so
 * nothing in this type writes to those views; any content goes in through the fields. The static
 * inflate and bind methods pass the navigation_bar id to ViewDataBinding and cast what it returns.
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
 * Binding for the navigation_bar layout. The bar's texts, images and button containers are filled in by YLNavigationBar.
 */
public abstract class NavigationBarBinding extends ViewDataBinding {
    public final android.widget.FrameLayout backgroundColorLayout;
    public final android.widget.FrameLayout backgroundContainer;
    public final android.widget.ImageView backgroundImage;
    public final android.widget.TextView centerContentTitleText;
    public final android.widget.LinearLayout leftContainer;
    public final android.widget.RelativeLayout navigationBarContainer;
    public final android.widget.LinearLayout rightContainer;
    public final android.widget.ImageView titleImage;
    public final android.widget.TextView titleText;

    /**
     * Parameters come in alphabetical order of field name, not layout order. Several share a type
     * (two FrameLayouts, two LinearLayouts, two ImageViews, two TextViews), so a subclass that
     * swaps two of them still compiles but fills the wrong fields.
     */
    protected NavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout backgroundColorLayout, android.widget.FrameLayout backgroundContainer, android.widget.ImageView backgroundImage, android.widget.TextView centerContentTitleText, android.widget.LinearLayout leftContainer, android.widget.RelativeLayout navigationBarContainer, android.widget.LinearLayout rightContainer, android.widget.ImageView titleImage, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundColorLayout = backgroundColorLayout;
        this.backgroundContainer = backgroundContainer;
        this.backgroundImage = backgroundImage;
        this.centerContentTitleText = centerContentTitleText;
        this.leftContainer = leftContainer;
        this.navigationBarContainer = navigationBarContainer;
        this.rightContainer = rightContainer;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    public static NavigationBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params, and with attachToRoot true the bar is also added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationBarBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the bar is left detached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationBarBinding bind(View view) {
        // The view must be the root of a navigation_bar layout for the cast in the two-argument
        // bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavigationBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The short overloads forward here with DataBindingUtil's default component.
        return (NavigationBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.navigation_bar, root, attachToRoot, component);
    }

    @Deprecated
    public static NavigationBarBinding inflate(LayoutInflater inflater, Object component) {
        return (NavigationBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.navigation_bar, null, false, component);
    }

    @Deprecated
    public static NavigationBarBinding bind(View view, Object component) {
        return (NavigationBarBinding) ViewDataBinding.bind(component, view, R.layout.navigation_bar);
    }
}
