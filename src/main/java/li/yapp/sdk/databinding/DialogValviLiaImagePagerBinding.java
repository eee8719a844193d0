/*
 * Abstract binding type for R.layout.dialog_ec_connect_image_pager. It holds three views from that
 * layout: a YLAnimationImageButton, a YLLockableViewPager and a CircleIndicator. It declares no
 * bound variables. inflate and bind return whatever ViewDataBinding builds for that layout id,
 * cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the dialog_ec_connect_image_pager layout. Each final field holds one view from that layout, by id.
 */
public abstract class DialogValviLiaImagePagerBinding extends ViewDataBinding {
    public final li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton close;
    public final li.yapp.sdk.view.custom.YLLockableViewPager imagePager;
    public final me.relex.circleindicator.CircleIndicator indicator;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public DialogValviLiaImagePagerBinding(Object obj, View view, int i, li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton close, li.yapp.sdk.view.custom.YLLockableViewPager imagePager, me.relex.circleindicator.CircleIndicator indicator) {
        // i is the number of observable fields the subclass tracks;
        // DialogValviLiaImagePagerBindingImpl passes 0.
        super(obj, view, i);
        // Parameters come in the order close, imagePager, indicator, and the three distinct types
        // stop a swapped argument from compiling.
        this.close = close;
        this.imagePager = imagePager;
        this.indicator = indicator;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static DialogValviLiaImagePagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static DialogValviLiaImagePagerBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the view comes back detached and layout params from a parent are not
        // applied.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogValviLiaImagePagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogValviLiaImagePagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToRoot: true adds the inflated view to viewGroup, while false uses viewGroup
        // only for layout params.
        return (DialogValviLiaImagePagerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_ec_connect_image_pager, viewGroup, z, obj);
    }

    @Deprecated
    public static DialogValviLiaImagePagerBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (DialogValviLiaImagePagerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_ec_connect_image_pager, null, false, obj);
    }

    @Deprecated
    public static DialogValviLiaImagePagerBinding bind(View view, Object obj) {
        // The cast assumes that the binding made for this layout id is of this type.
        return (DialogValviLiaImagePagerBinding) ViewDataBinding.bind(obj, view, R.layout.dialog_ec_connect_image_pager);
    }
}
