/*
 * Declares the binding type for the pager_ec_connect_image page, whose one view is a
 * YLExpandGestureImageView held as itemImage. It has no variables, so this type binds nothing into
 * the image. Every static inflate and bind path passes the pager_ec_connect_image id to
 * ViewDataBinding and casts what comes back.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the pager_ec_connect_image layout. Each final field holds one view from that layout, by id.
 */
public abstract class PagerValviLiaImageBinding extends ViewDataBinding {
    public final li.yapp.sdk.view.custom.YLExpandGestureImageView itemImage;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public PagerValviLiaImageBinding(Object obj, View view, int i, li.yapp.sdk.view.custom.YLExpandGestureImageView itemImage) {
        // i is the number of observable fields the subclass watches; the Impl passes 0.
        super(obj, view, i);
        this.itemImage = itemImage;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static PagerValviLiaImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup supplies the page's layout params, and when z is true the page is also added
        // to it.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static PagerValviLiaImageBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the page is left detached and gets no parent layout params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static PagerValviLiaImageBinding bind(View view) {
        // The view must be the root of a pager_ec_connect_image layout for the cast in the
        // two-argument bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerValviLiaImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (PagerValviLiaImageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pager_ec_connect_image, viewGroup, z, obj);
    }

    @Deprecated
    public static PagerValviLiaImageBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (PagerValviLiaImageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pager_ec_connect_image, null, false, obj);
    }

    @Deprecated
    public static PagerValviLiaImageBinding bind(View view, Object obj) {
        return (PagerValviLiaImageBinding) ViewDataBinding.bind(obj, view, R.layout.pager_ec_connect_image);
    }
}
