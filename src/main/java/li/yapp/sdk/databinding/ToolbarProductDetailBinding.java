/*
 * Declares the views and the bindable view model of the toolbar_product_detail layout and the
 * static ways to get a binding for it. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * bind with R.layout.toolbar_product_detail, and data binding returns the concrete subclass.
 * setViewModel is left abstract so the subclass can record the change in its dirty flags before
 * scheduling a rebind.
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
 * Binding for the toolbar_product_detail layout. The product detail toolbar: the share and info buttons and the row of link buttons added by code.
 */
public abstract class ToolbarProductDetailBinding extends ViewDataBinding {
    /**
     * Reached by its view id rather than through a binding expression; code can add views to it
     * directly.
     */
    public final android.widget.LinearLayout customToolbar;
    /**
     * The subclass attaches a listener that forwards clicks to the view model's onClickShare.
     */
    public final android.widget.ImageView toolbarActionButton;
    /**
     * The subclass attaches a listener that forwards clicks to the view model's onClickInfo.
     */
    public final android.widget.ImageView toolbarInfoButton;
    @Bindable
    protected li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel mViewModel;

    /**
     * The views come in already located by mapBindings; _localFieldCount tells the base class how
     * many observable fields the subclass watches.
     */
    protected ToolbarProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout customToolbar, android.widget.ImageView toolbarActionButton, android.widget.ImageView toolbarInfoButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customToolbar = customToolbar;
        this.toolbarActionButton = toolbarActionButton;
        this.toolbarInfoButton = toolbarInfoButton;
    }

    public abstract void setViewModel(li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel viewModel);

    public li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    public static ToolbarProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarProductDetailBinding inflate(LayoutInflater inflater) {
        // The returned root is not attached to any parent, so layout params declared on it are not
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarProductDetailBinding bind(View view) {
        // view must be the root of a toolbar_product_detail layout for the returned cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id picks the binding class, which is why the cast to this type holds.
        return (ToolbarProductDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_product_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static ToolbarProductDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (ToolbarProductDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_product_detail, null, false, component);
    }

    @Deprecated
    public static ToolbarProductDetailBinding bind(View view, Object component) {
        return (ToolbarProductDetailBinding) ViewDataBinding.bind(component, view, R.layout.toolbar_product_detail);
    }
}
