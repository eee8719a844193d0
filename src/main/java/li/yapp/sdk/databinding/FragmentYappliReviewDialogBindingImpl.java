/*
 * Drives the review dialog, which has three parts: a rating screen with app icon, texts, rating
 * bar and send and cancel buttons; a thanks screen with its own texts and close button; and a
 * progress bar. The setters store isLoading, isSent, starCount or viewModel, set their dirty bit
 * and request a rebind. executeBindings reads and clears the bits under the lock and, when any of
 * them is set, recomputes every visibility and enabled state. Button clicks and rating changes go
 * to the view model read at event time.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentYappliReviewDialogBindingImpl extends FragmentYappliReviewDialogBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views: every view the binding uses is tagged in the
     * layout.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentYappliReviewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root in slot 0 and the eleven tagged views in slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentYappliReviewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RatingBar) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.appIcon.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewSendButton.setTag(null);
        this.reviewCancelButton.setTag(null);
        this.thanksAppIcon.setTag(null);
        this.thanksText.setTag(null);
        this.thanksDescriptionText.setTag(null);
        this.closeButton.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        mCallback3 = new li.yapp.sdk.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full bind; its block attaches the listeners, and because it lies
                // inside 0x1f it also triggers the state block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.isLoading == variableId) {
            // null is accepted here, and executeBindings unboxes it as false.
            setIsLoading((Boolean) variable);
        }
        else if (BR.isSent == variableId) {
            setIsSent((Boolean) variable);
        }
        else if (BR.starCount == variableId) {
            // The cast unboxes an Integer, so variable must not be null here.
            setStarCount((int) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    public void setIsSent(Boolean IsSent) {
        this.mIsSent = IsSent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSent);
        super.requestRebind();
    }

    public void setStarCount(int StarCount) {
        this.mStarCount = StarCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.starCount);
        super.requestRebind();
    }

    /**
     * Stores the view model that clicks and rating changes are sent to; the binding pass itself
     * reads no view model fields.
     */
    public void setViewModel(li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no id reaches this switch and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables once, so the whole pass works from one set of values.
        Boolean isLoading = mIsLoading;
        Boolean isSent = mIsSent;
        int starCount = mStarCount;
        li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel viewModel = mViewModel;
        // 0x1f covers all five bits, so a change to any variable, including viewModel, reapplies
        // every state below.
        if ((dirtyFlags & 0x1fL) != 0) {
            // safeUnbox turns null into false, so an unset isSent shows the rating screen and an
            // unset isLoading hides the progress bar.
            boolean sent = ViewDataBinding.safeUnbox(isSent);
            boolean loading = ViewDataBinding.safeUnbox(isLoading);
            // The two screens are exclusive: with sent true the rating views are GONE and the
            // thanks views VISIBLE, and with sent false the reverse.
            int reviewVisibility = sent ? android.view.View.GONE : android.view.View.VISIBLE;
            int thanksVisibility = sent ? android.view.View.VISIBLE : android.view.View.GONE;
            this.appIcon.setVisibility(reviewVisibility);
            this.titleText.setVisibility(reviewVisibility);
            this.descriptionText.setVisibility(reviewVisibility);
            this.ratingBar.setVisibility(reviewVisibility);
            this.reviewSendButton.setVisibility(reviewVisibility);
            this.reviewCancelButton.setVisibility(reviewVisibility);
            this.thanksAppIcon.setVisibility(thanksVisibility);
            this.thanksText.setVisibility(thanksVisibility);
            this.thanksDescriptionText.setVisibility(thanksVisibility);
            this.closeButton.setVisibility(thanksVisibility);
            this.progress.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
            // Send needs a rating and no load in progress: loading false with starCount 3 enables
            // it, while starCount 0 or loading true disables it.
            this.reviewSendButton.setEnabled(!loading && starCount > 0);
            this.reviewCancelButton.setEnabled(!loading);
            // While loading, the bar becomes an indicator, so the user cannot change the stars.
            this.ratingBar.setIsIndicator(loading);
            // starCount is compared as a float; the rating is set only when it differs, since
            // setRating calls the change listener again, with fromUser false.
            if (this.ratingBar.getRating() != starCount) {
                this.ratingBar.setRating(starCount);
            }
        }
        // Listeners are set only on the full bind, so later variable changes never re-attach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.reviewCancelButton.setOnClickListener(mCallback2);
            this.reviewSendButton.setOnClickListener(mCallback3);
            this.ratingBar.setOnRatingBarChangeListener(ratingBarRatingChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId is the id each OnClickListener was built with; any other id is ignored.
        switch(sourceId) {
            case 1: {
                li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.closeReview(); }
                break;
            }
            case 2: {
                li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.cancelReview(); }
                break;
            }
            case 3: {
                li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.sendReview(); }
                break;
            }
        }
    }
    // Stars the user taps go to the view model, which reports the new count back through starCount.
    private final android.widget.RatingBar.OnRatingBarChangeListener ratingBarRatingChanged = new android.widget.RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(android.widget.RatingBar ratingBar, float rating, boolean fromUser) {
            // The view model is read when the rating changes, so one set after the listener was
            // attached still receives the change.
            li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // fromUser is false when the change came from setRating in executeBindings rather
                // than from a tap.
                viewModel.updateStarCount(rating, fromUser);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0x1fL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): isSent
        flag 2 (0x4L): starCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
