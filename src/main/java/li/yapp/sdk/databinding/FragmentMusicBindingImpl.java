/*
 * Concrete binding for the music screen. It observes two LiveData values from the view model and
 * copies them to the container's background and the progress bar's visibility. Bits 0x1 and 0x2
 * come from those LiveData changes through onFieldChange, 0x4 from setViewModel and 0x8 from
 * invalidateAll. executeBindings re-reads the view model's LiveData, registers them in slots 0 and
 * 1 and applies their current values, so replacing the view model also moves the observation to
 * the new LiveData.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentMusicBindingImpl extends FragmentMusicBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, container at 1 and progress at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 holds the background color LiveData and slot 1 the progress
        // visibility LiveData. These are the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-bind bit, which falls inside 0xf, so the whole bind runs.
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
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed so the next bind fetches its LiveData again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number that executeBindings passes to
                // updateLiveDataRegistration.
                return onChangeViewModelContentBackGroundColor((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentBackGroundColor(androidx.lifecycle.LiveData<Integer> ViewModelContentBackGroundColor, int fieldId) {
        // A LiveData value change reports BR._all. Other field ids return false, so no rebind is
        // requested for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(androidx.lifecycle.LiveData<Integer> ViewModelProgressVisibility, int fieldId) {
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
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Integer> viewModelContentBackGroundColor = null;
        Integer viewModelContentBackGroundColorValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelProgressVisibility = null;
        Integer viewModelProgressVisibilityValue = null;
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelContentBackGroundColor = viewModel != null ? viewModel.getContentBackGroundColor() : null;
            // Registering in slot 0 drops the observer on any LiveData previously held there, so
            // only the current view model's LiveData wakes this binding. A null value just empties
            // the slot.
            updateLiveDataRegistration(0, viewModelContentBackGroundColor);
            if (viewModelContentBackGroundColor != null) {
                viewModelContentBackGroundColorValue = viewModelContentBackGroundColor.getValue();
            }
            viewModelProgressVisibility = viewModel != null ? viewModel.getProgressVisibility() : null;
            updateLiveDataRegistration(1, viewModelProgressVisibility);
            if (viewModelProgressVisibility != null) {
                viewModelProgressVisibilityValue = viewModelProgressVisibility.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // safeUnbox turns a null Integer into 0. With no view model or no value yet, the
            // background is ColorDrawable(0), which is fully transparent, and the progress bar
            // gets visibility 0, which is View.VISIBLE.
            this.container.setBackground(new android.graphics.drawable.ColorDrawable(ViewDataBinding.safeUnbox(viewModelContentBackGroundColorValue)));
            this.progress.setVisibility(ViewDataBinding.safeUnbox(viewModelProgressVisibilityValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xfL;
    /* flag mapping
        flag 0 (0x1L): viewModelContentBackGroundColor
        flag 1 (0x2L): viewModelProgressVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
