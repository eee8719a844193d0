/*
 * Drives the step input screen from a Form2ViewModel and two appearance objects. The title and
 * next label follow LiveData strings, the back and next buttons' enabled state follows LiveData
 * booleans, appearance decides the indicator and close-button visibility and colors, and the three
 * buttons forward clicks to the view model. Setters and LiveData callbacks only set bits and
 * request a rebind; executeBindings copies and clears the bits under the lock, re-reads each
 * LiveData whose mask matches, then writes the matching views. Click listeners read mViewModel at
 * click time, so a later view model takes effect without rebinding them.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_form2_input_pager. mDirtyFlags bits: 1 = appearance, 2 = viewModel, 4 = LiveData viewModel.getTitle(), 8 = LiveData viewModel.getNextButtonLabel(), 16 = LiveData viewModel.getPrevButtonEnabled(), 32 = LiveData viewModel.getNextButtonEnabled(), 64 = full bind, 128 = bottomSheetAppearance. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentForm2InputPagerBindingImpl extends FragmentForm2InputPagerBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 5.
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.keyboard_accessory_view_container, 7);
        sViewsWithIds.put(R.id.bottom_sheet, 8);
        sViewsWithIds.put(R.id.bottom_sheet_pager, 9);
        sViewsWithIds.put(R.id.bottom_sheet_content, 10);
        sViewsWithIds.put(R.id.bottom_sheet_dummy, 11);
        sViewsWithIds.put(R.id.bottom_sheet_tabs, 12);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0xc0.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;
    /**
     * Built once in the constructor and attached on the full bind.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    public FragmentForm2InputPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentForm2InputPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local fields 0 to 3 for the four LiveData. bottomSheetLowerMessage in
        // slot 13 is a tagged view, so it is absent from sViewsWithIds and its tag is cleared
        // below.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (li.yapp.sdk.features.form2.presentation.view.customview.Form2IndicatorView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.btnNext.setTag(null);
        this.btnPrev.setTag(null);
        this.pageIndicator.setTag(null);
        this.btnClose.setTag(null);
        // Clearing the tags used to find the tagged views frees their tag for other code.
        this.bottomSheetLowerMessage.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 are the cases that _internalCallbackOnClick switches on: close,
        // previous and next.
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        mCallback3 = new li.yapp.sdk.generated.callback.OnClickListener(this, 3);
        // Runs after the callbacks exist, because the full bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xc0 is the full-bind bit 0x40 plus the bottomSheetAppearance bit 0x80; the bottom
            // sheet block tests only 0x80, so without it a full bind would not recolor the lower
            // message.
            mDirtyFlags = 0xc0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance) variable);
        }
        else if (BR.bottomSheetAppearance == variableId) {
            setBottomSheetAppearance((li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setBottomSheetAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance bottomSheetAppearance) {
        this.mBottomSheetAppearance = bottomSheetAppearance;
        synchronized (this) {
            // Only bit 0x80 is marked, so the screen's other views are left alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.bottomSheetAppearance);
        super.requestRebind();
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in every LiveData mask, so a new view model re-fetches and re-registers
            // all four LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives as BR._all and marks its own bit.
        if (fieldId != BR._all) {
            return false;
        }
        // Local field ids follow the updateLiveDataRegistration calls: 0 is the title, 1 the next
        // label, 2 back enabled and 3 next enabled; an unknown id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change during binding sets fresh bits and causes
            // another pass.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance appearance = mAppearance;
        li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance bottomSheetAppearance = mBottomSheetAppearance;
        li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel = mViewModel;
        java.lang.String title = null;
        // Mask 0x46 means full bind, view model or title. A title emission sets 0x4, and 0x4 &
        // 0x46 is nonzero, so this LiveData is re-read while the other three masks miss.
        if ((dirtyFlags & 0x46L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> titleLiveData = viewModel != null ? viewModel.getTitle() : null;
            // Replaces any earlier observation on field 0; with no view model, null is passed and
            // the old observation is dropped.
            updateLiveDataRegistration(0, titleLiveData);
            // A LiveData with no value yet yields null, which setText shows as empty text.
            title = titleLiveData != null ? titleLiveData.getValue() : null;
        }
        java.lang.String nextButtonLabel = null;
        if ((dirtyFlags & 0x4aL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> nextButtonLabelLiveData = viewModel != null ? viewModel.getNextButtonLabel() : null;
            updateLiveDataRegistration(1, nextButtonLabelLiveData);
            nextButtonLabel = nextButtonLabelLiveData != null ? nextButtonLabelLiveData.getValue() : null;
        }
        // All four LiveData are read before any view is written, so each block below uses the
        // values just fetched.
        java.lang.Boolean prevButtonEnabled = null;
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> prevButtonEnabledLiveData = viewModel != null ? viewModel.getPrevButtonEnabled() : null;
            updateLiveDataRegistration(2, prevButtonEnabledLiveData);
            prevButtonEnabled = prevButtonEnabledLiveData != null ? prevButtonEnabledLiveData.getValue() : null;
        }
        java.lang.Boolean nextButtonEnabled = null;
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> nextButtonEnabledLiveData = viewModel != null ? viewModel.getNextButtonEnabled() : null;
            updateLiveDataRegistration(3, nextButtonEnabledLiveData);
            nextButtonEnabled = nextButtonEnabledLiveData != null ? nextButtonEnabledLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x46L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, nextButtonLabel);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // safeUnbox turns a null Boolean into false, so with no view model or no value yet,
            // the back button is disabled.
            this.btnPrev.setEnabled(ViewDataBinding.safeUnbox(prevButtonEnabled));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The same rule holds for the next button: a null value leaves it disabled.
            this.btnNext.setEnabled(ViewDataBinding.safeUnbox(nextButtonEnabled));
        }
        // Mask 0x41 means appearance or full bind; with a null appearance, none of these five view
        // properties change.
        if ((dirtyFlags & 0x41L) != 0) {
            if (appearance != null) {
                // A false flag gives View.GONE, so the indicator takes no space instead of leaving
                // a gap.
                this.pageIndicator.setVisibility(appearance.getShowIndicator() ? android.view.View.VISIBLE : android.view.View.GONE);
                this.titleText.setTextColor(appearance.getTitle().getColor());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPrev, appearance.getBackButtonString());
                this.btnClose.setVisibility(appearance.getShowCloseButtonForStepMode() ? android.view.View.VISIBLE : android.view.View.GONE);
                this.btnClose.setTextColor(appearance.getCloseButtonTextColor());
            }
        }
        // Runs only when bit 0x80 is set, which invalidateAll includes through 0xc0.
        if ((dirtyFlags & 0x80L) != 0) {
            if (bottomSheetAppearance != null) {
                this.bottomSheetLowerMessage.setTextColor(bottomSheetAppearance.getSecondaryText().getColor());
            }
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnClose.setOnClickListener(this.mCallback1);
            this.btnPrev.setOnClickListener(this.mCallback2);
            this.btnNext.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel at click time, so with no view model set a click does
        // nothing; an unknown source id is ignored.
        switch (sourceId) {
            case 1: {
                li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.moveToPrevInput();
                }
                break;
            }
            case 3: {
                li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.moveToNextInput();
                }
                break;
            }
        }
    }

}
