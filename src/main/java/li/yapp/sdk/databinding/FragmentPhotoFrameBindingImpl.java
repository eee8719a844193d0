/*
 * Binds the photo-frame fragment's views to a YLPhotoFrameViewModel using the androidx data
 * binding scheme of dirty bits. Six observed slots each own one low bit of mDirtyFlags: the view
 * model's isCameraMode, frameVisibility, changeCameraButtonVisibility, selectedFrameUrl and
 * previewIconLeftMargin LiveData, plus the included navigationBar binding. Bit 0x40 marks a new
 * view model and 0x80 a full invalidate. Setters and change callbacks only set bits and request a
 * rebind; executeBindings later takes and clears the bits, reads only the values whose bits are
 * set, and pushes them into visibility, background, margin and image calls. Clicks on three
 * buttons come back through _internalCallbackOnClick and go to the view model, and the included
 * navigationBar and toolbar bindings are invalidated, given the lifecycle owner and view model,
 * and executed along with this one.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentPhotoFrameBindingImpl extends FragmentPhotoFrameBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Slots 0 and 8 of the 15-entry bindings array host included layouts: the root gets
     * actionbar_photo_frame in slot 10, and the FrameLayout in slot 8 gets toolbar_photo_frame in
     * slot 11.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, mapped to slots 12 to 14 so the constructor
     * can pass them to the base class by index.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"actionbar_photo_frame"}, new int[]{10}, new int[]{R.layout.actionbar_photo_frame});
        sIncludes.setIncludes(8, new String[]{"toolbar_photo_frame"}, new int[]{11}, new int[]{R.layout.toolbar_photo_frame});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay_image, 12);
        sViewsWithIds.put(R.id.split_container, 13);
        sViewsWithIds.put(R.id.frame_list, 14);
    }
    // views
    public final li.yapp.sdk.databinding.ToolbarPhotoFrameBinding toolbar;
    // listeners
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;

    public FragmentPhotoFrameBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root view and fills a 15-slot array from the include and id
        // tables; the private constructor then casts each slot to its view type, so the slot
        // numbers in the tables must match the indexes used in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching cases 0 to 5 of onFieldChange and
        // the registration slots used in executeBindings.
        super(bindingComponent, root, 6
            , (li.yapp.sdk.features.photoframe.presentation.view.customview.AutoFitTextureView) bindings[1]
            , (li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (li.yapp.sdk.databinding.ActionbarPhotoFrameBinding) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton) bindings[9]
            , (li.yapp.sdk.view.custom.YLTrimmingImageView) bindings[3]
            );
        // Tags on the mapped views are reset to null once the bindings array has been built.
        this.cameraPreview.setTag(null);
        this.changeCameraButton.setTag(null);
        this.footerContainer.setTag(null);
        this.frameListContainer.setTag(null);
        this.framePreview.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The super call takes no toolbar, so it is stored here; both included bindings are
        // registered as contained so that their rebind requests go through this binding.
        this.toolbar = (li.yapp.sdk.databinding.ToolbarPhotoFrameBinding) bindings[11];
        setContainedBinding(this.toolbar);
        setContainedBinding(this.navigationBar);
        this.picturePreview.setTag(null);
        this.rotateButton.setTag(null);
        this.takePictureButton.setTag(null);
        this.trimmingPreview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new li.yapp.sdk.generated.callback.OnClickListener(this, 3);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback3 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        // invalidateAll replaces the all-ones initial flag value with 0x80, so the first
        // executeBindings reads every value and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x80 rather than OR-ing, because 0x80 is part of every mask in
     * executeBindings and so already covers any pending bit; the included bindings are invalidated
     * too so they also rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        navigationBar.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any dirty bit or either included binding has pending work; only the
     * own check is made under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false to tell the caller the
     * variable does not belong to this layout; an object of another type under that id fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every mask of executeBindings except the click-listener one, so every
     * LiveData is re-read and re-registered from the new view model; a null view model drops all
     * observers and gives default values.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner down so the LiveData used by the included layouts is observed with it
     * as well.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (0, 1, 2, 4, 5) or slot 3 for
     * navigationBar; the object is cast to the type that slot holds, a true result asks for a
     * rebind, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCameraMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFrameVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelChangeCameraButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeNavigationBar((li.yapp.sdk.databinding.ActionbarPhotoFrameBinding) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedFrameUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPreviewIconLeftMargin((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all sets bit 0x1; any other field id returns false, so no
     * rebind is scheduled. The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelIsCameraMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCameraMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrameVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFrameVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChangeCameraButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelChangeCameraButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in none of the masks of executeBindings, so a navigationBar change updates no
     * view here; the included binding is still executed at the end of each pass.
     */
    private boolean onChangeNavigationBar(li.yapp.sdk.databinding.ActionbarPhotoFrameBinding NavigationBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedFrameUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectedFrameUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPreviewIconLeftMargin(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelPreviewIconLeftMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock and then works on the local copy, so changes that
     * arrive during binding set fresh bits for a later pass. All values are computed first and
     * applied to views afterwards, each view block guarded by the same mask as its read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCameraMode = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFrameVisibility = null;
        int viewModelFrameVisibilityGetValue = 0;
        int viewModelIsCameraModeBooleanPicturePreviewBackgroundColor = 0;
        int viewModelIsCameraModeBooleanViewVISIBLEViewGONE = 0;
        int viewModelIsCameraModeBooleanViewGONEViewVISIBLE = 0;
        int viewModelIsCameraModeBooleanViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsCameraModeBooleanViewINVISIBLEViewVISIBLE = 0;
        int castViewModelPreviewIconLeftMarginGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelPreviewIconLeftMargin = null;
        boolean viewModelIsCameraModeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedFrameUrl = null;
        // The view model is read once into a local, so a single pass works with one instance even
        // if setViewModel runs meanwhile.
        li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel = mViewModel;
        int viewModelChangeCameraButtonVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelChangeCameraButtonVisibility = null;
        java.lang.String viewModelSelectedFrameUrlGetValue = null;

        // 0xf7 is every tracked bit except 0x8, so nothing is read when only navigationBar
        // changed.
        if ((dirtyFlags & 0xf7L) != 0) {


            // 0xc1 means isCameraMode changed, the view model changed or everything was
            // invalidated. Example: the LiveData gets a new value, onFieldChange sets 0x1, and
            // only this read and the matching view block below run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCameraMode
                        viewModelIsCameraMode = viewModel.isCameraMode();
                    }
                    // Moves the observer in slot 0 to the current LiveData, or removes it when
                    // null, so after a view model change the old LiveData no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelIsCameraMode);


                    // read viewModel.isCameraMode.getValue(), a missing value counts as false
                    viewModelIsCameraModeGetValue = safeUnbox(viewModelIsCameraMode != null ? viewModelIsCameraMode.getValue() : null);


                    if((dirtyFlags & 0xc1L) != 0) {
                            if(viewModelIsCameraModeGetValue) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                            }
                    }
                        // read viewModel.isCameraMode.getValue() ? View.INVISIBLE : View.VISIBLE
                        viewModelIsCameraModeBooleanViewINVISIBLEViewVISIBLE = ((viewModelIsCameraModeGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read viewModel.isCameraMode.getValue() ? View.VISIBLE : View.INVISIBLE
                        viewModelIsCameraModeBooleanViewVISIBLEViewINVISIBLE = ((viewModelIsCameraModeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read viewModel.isCameraMode.getValue() ? (int) getColorFromResource(picturePreview, R.color.photo_frame_background_color_transparent) : (int) getColorFromResource(picturePreview, R.color.photo_frame_background_color)
                        viewModelIsCameraModeBooleanPicturePreviewBackgroundColor = getColorFromResource(picturePreview, (viewModelIsCameraModeGetValue) ? (R.color.photo_frame_background_color_transparent) : (R.color.photo_frame_background_color));
                        // read viewModel.isCameraMode.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsCameraModeBooleanViewVISIBLEViewGONE = ((viewModelIsCameraModeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.isCameraMode.getValue() ? View.GONE : View.VISIBLE
                        viewModelIsCameraModeBooleanViewGONEViewVISIBLE = ((viewModelIsCameraModeGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.frameVisibility
                        viewModelFrameVisibility = viewModel.getFrameVisibility();
                    }
                    // Slot 1 observer follows the current frameVisibility LiveData in the same way
                    // as slot 0.
                    updateLiveDataRegistration(1, viewModelFrameVisibility);


                    // read viewModel.frameVisibility.getValue()
                    viewModelFrameVisibilityGetValue = safeUnbox(viewModelFrameVisibility != null ? viewModelFrameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeCameraButtonVisibility
                        viewModelChangeCameraButtonVisibility = viewModel.getChangeCameraButtonVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelChangeCameraButtonVisibility);


                    // read viewModel.changeCameraButtonVisibility.getValue()
                    viewModelChangeCameraButtonVisibilityGetValue = safeUnbox(viewModelChangeCameraButtonVisibility != null ? viewModelChangeCameraButtonVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedFrameUrl
                        viewModelSelectedFrameUrl = viewModel.getSelectedFrameUrl();
                    }
                    updateLiveDataRegistration(4, viewModelSelectedFrameUrl);


                    // The URL is not unboxed: a missing LiveData or value leaves null, and that
                    // null is passed on to urlFitXY as it is.
                    if (viewModelSelectedFrameUrl != null) {
                        // read viewModel.selectedFrameUrl.getValue()
                        viewModelSelectedFrameUrlGetValue = viewModelSelectedFrameUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.previewIconLeftMargin
                        viewModelPreviewIconLeftMargin = viewModel.getPreviewIconLeftMargin();
                    }
                    updateLiveDataRegistration(5, viewModelPreviewIconLeftMargin);


                    // read (int) viewModel.previewIconLeftMargin.getValue()
                    castViewModelPreviewIconLeftMarginGetValueInt = (int) safeUnbox(viewModelPreviewIconLeftMargin != null ? viewModelPreviewIconLeftMargin.getValue() : null);
            }
        }

        if ((dirtyFlags & 0xc1L) != 0) {

            // With camera mode on, the live preview and the shutter button show, the trimming
            // preview hides but keeps its space (INVISIBLE), the rotate button leaves the layout
            // (GONE) and the background is transparent; a false or null value gives the opposite
            // states and the opaque background color.
            this.cameraPreview.setVisibility(viewModelIsCameraModeBooleanViewVISIBLEViewINVISIBLE);
            this.picturePreview.setBackground(new android.graphics.drawable.ColorDrawable(viewModelIsCameraModeBooleanPicturePreviewBackgroundColor));
            this.rotateButton.setVisibility(viewModelIsCameraModeBooleanViewGONEViewVISIBLE);
            this.takePictureButton.setVisibility(viewModelIsCameraModeBooleanViewVISIBLEViewGONE);
            this.trimmingPreview.setVisibility(viewModelIsCameraModeBooleanViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on a full invalidate (0x80), because the three callback
            // objects are created once in the constructor and never change.
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setOnAnimationClick(this.changeCameraButton, mCallback2);
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setOnAnimationClick(this.rotateButton, mCallback3);
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setOnAnimationClick(this.takePictureButton, mCallback4);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.changeCameraButton.setVisibility(viewModelChangeCameraButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Both buttons get the same left margin from previewIconLeftMargin.
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setMargin(this.changeCameraButton, castViewModelPreviewIconLeftMarginGetValueInt, null, null, null);
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setMargin(this.rotateButton, castViewModelPreviewIconLeftMarginGetValueInt, null, null, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // One value drives both the container and the preview, so they show or hide together.
            this.frameListContainer.setVisibility(viewModelFrameVisibilityGetValue);
            this.framePreview.setVisibility(viewModelFrameVisibilityGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            li.yapp.sdk.view.binding.YLBindingAdapterKt.urlFitXY(this.framePreview, viewModelSelectedFrameUrlGetValue);
        }
        // The included bindings get the view model on a view model change or a full invalidate, so
        // their own expressions read from the same instance as this binding.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.toolbar.setViewModel(viewModel);
            this.navigationBar.setViewModel(viewModel);
        }
        // Runs the included bindings in the same pass, after their view model has been set above.
        executeBindingsOn(navigationBar);
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId comes from the listeners built in the constructor: 1 is change camera, 2 is
        // rotate and 3 is shutter. A click while no view model is set is dropped, and any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangeCameraButton();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickRotateButton();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickShutterButton();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
