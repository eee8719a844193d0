/*
 * Gives typed access to the views of the fragment_coupon_detail layout, plus a slot for a
 * YLCouponDetailViewModel. The constructor stores one reference per view, and the concrete
 * subclass must implement setViewModel. The static inflate and bind methods create an instance
 * from a LayoutInflater or from an already inflated root view, and all of them go through
 * ViewDataBinding with the same layout id. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import li.yapp.sdk.R;
import li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton;
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel;
import li.yapp.sdk.view.custom.YLPelvaLinView;

public abstract class FragmentCouponDetailBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from the argument of the same
     * name, and nothing here checks any of them for null.
     */
    public final ImageView barcode;
    public final YLAnimationImageButton close;
    public final FrameLayout codeContainer;
    public final FrameLayout codeImageDivider;
    public final FrameLayout confirmationContainer;
    public final LinearLayout confirmationContents;
    public final TextView confirmationDescription;
    public final Button confirmationNotUse;
    public final TextView confirmationNotice;
    public final TextView confirmationTitle;
    public final FrameLayout confirmationTitleContainer;
    public final CardView confirmationUse;
    public final TextView confirmationUseButtonText;
    public final RelativeLayout container;
    public final CardView copyContainer;
    public final TextView copyLabel;
    public final CardView countdownContainer;
    public final TextView couponCode;
    public final RelativeLayout couponContainer;
    public final RelativeLayout expirationContainer;
    public final TextView expirationDate;
    public final TextView expirationDateLabel;
    public final TextView expirationUsedDate;
    public final TextView expirationUsedLabel;
    public final YLPelvaLinView favorite;
    public final FrameLayout favoriteContainer;
    public final ImageView image;
    public final FrameLayout imageContainer;
    public final TextView imageTitle;
    public final ImageView imageTitleBackground;
    public final RelativeLayout imageTitleContainer;
    public final RecyclerView information;
    public final LinearLayout restContainer;
    public final TextView restLabel;
    public final TextView restTime;
    public final ScrollView scroll;
    public final TextView startDateWaitText;
    public final TextView title;
    public final CardView useButton;
    public final TextView useButtonText;
    public final CardView useContainer;
    public final TextView useCouponButtonText;
    public final LinearLayout webLinkButtonsContainer;
    /**
     * Nothing in this class assigns this field, so it stays null until a subclass or caller writes
     * it, and getViewModel returns null until then.
     */
    public YLCouponDetailViewModel mViewModel;

    /**
     * Left to the concrete binding, which decides how the view model is stored and when the views
     * are refreshed from it.
     */
    public abstract void setViewModel(YLCouponDetailViewModel viewModel);

    /**
     * The arguments are matched by position only, so two swapped arguments of the same type (for
     * example two TextViews) still compile but put the wrong view in a field. obj is the binding
     * component, view is the layout root, and i is the count of observable local fields handed to
     * ViewDataBinding.
     */
    public FragmentCouponDetailBinding(Object obj, View view, int i, ImageView barcode, YLAnimationImageButton close, FrameLayout codeContainer, FrameLayout codeImageDivider, FrameLayout confirmationContainer, LinearLayout confirmationContents, TextView confirmationDescription, Button confirmationNotUse, TextView confirmationNotice, TextView confirmationTitle, FrameLayout confirmationTitleContainer, CardView confirmationUse, TextView confirmationUseButtonText, RelativeLayout container, CardView copyContainer, TextView copyLabel, CardView countdownContainer, TextView couponCode, RelativeLayout couponContainer, RelativeLayout expirationContainer, TextView expirationDate, TextView expirationDateLabel, TextView expirationUsedDate, TextView expirationUsedLabel, YLPelvaLinView favorite, FrameLayout favoriteContainer, ImageView image, FrameLayout imageContainer, TextView imageTitle, ImageView imageTitleBackground, RelativeLayout imageTitleContainer, RecyclerView information, LinearLayout restContainer, TextView restLabel, TextView restTime, ScrollView scroll, TextView startDateWaitText, TextView title, CardView useButton, TextView useButtonText, CardView useContainer, TextView useCouponButtonText, LinearLayout webLinkButtonsContainer) {
        // This must run first because Java requires the superclass constructor before any field
        // assignment; it is what attaches the binding to the root view.
        super(obj, view, i);
        this.barcode = barcode;
        this.close = close;
        this.codeContainer = codeContainer;
        this.codeImageDivider = codeImageDivider;
        this.confirmationContainer = confirmationContainer;
        this.confirmationContents = confirmationContents;
        this.confirmationDescription = confirmationDescription;
        this.confirmationNotUse = confirmationNotUse;
        this.confirmationNotice = confirmationNotice;
        this.confirmationTitle = confirmationTitle;
        this.confirmationTitleContainer = confirmationTitleContainer;
        this.confirmationUse = confirmationUse;
        this.confirmationUseButtonText = confirmationUseButtonText;
        this.container = container;
        this.copyContainer = copyContainer;
        this.copyLabel = copyLabel;
        this.countdownContainer = countdownContainer;
        this.couponCode = couponCode;
        this.couponContainer = couponContainer;
        this.expirationContainer = expirationContainer;
        this.expirationDate = expirationDate;
        this.expirationDateLabel = expirationDateLabel;
        this.expirationUsedDate = expirationUsedDate;
        this.expirationUsedLabel = expirationUsedLabel;
        this.favorite = favorite;
        this.favoriteContainer = favoriteContainer;
        this.image = image;
        this.imageContainer = imageContainer;
        this.imageTitle = imageTitle;
        this.imageTitleBackground = imageTitleBackground;
        this.imageTitleContainer = imageTitleContainer;
        this.information = information;
        this.restContainer = restContainer;
        this.restLabel = restLabel;
        this.restTime = restTime;
        this.scroll = scroll;
        this.startDateWaitText = startDateWaitText;
        this.title = title;
        this.useButton = useButton;
        this.useButtonText = useButtonText;
        this.useContainer = useContainer;
        this.useCouponButtonText = useCouponButtonText;
        this.webLinkButtonsContainer = webLinkButtonsContainer;
    }

    /**
     * Returns the stored reference unchanged, including null when no view model has been set.
     */
    public YLCouponDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The boolean has the usual LayoutInflater meaning: when true, the inflated root is attached
     * to viewGroup. This overload passes the default binding component set on DataBindingUtil.
     */
    public static FragmentCouponDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has no parent to measure against, so it uses the deprecated two-argument overload, which
     * inflates with a null parent and does not attach the root.
     */
    public static FragmentCouponDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated rather than creating new views. The view is expected
     * to be the root of fragment_coupon_detail, since that layout id is what ViewDataBinding.bind
     * is given.
     */
    public static FragmentCouponDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The last argument is the DataBindingComponent, passed as an untyped Object. The overloads
     * that leave it out pass DataBindingUtil's default component.
     */
    @Deprecated
    public static FragmentCouponDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast depends on data binding mapping R.layout.fragment_coupon_detail to a subclass
        // of this type. viewGroup and z are passed straight through to inflation.
        return (FragmentCouponDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_coupon_detail, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentCouponDetailBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The null parent and false flag mean the root is returned detached, and its layout_
        // attributes are not resolved against any container.
        return (FragmentCouponDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_coupon_detail, null, false, obj);
    }

    @Deprecated
    public static FragmentCouponDetailBinding bind(View view, Object obj) {
        // The argument order for ViewDataBinding.bind is component, view, then layout id, which is
        // reversed from this method's own parameters.
        return (FragmentCouponDetailBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_coupon_detail);
    }
}
