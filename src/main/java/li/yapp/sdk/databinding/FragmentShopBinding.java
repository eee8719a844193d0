/*
 * Typed access to fragment_shop. The static inflate and bind helpers resolve the layout through
 * ViewDataBinding and cast the result to this type, using DataBindingUtil's default component
 * unless one is given. The map container is exposed as a final field. A YLShopViewModel is
 * attached through the abstract setViewModel, and the concrete subclass uses it to paint the
 * root's background.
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
 * Binding for the fragment_shop layout. The shop screen: the host of the map fragment.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
    /**
     * Frame that receives the map; this binding only hands it out.
     */
    public final android.widget.FrameLayout mapContent;
    /**
     * Last model set, or null until setViewModel runs; while it is null, the subclass leaves the
     * background alone.
     */
    @Bindable
    protected li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel mViewModel;

    /**
     * Stores the frame located by the subclass.
     */
    protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout mapContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContent = mapContent;
    }

    /**
     * The subclass implements this by storing the model, setting its dirty bit and requesting a
     * rebind.
     */
    public abstract void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel viewModel);

    public li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The shortcut overloads pass the default component to the deprecated forms.
     */
    public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal creates the tree for R.layout.fragment_shop and returns its binding, which
     * is cast to this type.
     */
    @Deprecated
    public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentShopBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop, null, false, component);
    }

    @Deprecated
    public static FragmentShopBinding bind(View view, Object component) {
        return (FragmentShopBinding) ViewDataBinding.bind(component, view, R.layout.fragment_shop);
    }
}
