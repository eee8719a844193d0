/*
 * Keeps the views of a coupon detail screen in step with a YLCouponDetailViewModel and sends their
 * clicks back to it. Each change source owns one bit in mDirtyFlags: the view model, the
 * couponData LiveData, eleven LiveData held by the cell and two held by its design config.
 * setViewModel, invalidateAll and the onChange handlers set bits and request a rebind.
 * executeBindings later takes and clears those bits, reads only the values they touch,
 * re-registers the LiveData observers and pushes the results into the views. Six click listeners
 * built in the constructor route through _internalCallbackOnClick to whichever view model is
 * current when the click happens.
 */
package li.yapp.sdk.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell;
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel;
import li.yapp.sdk.generated.callback.OnClickListener;
import li.yapp.sdk.view.binding.TextViewBindingAdapterKt;
import li.yapp.sdk.view.binding.YLBindingAdapterKt;

/**
 * The views passed to the superclass constructor become this binding's fields; this class adds the
 * dirty-bit bookkeeping and serves as the target that the numbered click callbacks call back into.
 */
public class FragmentCouponDetailBindingImpl extends FragmentCouponDetailBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Maps the layout ids of views that carry no bound expression to their slots, 36 to 43, in the
     * bindings array, so mapBindings can place them; the lower slots are found through view tags,
     * which the constructor clears afterwards.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 36);
        sViewsWithIds.put(R.id.container, 37);
        sViewsWithIds.put(R.id.image_container, 38);
        sViewsWithIds.put(R.id.confirmation_container, 39);
        sViewsWithIds.put(R.id.confirmation_contents, 40);
        sViewsWithIds.put(R.id.confirmation_title_container, 41);
        sViewsWithIds.put(R.id.web_link_buttons_container, 42);
        sViewsWithIds.put(R.id.information, 43);
    }
    /**
     * Starts with every bit set, so the binding reads as pending from the moment the field is
     * initialised until invalidateAll at the end of the constructor narrows it to 0x8000.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener mCallback3;
    /**
     * Together with mCallback3 above, each of the six listeners carries the number it was built
     * with (mCallbackN uses N), and that number is the case _internalCallbackOnClick switches on.
     */
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback5;

    public FragmentCouponDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sizes the bindings array at 44, one past the highest slot 43 listed in sViewsWithIds;
        // slot 0 holds the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }
    private FragmentCouponDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the count of observed LiveData slots, ids 0 to 13, which must match the cases
        // in onFieldChange and the slots passed to updateLiveDataRegistration; each cast pulls a
        // view from a fixed slot, so the slot numbers must agree with the layout.
        super(bindingComponent, root, 14
            , (android.widget.ImageView) bindings[27]
            , (li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton) bindings[35]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (li.yapp.sdk.view.custom.YLPelvaLinView) bindings[34]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ScrollView) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[42]
            );
        // Clears the tags that mapping used to locate each view, leaving the tag slot of these
        // views free once their references are stored in fields.
        this.barcode.setTag(null);
        this.close.setTag(null);
        this.codeContainer.setTag(null);
        this.codeImageDivider.setTag(null);
        this.confirmationDescription.setTag(null);
        this.confirmationNotUse.setTag(null);
        this.confirmationNotice.setTag(null);
        this.confirmationTitle.setTag(null);
        this.confirmationUse.setTag(null);
        this.confirmationUseButtonText.setTag(null);
        this.copyContainer.setTag(null);
        this.copyLabel.setTag(null);
        this.countdownContainer.setTag(null);
        this.couponCode.setTag(null);
        this.couponContainer.setTag(null);
        this.expirationContainer.setTag(null);
        this.expirationDate.setTag(null);
        this.expirationDateLabel.setTag(null);
        this.expirationUsedDate.setTag(null);
        this.expirationUsedLabel.setTag(null);
        this.favorite.setTag(null);
        this.favoriteContainer.setTag(null);
        this.image.setTag(null);
        this.imageTitle.setTag(null);
        this.imageTitleBackground.setTag(null);
        this.imageTitleContainer.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.restContainer.setTag(null);
        this.restLabel.setTag(null);
        this.restTime.setTag(null);
        this.startDateWaitText.setTag(null);
        this.title.setTag(null);
        this.useButton.setTag(null);
        this.useButtonText.setTag(null);
        this.useContainer.setTag(null);
        this.useCouponButtonText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        // Each listener forwards its number and the clicked view to _internalCallbackOnClick; the
        // numbers 1 to 6 must stay in step with the switch cases there and with the wiring in
        // executeBindings.
        mCallback6 = new OnClickListener(this, 6);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        // Runs last so that every view field and listener already exists when the first pass is
        // scheduled; its 0x8000 bit makes that pass fill every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Looks up mViewModel at click time, so clicks reach whichever view model was set last and
        // are dropped while it is null. Source 1 is useButton, 2 confirmationUse, 3
        // confirmationNotUse, 4 copyContainer, 5 favorite and 6 close, matching the listener
        // wiring in executeBindings.
        switch (sourceId) {
            case 1: {
                // Copies the field once so the null check and the call act on the same reference
                // even if setViewModel swaps it in between.
                YLCouponDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onUseClick();
                }
                break;
            }
            // Leads to the same onUseClick as case 1, but comes from the confirmation card's use
            // button rather than the main use button.
            case 2: {
                YLCouponDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onUseClick();
                }
                break;
            }
            case 3: {
                YLCouponDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onNotUseClick();
                }
                break;
            }
            case 4: {
                YLCouponDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCopyClick();
                }
                break;
            }
            case 5: {
                YLCouponDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFavoriteClick();
                }
                break;
            }
            case 6: {
                YLCouponDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            // Ids outside 1 to 6 do nothing.
            default:
                break;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags; 0x8000 alone is enough because every mask tested
        // in executeBindings includes that bit.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as work still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted; for any other id the state is left untouched and false
        // tells the caller the variable is not part of this layout. A null value with the
        // viewModel id is still stored and returns true.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel ViewModel) {
        // The field is written before the lock and the bit after it; executeBindings reads
        // mViewModel only after taking the bits, so a pass that sees 0x4000 also sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 14 is part of every mask, so a new view model re-reads couponData, re-registers
            // all fourteen observers against the new model's LiveData and refreshes each bound
            // view, but does not touch the click listeners, which only 0x8000 rewires.
            mDirtyFlags |= 0x4000L;
        }
        // Tells any callbacks registered on this binding that its viewModel property changed,
        // separate from the rebind requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case's handler
        // sets the bit at that position, e.g. case 6 sets 0x40; a true result makes the caller
        // request a rebind, while unknown slots return false and cause none.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCouponDataCloseVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCouponDataUsedDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCouponDataExpirationDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCouponDataCountdownRemain((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCouponDataUsedLabelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCouponData((androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.coupon.domain.YLCouponDetailCell>) object, fieldId);
            case 6 :
                return onChangeViewModelCouponDataUseButtonElevation((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeViewModelCouponDataCountdownContainerVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelCouponDataStartDateWaitTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelCouponDataUseButtonAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 10 :
                return onChangeViewModelCouponDataUseButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelCouponDataExpirationContainerVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelCouponDataDesignConfigCountdownTimeColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelCouponDataDesignConfigExpirationDateColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id reported when the LiveData value itself changes; setting bit
     * 0 (0x1) makes the next pass rerun just the sections whose masks include 0x1, here the close
     * button's visibility.
     */
    private boolean onChangeViewModelCouponDataCloseVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCouponDataCloseVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) leads only to expirationUsedDate's text being re-read and reapplied.
     */
    private boolean onChangeViewModelCouponDataUsedDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCouponDataUsedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) reruns the expirationDate text section; its colour has a separate bit.
     */
    private boolean onChangeViewModelCouponDataExpirationDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCouponDataExpirationDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) refreshes the countdown text shown in restTime.
     */
    private boolean onChangeViewModelCouponDataCountdownRemain(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCouponDataCountdownRemain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) refreshes expirationUsedLabel's text.
     */
    private boolean onChangeViewModelCouponDataUsedLabelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCouponDataUsedLabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) marks that couponData now holds a different cell; every mask from 0xc020 upward
     * includes it, so all cell values, nested LiveData registrations and bound views are
     * refreshed.
     */
    private boolean onChangeViewModelCouponData(androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.coupon.domain.YLCouponDetailCell> ViewModelCouponData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) reapplies useContainer's card elevation.
     */
    private boolean onChangeViewModelCouponDataUseButtonElevation(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCouponDataUseButtonElevation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) reapplies countdownContainer's visibility.
     */
    private boolean onChangeViewModelCouponDataCountdownContainerVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCouponDataCountdownContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) reapplies startDateWaitText's visibility.
     */
    private boolean onChangeViewModelCouponDataStartDateWaitTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCouponDataStartDateWaitTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) reapplies useContainer's alpha.
     */
    private boolean onChangeViewModelCouponDataUseButtonAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelCouponDataUseButtonAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) reapplies couponContainer's visibility.
     */
    private boolean onChangeViewModelCouponDataUseButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCouponDataUseButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) reapplies expirationContainer's visibility.
     */
    private boolean onChangeViewModelCouponDataExpirationContainerVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCouponDataExpirationContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) recolours restLabel and restTime; because this LiveData hangs off
     * designConfig, its section sits inside the 0xf020 block.
     */
    private boolean onChangeViewModelCouponDataDesignConfigCountdownTimeColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCouponDataDesignConfigCountdownTimeColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) recolours expirationDate through the 0xe020 section.
     */
    private boolean onChangeViewModelCouponDataDesignConfigExpirationDateColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCouponDataDesignConfigExpirationDateColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits in one locked step; any change arriving while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works against one view model even if setViewModel
        // runs meanwhile.
        YLCouponDetailViewModel viewModel = mViewModel;
        // These defaults are what the views get when the view model, the cell, the design config
        // or a LiveData value is missing: visibilities 0 (View.VISIBLE), colours 0 (fully
        // transparent), floats 0 and null text.
        float viewModelCouponDataUseButtonAlphaGetValue = 0.0f;
        float viewModelCouponDataUseButtonElevationGetValue = 0.0f;
        int viewModelCouponDataCloseVisibilityGetValue = 0;
        int viewModelCouponDataCountdownContainerVisibilityGetValue = 0;
        int viewModelCouponDataStartDateWaitTextVisibilityGetValue = 0;
        int viewModelCouponDataUseButtonVisibilityGetValue = 0;
        int viewModelCouponDataExpirationContainerVisibilityGetValue = 0;
        int viewModelCouponDataDesignConfigCountdownTimeColorGetValue = 0;
        int viewModelCouponDataDesignConfigExpirationDateColorGetValue = 0;
        String viewModelCouponDataUsedDateGetValue = null;
        String viewModelCouponDataExpirationDateGetValue = null;
        String viewModelCouponDataCountdownRemainGetValue = null;
        String viewModelCouponDataUsedLabelTextGetValue = null;
        String viewModelCouponDataCouponCode = null;
        int viewModelCouponDataFavoriteVisibility = 0;
        int viewModelCouponDataTextOnlyImageVisibility = 0;
        String viewModelCouponDataExpirationLabel = null;
        int viewModelCouponDataExpirationDateVisibility = 0;
        int viewModelCouponDataImageVisibility = 0;
        String viewModelCouponDataUseButtonText = null;
        String viewModelCouponDataBarcodeImageUrl = null;
        int viewModelCouponDataDividerVisibility = 0;
        String viewModelCouponDataConfirmationTitle = null;
        int viewModelCouponDataCountdownRemainVisibility = 0;
        int viewModelCouponDataCountdownRemainVisibilityValue = 0;
        int viewModelCouponDataUsedDateVisibility = 0;
        String viewModelCouponDataTitle = null;
        int viewModelCouponDataTitleVisibility = 0;
        String viewModelCouponDataConfirmationSubTitle = null;
        String viewModelCouponDataConfirmationMessage = null;
        int viewModelCouponDataBarcodeVisibility = 0;
        int viewModelCouponDataTextOnlyImageId = 0;
        int viewModelCouponDataUsedLabelVisibility = 0;
        int viewModelCouponDataCouponCodeVisibility = 0;
        int viewModelCouponDataExpirationLabelVisibility = 0;
        String viewModelCouponDataCancelButtonText = null;
        int viewModelCouponDataDesignConfigUsedDateColor = 0;
        int viewModelCouponDataDesignConfigExpirationBackgroundColor = 0;
        int viewModelCouponDataDesignConfigTitleBackgroundColor = 0;
        int viewModelCouponDataDesignConfigContainerBackgroundColor = 0;
        int viewModelCouponDataDesignConfigTitleColor = 0;
        int viewModelCouponDataDesignConfigUseButtonTextColor = 0;
        int viewModelCouponDataDesignConfigConfirmationNoticeColor = 0;
        int viewModelCouponDataDesignConfigTitleNoImageColor = 0;
        int viewModelCouponDataDesignConfigStartDateWaitTextColor = 0;
        int viewModelCouponDataDesignConfigCountdownCopyColor = 0;
        int viewModelCouponDataDesignConfigUseButtonBackgroundColor = 0;
        int viewModelCouponDataDesignConfigUsedLabelColor = 0;
        int viewModelCouponDataDesignConfigExpirationLabelColor = 0;
        int viewModelCouponDataDesignConfigConfirmationTextColor = 0;
        int viewModelCouponDataDesignConfigCountdownCouponCodeColor = 0;

        // 0xffff covers all sixteen bits, so any pending change re-reads couponData; the nested
        // sections below then decide from their own masks which values to fetch.
        if ((dirtyFlags & 0xffffL) != 0) {
            LiveData<YLCouponDetailCell> viewModelCouponData = null;
            if (viewModel != null) {
                // read viewModel.couponData
                viewModelCouponData = viewModel.getCouponData();
            }
            // Keeps slot 5 observing the current couponData so a later swap of the cell sets bit
            // 5; passing null, as when the view model is null, drops the previous observer.
            updateLiveDataRegistration(5, viewModelCouponData);

            // A null cell leaves every per-cell value below at its default and registers null in
            // each nested slot.
            YLCouponDetailCell viewModelCouponDataGetValue = null;
            if (viewModelCouponData != null) {
                // read viewModel.couponData.getValue()
                viewModelCouponDataGetValue = viewModelCouponData.getValue();
            }

            // 0xc021 is bit 0 plus couponData (0x20), viewModel (0x4000) and the full refresh
            // (0x8000); every section below follows this pattern, so a nested LiveData is
            // re-fetched and re-registered when its parent may have changed and re-read alone when
            // only its own value changed.
            if ((dirtyFlags & 0xc021L) != 0) {
                LiveData<Integer> viewModelCouponDataCloseVisibility = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataCloseVisibility = viewModelCouponDataGetValue.getCloseVisibility();
                }
                updateLiveDataRegistration(0, viewModelCouponDataCloseVisibility);
                // safeUnbox turns a null Integer into 0, so an absent close visibility becomes
                // View.VISIBLE.
                viewModelCouponDataCloseVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataCloseVisibility != null ? viewModelCouponDataCloseVisibility.getValue() : null);
            }
            // Plain cell getters run only under 0xc020; a lone LiveData bit such as 0x8 leaves
            // these locals at defaults, which does no harm because the block applying them to
            // views below tests the same mask and is skipped too.
            if ((dirtyFlags & 0xc020L) != 0) {
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataCouponCode = viewModelCouponDataGetValue.getCouponCode();
                    viewModelCouponDataFavoriteVisibility = viewModelCouponDataGetValue.getFavoriteVisibility();
                    viewModelCouponDataTextOnlyImageVisibility = viewModelCouponDataGetValue.getTextOnlyImageVisibility();
                    viewModelCouponDataExpirationLabel = viewModelCouponDataGetValue.getExpirationLabel();
                    viewModelCouponDataExpirationDateVisibility = viewModelCouponDataGetValue.getExpirationDateVisibility();
                    viewModelCouponDataImageVisibility = viewModelCouponDataGetValue.getImageVisibility();
                    viewModelCouponDataUseButtonText = viewModelCouponDataGetValue.getUseButtonText();
                    viewModelCouponDataBarcodeImageUrl = viewModelCouponDataGetValue.getBarcodeImageUrl();
                    viewModelCouponDataDividerVisibility = viewModelCouponDataGetValue.getDividerVisibility();
                    viewModelCouponDataConfirmationTitle = viewModelCouponDataGetValue.getConfirmationTitle();
                    viewModelCouponDataCountdownRemainVisibility = viewModelCouponDataGetValue.getCountdownRemainVisibility();
                    viewModelCouponDataUsedDateVisibility = viewModelCouponDataGetValue.getUsedDateVisibility();
                    viewModelCouponDataTitle = viewModelCouponDataGetValue.getTitle();
                    viewModelCouponDataTitleVisibility = viewModelCouponDataGetValue.getTitleVisibility();
                    viewModelCouponDataConfirmationSubTitle = viewModelCouponDataGetValue.getConfirmationSubTitle();
                    viewModelCouponDataConfirmationMessage = viewModelCouponDataGetValue.getConfirmationMessage();
                    viewModelCouponDataBarcodeVisibility = viewModelCouponDataGetValue.getBarcodeVisibility();
                    viewModelCouponDataTextOnlyImageId = viewModelCouponDataGetValue.getTextOnlyImageId();
                    viewModelCouponDataUsedLabelVisibility = viewModelCouponDataGetValue.getUsedLabelVisibility();
                    viewModelCouponDataCouponCodeVisibility = viewModelCouponDataGetValue.getCouponCodeVisibility();
                    viewModelCouponDataExpirationLabelVisibility = viewModelCouponDataGetValue.getExpirationLabelVisibility();
                    viewModelCouponDataCancelButtonText = viewModelCouponDataGetValue.getCancelButtonText();
                }
                // Feeds the countdown-remain visibility through safeUnbox into the int later given
                // to restContainer.
                viewModelCouponDataCountdownRemainVisibilityValue = ViewDataBinding.safeUnbox(viewModelCouponDataCountdownRemainVisibility);
            }
            // 0xc022 adds bit 1, so a change in just the used date (dirty 0x2) re-reads only this
            // string.
            if ((dirtyFlags & 0xc022L) != 0) {
                LiveData<String> viewModelCouponDataUsedDate = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataUsedDate = viewModelCouponDataGetValue.getUsedDate();
                }
                // Re-registers slot 1 even when the LiveData is null, so an old cell's used date
                // stops being observed.
                updateLiveDataRegistration(1, viewModelCouponDataUsedDate);
                if (viewModelCouponDataUsedDate != null) {
                    viewModelCouponDataUsedDateGetValue = viewModelCouponDataUsedDate.getValue();
                }
            }
            // 0xc024 is bit 2 with the parent bits; the text read here is applied at the 0xc024
            // step near the end.
            if ((dirtyFlags & 0xc024L) != 0) {
                LiveData<String> viewModelCouponDataExpirationDate = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataExpirationDate = viewModelCouponDataGetValue.getExpirationDate();
                }
                updateLiveDataRegistration(2, viewModelCouponDataExpirationDate);
                if (viewModelCouponDataExpirationDate != null) {
                    viewModelCouponDataExpirationDateGetValue = viewModelCouponDataExpirationDate.getValue();
                }
            }
            // 0xf020 enters when either design-config LiveData (0x1000 or 0x2000) changed, or
            // anything above them did, because both nested LiveData must be reached through
            // designConfig.
            if ((dirtyFlags & 0xf020L) != 0) {
                YLCouponDetailCell.DesignConfig viewModelCouponDataDesignConfig = null;
                if (viewModelCouponDataGetValue != null) {
                    // read viewModel.couponData.getValue().designConfig
                    viewModelCouponDataDesignConfig = viewModelCouponDataGetValue.getDesignConfig();
                }
                // The fixed colours are read only under 0xc020, so dirty 0x1000 alone re-reads the
                // countdown time colour without touching these; the apply block for them uses the
                // same mask.
                if ((dirtyFlags & 0xc020L) != 0 && viewModelCouponDataDesignConfig != null) {
                    viewModelCouponDataDesignConfigUsedDateColor = viewModelCouponDataDesignConfig.getUsedDateColor();
                    viewModelCouponDataDesignConfigExpirationBackgroundColor = viewModelCouponDataDesignConfig.getExpirationBackgroundColor();
                    viewModelCouponDataDesignConfigTitleBackgroundColor = viewModelCouponDataDesignConfig.getTitleBackgroundColor();
                    viewModelCouponDataDesignConfigContainerBackgroundColor = viewModelCouponDataDesignConfig.getContainerBackgroundColor();
                    viewModelCouponDataDesignConfigTitleColor = viewModelCouponDataDesignConfig.getTitleColor();
                    viewModelCouponDataDesignConfigUseButtonTextColor = viewModelCouponDataDesignConfig.getUseButtonTextColor();
                    viewModelCouponDataDesignConfigConfirmationNoticeColor = viewModelCouponDataDesignConfig.getConfirmationNoticeColor();
                    viewModelCouponDataDesignConfigTitleNoImageColor = viewModelCouponDataDesignConfig.getTitleNoImageColor();
                    viewModelCouponDataDesignConfigStartDateWaitTextColor = viewModelCouponDataDesignConfig.getStartDateWaitTextColor();
                    viewModelCouponDataDesignConfigCountdownCopyColor = viewModelCouponDataDesignConfig.getCountdownCopyColor();
                    viewModelCouponDataDesignConfigUseButtonBackgroundColor = viewModelCouponDataDesignConfig.getUseButtonBackgroundColor();
                    viewModelCouponDataDesignConfigUsedLabelColor = viewModelCouponDataDesignConfig.getUsedLabelColor();
                    viewModelCouponDataDesignConfigExpirationLabelColor = viewModelCouponDataDesignConfig.getExpirationLabelColor();
                    viewModelCouponDataDesignConfigConfirmationTextColor = viewModelCouponDataDesignConfig.getConfirmationTextColor();
                    viewModelCouponDataDesignConfigCountdownCouponCodeColor = viewModelCouponDataDesignConfig.getCountdownCouponCodeColor();
                }
                // 0xd020 holds bit 12 but not bit 13, so an expiration date colour change does not
                // re-read this colour.
                if ((dirtyFlags & 0xd020L) != 0) {
                    LiveData<Integer> viewModelCouponDataDesignConfigCountdownTimeColor = null;
                    if (viewModelCouponDataDesignConfig != null) {
                        viewModelCouponDataDesignConfigCountdownTimeColor = viewModelCouponDataDesignConfig.getCountdownTimeColor();
                    }
                    // Slot 12 must be re-registered against the current designConfig so its
                    // changes keep arriving at onFieldChange case 12.
                    updateLiveDataRegistration(12, viewModelCouponDataDesignConfigCountdownTimeColor);
                    viewModelCouponDataDesignConfigCountdownTimeColorGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataDesignConfigCountdownTimeColor != null ? viewModelCouponDataDesignConfigCountdownTimeColor.getValue() : null);
                }
                // 0xe020 is the bit 13 counterpart of the block above.
                if ((dirtyFlags & 0xe020L) != 0) {
                    LiveData<Integer> viewModelCouponDataDesignConfigExpirationDateColor = null;
                    if (viewModelCouponDataDesignConfig != null) {
                        viewModelCouponDataDesignConfigExpirationDateColor = viewModelCouponDataDesignConfig.getExpirationDateColor();
                    }
                    updateLiveDataRegistration(13, viewModelCouponDataDesignConfigExpirationDateColor);
                    viewModelCouponDataDesignConfigExpirationDateColorGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataDesignConfigExpirationDateColor != null ? viewModelCouponDataDesignConfigExpirationDateColor.getValue() : null);
                }
            }
            // 0xc028 adds bit 3; the countdown string read here drives restTime's text.
            if ((dirtyFlags & 0xc028L) != 0) {
                LiveData<String> viewModelCouponDataCountdownRemain = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataCountdownRemain = viewModelCouponDataGetValue.getCountdownRemain();
                }
                updateLiveDataRegistration(3, viewModelCouponDataCountdownRemain);
                if (viewModelCouponDataCountdownRemain != null) {
                    viewModelCouponDataCountdownRemainGetValue = viewModelCouponDataCountdownRemain.getValue();
                }
            }
            // 0xc030 adds bit 4 for the used label text.
            if ((dirtyFlags & 0xc030L) != 0) {
                LiveData<String> viewModelCouponDataUsedLabelText = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataUsedLabelText = viewModelCouponDataGetValue.getUsedLabelText();
                }
                updateLiveDataRegistration(4, viewModelCouponDataUsedLabelText);
                if (viewModelCouponDataUsedLabelText != null) {
                    viewModelCouponDataUsedLabelTextGetValue = viewModelCouponDataUsedLabelText.getValue();
                }
            }
            // 0xc060 adds bit 6; a null elevation unboxes to 0f, so the card is drawn with no
            // elevation.
            if ((dirtyFlags & 0xc060L) != 0) {
                LiveData<Float> viewModelCouponDataUseButtonElevation = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataUseButtonElevation = viewModelCouponDataGetValue.getUseButtonElevation();
                }
                updateLiveDataRegistration(6, viewModelCouponDataUseButtonElevation);
                viewModelCouponDataUseButtonElevationGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataUseButtonElevation != null ? viewModelCouponDataUseButtonElevation.getValue() : null);
            }
            // 0xc0a0 adds bit 7 for the countdown container's visibility.
            if ((dirtyFlags & 0xc0a0L) != 0) {
                LiveData<Integer> viewModelCouponDataCountdownContainerVisibility = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataCountdownContainerVisibility = viewModelCouponDataGetValue.getCountdownContainerVisibility();
                }
                updateLiveDataRegistration(7, viewModelCouponDataCountdownContainerVisibility);
                viewModelCouponDataCountdownContainerVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataCountdownContainerVisibility != null ? viewModelCouponDataCountdownContainerVisibility.getValue() : null);
            }
            // 0xc120 adds bit 8 for the start-date wait text's visibility.
            if ((dirtyFlags & 0xc120L) != 0) {
                LiveData<Integer> viewModelCouponDataStartDateWaitTextVisibility = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataStartDateWaitTextVisibility = viewModelCouponDataGetValue.getStartDateWaitTextVisibility();
                }
                updateLiveDataRegistration(8, viewModelCouponDataStartDateWaitTextVisibility);
                viewModelCouponDataStartDateWaitTextVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataStartDateWaitTextVisibility != null ? viewModelCouponDataStartDateWaitTextVisibility.getValue() : null);
            }
            // 0xc220 adds bit 9; a null alpha unboxes to 0f.
            if ((dirtyFlags & 0xc220L) != 0) {
                LiveData<Float> viewModelCouponDataUseButtonAlpha = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataUseButtonAlpha = viewModelCouponDataGetValue.getUseButtonAlpha();
                }
                updateLiveDataRegistration(9, viewModelCouponDataUseButtonAlpha);
                viewModelCouponDataUseButtonAlphaGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataUseButtonAlpha != null ? viewModelCouponDataUseButtonAlpha.getValue() : null);
            }
            // 0xc420 adds bit 10; this value ends up as couponContainer's visibility.
            if ((dirtyFlags & 0xc420L) != 0) {
                LiveData<Integer> viewModelCouponDataUseButtonVisibility = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataUseButtonVisibility = viewModelCouponDataGetValue.getUseButtonVisibility();
                }
                updateLiveDataRegistration(10, viewModelCouponDataUseButtonVisibility);
                viewModelCouponDataUseButtonVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataUseButtonVisibility != null ? viewModelCouponDataUseButtonVisibility.getValue() : null);
            }
            // 0xc820 adds bit 11 for expirationContainer's visibility.
            if ((dirtyFlags & 0xc820L) != 0) {
                LiveData<Integer> viewModelCouponDataExpirationContainerVisibility = null;
                if (viewModelCouponDataGetValue != null) {
                    viewModelCouponDataExpirationContainerVisibility = viewModelCouponDataGetValue.getExpirationContainerVisibility();
                }
                updateLiveDataRegistration(11, viewModelCouponDataExpirationContainerVisibility);
                viewModelCouponDataExpirationContainerVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelCouponDataExpirationContainerVisibility != null ? viewModelCouponDataExpirationContainerVisibility.getValue() : null);
            }
        }

        // batch finished
        if ((dirtyFlags & 0xc020L) != 0) {
            // Uses the same 0xc020 mask as the reads above, so these views are set only in passes
            // where their locals were actually filled from the cell.
            this.barcode.setVisibility(viewModelCouponDataBarcodeVisibility);
            // Passes the barcode URL, which may be null, to the project's urlFitXY adapter for the
            // barcode ImageView.
            YLBindingAdapterKt.urlFitXY(this.barcode, viewModelCouponDataBarcodeImageUrl);
            this.codeContainer.setVisibility(viewModelCouponDataCouponCodeVisibility);
            this.codeImageDivider.setVisibility(viewModelCouponDataDividerVisibility);
            TextViewBindingAdapter.setText(this.confirmationDescription, viewModelCouponDataConfirmationMessage);
            // confirmationDescription, confirmationNotUse and confirmationNotice share the
            // confirmation text colour, while confirmationTitle below takes the notice colour; the
            // two nulls fill the adapter's extra parameters.
            TextViewBindingAdapterKt.setTextColor(this.confirmationDescription, viewModelCouponDataDesignConfigConfirmationTextColor, null, null);
            TextViewBindingAdapter.setText(this.confirmationNotUse, viewModelCouponDataCancelButtonText);
            TextViewBindingAdapterKt.setTextColor(this.confirmationNotUse, viewModelCouponDataDesignConfigConfirmationTextColor, null, null);
            TextViewBindingAdapter.setText(this.confirmationNotice, viewModelCouponDataConfirmationTitle);
            TextViewBindingAdapterKt.setTextColor(this.confirmationNotice, viewModelCouponDataDesignConfigConfirmationTextColor, null, null);
            TextViewBindingAdapter.setText(this.confirmationTitle, viewModelCouponDataConfirmationSubTitle);
            TextViewBindingAdapterKt.setTextColor(this.confirmationTitle, viewModelCouponDataDesignConfigConfirmationNoticeColor, null, null);
            this.confirmationUse.setCardBackgroundColor(viewModelCouponDataDesignConfigUseButtonBackgroundColor);
            // The one use-button text feeds three views: confirmationUseButtonText, useButtonText
            // and useCouponButtonText, all coloured with the use-button text colour.
            TextViewBindingAdapter.setText(this.confirmationUseButtonText, viewModelCouponDataUseButtonText);
            TextViewBindingAdapterKt.setTextColor(this.confirmationUseButtonText, viewModelCouponDataDesignConfigUseButtonTextColor, null, null);
            // copyContainer shares the coupon code visibility with codeContainer, so the copy
            // action appears only alongside the code.
            this.copyContainer.setVisibility(viewModelCouponDataCouponCodeVisibility);
            TextViewBindingAdapterKt.setTextColor(this.copyLabel, viewModelCouponDataDesignConfigCountdownCopyColor, null, null);
            TextViewBindingAdapter.setText(this.couponCode, viewModelCouponDataCouponCode);
            TextViewBindingAdapterKt.setTextColor(this.couponCode, viewModelCouponDataDesignConfigCountdownCouponCodeColor, null, null);
            // couponContainer and expirationContainer share the expiration background colour; each
            // gets its own new ColorDrawable on every pass.
            this.couponContainer.setBackground(new ColorDrawable(viewModelCouponDataDesignConfigExpirationBackgroundColor));
            this.expirationContainer.setBackground(new ColorDrawable(viewModelCouponDataDesignConfigExpirationBackgroundColor));
            this.expirationDate.setVisibility(viewModelCouponDataExpirationDateVisibility);
            TextViewBindingAdapter.setText(this.expirationDateLabel, viewModelCouponDataExpirationLabel);
            this.expirationDateLabel.setVisibility(viewModelCouponDataExpirationLabelVisibility);
            TextViewBindingAdapterKt.setTextColor(this.expirationDateLabel, viewModelCouponDataDesignConfigExpirationLabelColor, null, null);
            this.expirationUsedDate.setVisibility(viewModelCouponDataUsedDateVisibility);
            TextViewBindingAdapterKt.setTextColor(this.expirationUsedDate, viewModelCouponDataDesignConfigUsedDateColor, null, null);
            this.expirationUsedLabel.setVisibility(viewModelCouponDataUsedLabelVisibility);
            TextViewBindingAdapterKt.setTextColor(this.expirationUsedLabel, viewModelCouponDataDesignConfigUsedLabelColor, null, null);
            this.favoriteContainer.setVisibility(viewModelCouponDataFavoriteVisibility);
            this.image.setVisibility(viewModelCouponDataImageVisibility);
            // The cell's title fills both imageTitle, coloured with the no-image title colour, and
            // title, coloured with the regular title colour.
            TextViewBindingAdapter.setText(this.imageTitle, viewModelCouponDataTitle);
            TextViewBindingAdapterKt.setTextColor(this.imageTitle, viewModelCouponDataDesignConfigTitleNoImageColor, null, null);
            YLBindingAdapterKt.setImageResourceId(this.imageTitleBackground, viewModelCouponDataTextOnlyImageId);
            this.imageTitleContainer.setVisibility(viewModelCouponDataTextOnlyImageVisibility);
            // restContainer takes the plain countdown-remain visibility from the cell, while
            // countdownContainer uses the separate LiveData applied further down.
            this.restContainer.setVisibility(viewModelCouponDataCountdownRemainVisibilityValue);
            TextViewBindingAdapterKt.setTextColor(this.startDateWaitText, viewModelCouponDataDesignConfigStartDateWaitTextColor, null, null);
            this.title.setBackground(new ColorDrawable(viewModelCouponDataDesignConfigTitleBackgroundColor));
            TextViewBindingAdapter.setText(this.title, viewModelCouponDataTitle);
            this.title.setVisibility(viewModelCouponDataTitleVisibility);
            TextViewBindingAdapterKt.setTextColor(this.title, viewModelCouponDataDesignConfigTitleColor, null, null);
            this.useButton.setCardBackgroundColor(viewModelCouponDataDesignConfigUseButtonBackgroundColor);
            TextViewBindingAdapter.setText(this.useButtonText, viewModelCouponDataUseButtonText);
            TextViewBindingAdapterKt.setTextColor(this.useButtonText, viewModelCouponDataDesignConfigUseButtonTextColor, null, null);
            this.useContainer.setCardBackgroundColor(viewModelCouponDataDesignConfigContainerBackgroundColor);
            TextViewBindingAdapter.setText(this.useCouponButtonText, viewModelCouponDataUseButtonText);
            TextViewBindingAdapterKt.setTextColor(this.useCouponButtonText, viewModelCouponDataDesignConfigUseButtonTextColor, null, null);
        }
        // Listeners are attached only on a full refresh (0x8000), which the constructor triggers;
        // setViewModel need not rewire them because each callback reads mViewModel on click. close
        // and favorite go through project adapters that take the listener, the other four use
        // setOnClickListener.
        if ((dirtyFlags & 0x8000L) != 0) {
            YLBindingAdapterKt.setOnAnimationClick(this.close, this.mCallback6);
            this.confirmationNotUse.setOnClickListener(this.mCallback3);
            this.confirmationUse.setOnClickListener(this.mCallback2);
            this.copyContainer.setOnClickListener(this.mCallback4);
            YLBindingAdapterKt.setOnClickAnimationListener(this.favorite, this.mCallback5);
            this.useButton.setOnClickListener(this.mCallback1);
        }
        // Applies the close visibility read under the matching 0xc021 mask.
        if ((dirtyFlags & 0xc021L) != 0) {
            this.close.setVisibility(viewModelCouponDataCloseVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc0a0L) != 0) {
            this.countdownContainer.setVisibility(viewModelCouponDataCountdownContainerVisibilityGetValue);
        }
        // couponContainer's visibility follows the useButtonVisibility LiveData rather than a
        // visibility getter of its own.
        if ((dirtyFlags & 0xc420L) != 0) {
            this.couponContainer.setVisibility(viewModelCouponDataUseButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc820L) != 0) {
            this.expirationContainer.setVisibility(viewModelCouponDataExpirationContainerVisibilityGetValue);
        }
        // expirationDate's text and colour use separate masks, so dirty 0x4 resets only the text
        // and dirty 0x2000 only the colour.
        if ((dirtyFlags & 0xc024L) != 0) {
            TextViewBindingAdapter.setText(this.expirationDate, viewModelCouponDataExpirationDateGetValue);
        }
        if ((dirtyFlags & 0xe020L) != 0) {
            TextViewBindingAdapterKt.setTextColor(this.expirationDate, viewModelCouponDataDesignConfigExpirationDateColorGetValue, null, null);
        }
        // Sets expirationUsedDate's text from the LiveData read under 0xc022; its visibility and
        // colour come from the 0xc020 block.
        if ((dirtyFlags & 0xc022L) != 0) {
            TextViewBindingAdapter.setText(this.expirationUsedDate, viewModelCouponDataUsedDateGetValue);
        }
        // expirationUsedLabel gets its text here and its visibility and colour from the 0xc020
        // block.
        if ((dirtyFlags & 0xc030L) != 0) {
            TextViewBindingAdapter.setText(this.expirationUsedLabel, viewModelCouponDataUsedLabelTextGetValue);
        }
        // restLabel and restTime share the countdown time colour, refreshed together on bit 12.
        if ((dirtyFlags & 0xd020L) != 0) {
            TextViewBindingAdapterKt.setTextColor(this.restLabel, viewModelCouponDataDesignConfigCountdownTimeColorGetValue, null, null);
            TextViewBindingAdapterKt.setTextColor(this.restTime, viewModelCouponDataDesignConfigCountdownTimeColorGetValue, null, null);
        }
        // Writes the latest countdown string into restTime; with dirty 0x8 alone, this is the only
        // view update the pass makes.
        if ((dirtyFlags & 0xc028L) != 0) {
            TextViewBindingAdapter.setText(this.restTime, viewModelCouponDataCountdownRemainGetValue);
        }
        // Applies startDateWaitText's visibility; its colour is a fixed design colour set in the
        // 0xc020 block.
        if ((dirtyFlags & 0xc120L) != 0) {
            this.startDateWaitText.setVisibility(viewModelCouponDataStartDateWaitTextVisibilityGetValue);
        }
        // setAlpha is applied only when the build SDK level is at least 11; an absent alpha,
        // unboxed to 0f, makes useContainer fully transparent.
        if ((dirtyFlags & 0xc220L) != 0 && getBuildSdkInt() >= 11) {
            this.useContainer.setAlpha(viewModelCouponDataUseButtonAlphaGetValue);
        }
        // Card elevation is set from the bit 6 value, 0f when the cell or its LiveData value is
        // missing.
        if ((dirtyFlags & 0xc060L) != 0) {
            this.useContainer.setCardElevation(viewModelCouponDataUseButtonElevationGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.couponData.closeVisibility
        flag 1 (0x2L): viewModel.couponData.usedDate
        flag 2 (0x4L): viewModel.couponData.expirationDate
        flag 3 (0x8L): viewModel.couponData.countdownRemain
        flag 4 (0x10L): viewModel.couponData.usedLabelText
        flag 5 (0x20L): viewModel.couponData
        flag 6 (0x40L): viewModel.couponData.useButtonElevation
        flag 7 (0x80L): viewModel.couponData.countdownContainerVisibility
        flag 8 (0x100L): viewModel.couponData.startDateWaitTextVisibility
        flag 9 (0x200L): viewModel.couponData.useButtonAlpha
        flag 10 (0x400L): viewModel.couponData.useButtonVisibility
        flag 11 (0x800L): viewModel.couponData.expirationContainerVisibility
        flag 12 (0x1000L): viewModel.couponData.designConfig.countdownTimeColor
        flag 13 (0x2000L): viewModel.couponData.designConfig.expirationDateColor
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
