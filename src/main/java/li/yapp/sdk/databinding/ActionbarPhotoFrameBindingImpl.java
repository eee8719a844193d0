/*
 * Implements the photo frame bar's binding. The close button shows only in camera mode, the back
 * button only outside it, and clicks go to the view model. setViewModel and changes to the
 * isCameraMode LiveData set bits in mDirtyFlags and schedule a pass. executeBindings takes and
 * clears those bits under the lock, then updates the views. The click listeners are fixed numbered
 * callbacks that read mViewModel at click time, so replacing the view model needs no new
 * listeners.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class ActionbarPhotoFrameBindingImpl extends ActionbarPhotoFrameBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActionbarPhotoFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the RelativeLayout root, 1 is closeButton and 2 is
        // backButton, and the superclass receives them in the order backButton, closeButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionbarPhotoFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the isCameraMode LiveData, which is slot 0 in
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton.setTag(null);
        this.backButton.setTag(null);
        // Links root to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        // This runs after the mDirtyFlags initializer, so the starting 0x7 becomes 0x4; the 0x7
        // masks in executeBindings still let the first pass set both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread isCameraMode from the new view model and move the
            // LiveData observation to it.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's viewModel property about the change; requestRebind
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCameraMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCameraMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCameraMode, int fieldId) {
        // Only a whole-value change, which is how LiveData reports, sets bit 0x1, and returning
        // true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Clearing under the lock means a change that arrives during the pass sets fresh bits
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCameraMode = null;
        java.lang.Boolean viewModelIsCameraModeValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelIsCameraMode = viewModel != null ? viewModel.isCameraMode() : null;
            // Slot 0 now observes the current LiveData in place of the old one; with no view model
            // it observes nothing.
            updateLiveDataRegistration(0, viewModelIsCameraMode);
            if (viewModelIsCameraMode != null) {
                viewModelIsCameraModeValue = viewModelIsCameraMode.getValue();
            }
        }
        int cameraModeVisibility = android.view.View.GONE;
        int pictureModeVisibility = android.view.View.GONE;
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns null into false, so with no view model or no value yet, close is
            // GONE and back is VISIBLE; true gives the reverse.
            boolean isCameraMode = ViewDataBinding.safeUnbox(viewModelIsCameraModeValue);
            cameraModeVisibility = isCameraMode ? android.view.View.VISIBLE : android.view.View.GONE;
            pictureModeVisibility = isCameraMode ? android.view.View.GONE : android.view.View.VISIBLE;
            this.closeButton.setVisibility(cameraModeVisibility);
            this.backButton.setVisibility(pictureModeVisibility);
        }
        // Listeners are attached only on a pass that carries 0x4, and only invalidateAll and the
        // initial value set that bit.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.backButton.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // With a null view model, the click does nothing.
                li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onClickCloseButton(); }
                break;
            }
            case 2: {
                li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onClickBackButton(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x7L;
    /* flag mapping
        flag 0 (0x1L): viewModelIsCameraMode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
