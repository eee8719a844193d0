/*
 * Connects a YLPhotoViewModel to a pager_photo page by giving the root FrameLayout a click
 * listener that calls the model's onClick. setViewModel marks bit 0x1 and invalidateAll marks 0x2.
 * executeBindings reacts to either bit by rebuilding the listener from the current model. One
 * OnClickListenerImpl is kept per binding and pointed at each new model, so a pass does not
 * allocate a new listener.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class PagerPhotoBindingImpl extends PagerPhotoBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The photo is found by id only in slot 1 and nothing here binds it, so clicks are handled
        // on the root rather than on the photo.
        sViewsWithIds.put(R.id.photo, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public PagerPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots hold the root and the photo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PagerPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-bind bit; it replaces a pending model bit, because the full pass
                // also reads the model.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; another type under that id throws ClassCastException at
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel ViewModel) {
        // The model is stored before the flag, so a pass that sees bit 0x1 also reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel viewModel = mViewModel;
        // Stays null when the model is null, which removes the root's click handler below.
        android.view.View.OnClickListener viewModelOnClickListener = null;
        // 0x3 is the model bit OR the full-bind bit. After construction the flags are 0x2, and 0x2
        // & 0x3 is nonzero, so with no model the root gets a null listener. After
        // setViewModel(vm), 0x1 & 0x3 is nonzero and the root's clicks reach vm.onClick().
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // viewModel::onClick
                viewModelOnClickListener = (((mViewModelOnClickListener == null) ? (mViewModelOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Called even when the listener is null, so a cleared model also clears the old
            // handler.
            this.mboundView0.setOnClickListener(viewModelOnClickListener);
        }
    }
    // Listener Stub Implementations
    private OnClickListenerImpl mViewModelOnClickListener;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel value;
        /**
         * Returns this only for a non-null value, so the caller gets null rather than a listener
         * with no target when the model is missing.
         */
        public OnClickListenerImpl setValue(li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is only ever set from a non-null model, so an installed listener always has a
            // target here.
            this.value.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
