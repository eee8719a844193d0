/*
 * Abstract data-binding base for the review dialog layout. It holds the eleven views found in
 * fragment_yappli_review_dialog and four bound variables: loading and sent flags, a star count and
 * the view model. A concrete subclass must implement the setters for these variables. Static
 * inflate and bind methods create it from that layout through ViewDataBinding, and older overloads
 * also take a binding component.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel;

public abstract class FragmentYappliReviewDialogBinding extends ViewDataBinding {
    public final ImageView appIcon;

    public final MaterialButton closeButton;

    public final TextView descriptionText;

    public final ProgressBar progress;

    public final RatingBar ratingBar;

    public final MaterialButton reviewCancelButton;

    public final MaterialButton reviewSendButton;

    public final ImageView thanksAppIcon;

    public final TextView thanksDescriptionText;

    public final TextView thanksText;

    public final TextView titleText;


    /**
     * Boxed, so it stays null until a value is set; getIsLoading returns it as it is, and mIsSent
     * below behaves the same way.
     */
    public Boolean mIsLoading;


    public Boolean mIsSent;


    /**
     * Stays 0 until setStarCount is called.
     */
    public int mStarCount;


    public YappliReviewDialogViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete binding tracks; it goes
     * straight to ViewDataBinding along with the root and component.
     */
    public FragmentYappliReviewDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView appIcon, MaterialButton closeButton,
        TextView descriptionText, ProgressBar progress, RatingBar ratingBar,
        MaterialButton reviewCancelButton, MaterialButton reviewSendButton,
        ImageView thanksAppIcon, TextView thanksDescriptionText, TextView thanksText,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.progress = progress;
        this.ratingBar = ratingBar;
        this.reviewCancelButton = reviewCancelButton;
        this.reviewSendButton = reviewSendButton;
        this.thanksAppIcon = thanksAppIcon;
        this.thanksDescriptionText = thanksDescriptionText;
        this.thanksText = thanksText;
        this.titleText = titleText;
    }

    /**
     * Abstract so that the concrete binding can store the value and schedule a rebind; the getters
     * only read the stored field and never trigger binding.
     */
    public abstract void setIsLoading( Boolean isLoading);


    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setIsSent( Boolean isSent);


    public Boolean getIsSent() {
        return mIsSent;
    }

    public abstract void setStarCount( int starCount);


    public int getStarCount() {
        return mStarCount;
    }

    public abstract void setViewModel( YappliReviewDialogViewModel viewModel);


    public YappliReviewDialogViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Goes through the deprecated overload with a null component, inflating with no parent and
     * without attaching.
     */
    public static FragmentYappliReviewDialogBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null);
    }


    /**
     * Delegates with a null component; root serves as the parent and receives the view only when
     * attachToRoot is true.
     */
    public static FragmentYappliReviewDialogBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentYappliReviewDialogBinding inflate( LayoutInflater inflater, Object component) {
        return (FragmentYappliReviewDialogBinding)inflateInternal(inflater, li.yapp.sdk.R.layout.fragment_yappli_review_dialog, null, false, component);
    }

    @Deprecated
    public static FragmentYappliReviewDialogBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot,  Object component) {
        return (FragmentYappliReviewDialogBinding)inflateInternal(inflater, li.yapp.sdk.R.layout.fragment_yappli_review_dialog, root, attachToRoot, component);
    }


    /**
     * Binds an already inflated view of this layout with a null component and casts the result to
     * this type.
     */
    public static FragmentYappliReviewDialogBinding bind( View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentYappliReviewDialogBinding bind( View view, Object component) {
        return (FragmentYappliReviewDialogBinding)bind(component, view, li.yapp.sdk.R.layout.fragment_yappli_review_dialog);
    }

}
