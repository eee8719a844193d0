/*
 * Typed handle for the content_valvilia_detail_image layout: the favorite toggle, comment text,
 * circle indicator, image pager and both arrows are fields fixed at construction, and a
 * YLValviLiaDetailViewModel is the one bound variable. The subclass implements setViewModel to
 * store mViewModel and schedule a rebind, and getViewModel returns that stored reference, which
 * stays null until set. The static inflate and bind overloads all end in ViewDataBinding with
 * R.layout.content_valvilia_detail_image and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_image layout. The image block of the detail screen: image pager with its indicator, paging arrows and favorite, and the image comment.
 */
public abstract class ContentValviliaDetailImageBinding extends ViewDataBinding {
    public final li.yapp.sdk.view.custom.YLPelvaLinView favorite;
    public final android.widget.TextView imageComment;
    public final me.relex.circleindicator.CircleIndicator imageIndicator;
    public final androidx.viewpager.widget.ViewPager imagePager;
    public final android.widget.ImageView leftArrow;
    public final android.widget.ImageView rightArrow;
    /**
     * Read by the subclass's executeBindings for the favorite state and click listener; null until
     * setViewModel runs.
     */
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel mViewModel;

    /**
     * Setting the variable is what connects the favorite view to the view model; calling it with
     * null clears the listener and shows the toggle as off.
     */
    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailImageBinding(Object obj, View view, int i, li.yapp.sdk.view.custom.YLPelvaLinView favorite, android.widget.TextView imageComment, me.relex.circleindicator.CircleIndicator imageIndicator, androidx.viewpager.widget.ViewPager imagePager, android.widget.ImageView leftArrow, android.widget.ImageView rightArrow) {
        // i is the observable slot count; the subclass passes 1, the slot for the favorite
        // LiveData.
        super(obj, view, i);
        this.favorite = favorite;
        this.imageComment = imageComment;
        this.imageIndicator = imageIndicator;
        this.imagePager = imagePager;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ContentValviliaDetailImageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_image, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailImageBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The new root is returned unattached, so the caller adds it to a parent.
        return (ContentValviliaDetailImageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_image, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailImageBinding bind(View view, Object obj) {
        return (ContentValviliaDetailImageBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_image);
    }
}
