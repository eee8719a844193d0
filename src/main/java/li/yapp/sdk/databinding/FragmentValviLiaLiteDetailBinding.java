/*
 * Holds the toolbar and the fragment container of the lite detail layout, with no variables to
 * bind. inflate or bind pass the layout resource to ViewDataBinding, which builds the concrete
 * binding and fills the two fields through the constructor. A caller then uses fragmentContainer
 * to host a child fragment and toolbar for navigation.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_lite_detail layout. Each final field holds one view from that layout, by id.
 */
public abstract class FragmentValviLiaLiteDetailBinding extends ViewDataBinding {
    /**
     * Final and set once from the inflated layout; the binding never changes its contents.
     */
    public final android.widget.FrameLayout fragmentContainer;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaLiteDetailBinding(Object obj, View view, int i, android.widget.FrameLayout fragmentContainer, androidx.appcompat.widget.Toolbar toolbar) {
        // The int is the count of observed fields, passed straight to the base class.
        super(obj, view, i);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaLiteDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z decides whether the inflated root is attached to viewGroup, as with LayoutInflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaLiteDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaLiteDetailBinding bind(View view) {
        // The view must be the root of an inflated fragment_ec_connect_lite_detail layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaLiteDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds because this layout resource id picks the binding class that
        // ViewDataBinding creates.
        return (FragmentValviLiaLiteDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_lite_detail, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaLiteDetailBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentValviLiaLiteDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_lite_detail, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaLiteDetailBinding bind(View view, Object obj) {
        return (FragmentValviLiaLiteDetailBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_lite_detail);
    }
}
