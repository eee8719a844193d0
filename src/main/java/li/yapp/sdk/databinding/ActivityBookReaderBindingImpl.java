/*
 * Implements the book reader binding. pagePositionLabel shows the view model's page position text,
 * and recommendImage is VISIBLE only while showRecommendButton is true. Two LiveData of the view
 * model are observed in local slots 0 and 1; a change to either, or a new view model, sets a bit
 * in mDirtyFlags and schedules a pass. executeBindings takes and clears the bits under the lock,
 * then recomputes both views together because every bit falls under the 0xf mask. The other eight
 * views are found by id and carry no expressions.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class ActivityBookReaderBindingImpl extends ActivityBookReaderBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 3 to 10; slots 1 and 2 hold the label and image, which are
        // bound to expressions and have no entry here.
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.footer, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.recommend_frame, 8);
        sViewsWithIds.put(R.id.recommend_background, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public ActivityBookReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are eleven slots: the FrameLayout root at 0 plus ten child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBookReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, one per observed LiveData, and the slots are matched to the
        // superclass parameters by position; for example, slot 5 is closeButton.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (eightbitlab.com.blurview.BlurView) bindings[9]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[7]
            , (com.jfeinstein.jazzyviewpager.JazzyViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pagePositionLabel.setTag(null);
        this.recommendImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit, and on its own it still passes the 0xf masks.
                mDirtyFlags = 0x8L;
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
        // loadedData and viewModel are the two accepted ids; any other id returns false.
        if (BR.loadedData == variableId) {
            setLoadedData((li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel.State.Loaded) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The loaded data is kept for the layout; no view of it is bound to it.
    public void setLoadedData(li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel.State.Loaded LoadedData) {
        this.mLoadedData = LoadedData;
    }

    public void setViewModel(li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model, so the next pass rereads and re-registers both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagePositionLabel((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowRecommendButton((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagePositionLabel(androidx.lifecycle.LiveData<String> ViewModelPagePositionLabel, int fieldId) {
        // Only a whole-value change, which is how LiveData reports, sets the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRecommendButton(androidx.lifecycle.LiveData<Boolean> ViewModelShowRecommendButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock, so a change that arrives during this pass sets
            // bits for the next one.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<String> viewModelPagePositionLabel = null;
        String viewModelPagePositionLabelValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelShowRecommendButton = null;
        Boolean viewModelShowRecommendButtonValue = null;
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelPagePositionLabel = viewModel != null ? viewModel.getPagePositionLabel() : null;
            // Slot 0 now follows the current view model's label; with no view model it observes
            // nothing.
            updateLiveDataRegistration(0, viewModelPagePositionLabel);
            if (viewModelPagePositionLabel != null) {
                viewModelPagePositionLabelValue = viewModelPagePositionLabel.getValue();
            }
            viewModelShowRecommendButton = viewModel != null ? viewModel.getShowRecommendButton() : null;
            updateLiveDataRegistration(1, viewModelShowRecommendButton);
            if (viewModelShowRecommendButton != null) {
                viewModelShowRecommendButtonValue = viewModelShowRecommendButton.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // With no view model or no value yet, viewModelPagePositionLabelValue stays null and
            // is passed to the label as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pagePositionLabel, viewModelPagePositionLabelValue);
            // safeUnbox turns null into false, so the image is GONE until a true value arrives.
            this.recommendImage.setVisibility(ViewDataBinding.safeUnbox(viewModelShowRecommendButtonValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xfL;
    /* flag mapping
        flag 0 (0x1L): viewModelPagePositionLabel
        flag 1 (0x2L): viewModelShowRecommendButton
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
