/*
 * Binds fragment_point_card. It maps the view tree into eight slots, keeps two variables, and
 * turns them into a background colour and two click handlers. Each setter ORs its bit into
 * mDirtyFlags and requests a rebind. executeBindings takes the flags under the lock and applies
 * only the updates whose bits are set. Clicks reach the view model through
 * _internalCallbackOnClick, which reads the current view model at click time.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentPointCardBindingImpl extends FragmentPointCardBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to slots 3 to 7. Slots 1 and 2, background and close, are filled
        // from the binding tags the layout puts on them, and slot 0 is the root.
        sViewsWithIds.put(R.id.background_image_pager, 3);
        sViewsWithIds.put(R.id.background_player, 4);
        sViewsWithIds.put(R.id.card_space, 5);
        sViewsWithIds.put(R.id.card, 6);
        sViewsWithIds.put(R.id.card_content_container, 7);
    }
    // views
    private final androidx.constraintlayout.motion.widget.MotionLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each listener carries a source id, 1 for the root and 2 for close, which
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the parent's parameter order, not slot order; for example, slot 6
        // becomes card and slot 2 becomes close.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the two views that carry bindings once mapping has found them.
        this.background.setTag(null);
        this.close.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the bit for updates that depend on no variable. The first
                // pass therefore installs the click listeners, and, since 0x4 falls within mask
                // 0x6, it also paints the background.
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
            setViewModel((li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel) variable);
        }
        else if (BR.backgroundAppearance == variableId) {
            // An id matching neither variable leaves both untouched and returns false.
            setBackgroundAppearance((li.yapp.sdk.features.point2.domain.entity.BackgroundAppearance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setBackgroundAppearance(li.yapp.sdk.features.point2.domain.entity.BackgroundAppearance BackgroundAppearance) {
        this.mBackgroundAppearance = BackgroundAppearance;
        synchronized(this) {
            // Bit 0x2 marks the background appearance as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backgroundAppearance);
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
        li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel viewModel = mViewModel;
        li.yapp.sdk.features.point2.domain.entity.BackgroundAppearance backgroundAppearance = mBackgroundAppearance;
        // Mask 0x6 covers the appearance bit and the constant bit. Flags of 0x1 from a view model
        // change alone give 0x1 & 0x6 = 0, so the background is left as it is. Flags of 0x2 or 0x4
        // repaint it.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null appearance paints a transparent ColorDrawable instead of failing; each
            // repaint creates a new drawable.
            this.background.setBackground(new android.graphics.drawable.ColorDrawable(backgroundAppearance != null ? backgroundAppearance.getColor() : android.graphics.Color.TRANSPARENT));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are set only on the constant-bit pass. They read mViewModel when clicked,
            // so a new view model needs no rebinding of them.
            this.mboundView0.setOnClickListener(mCallback1);
            this.close.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listeners built in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // Reads mViewModel into a local once, so the null check and the call see the same
                // object; clicks before a view model is set are ignored.
                li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onRootClick(); }
                break;
            }
            case 2: {
                // The same pattern as the root click, but it calls onCloseClick.
                li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onCloseClick(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x7L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): backgroundAppearance
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
