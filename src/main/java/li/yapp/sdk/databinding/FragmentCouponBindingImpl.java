/*
 * Keeps the noCoupon TextView's visibility in step with the noCouponVisibility LiveData of a
 * YLCouponViewModel, and exposes the list found by id. setViewModel and LiveData callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the lock, re-reads the LiveData, and rewrites the visibility when the bits call for it.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentCouponBindingImpl extends FragmentCouponBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 comes after the root in slot 0 and the tagged noCoupon view in slot 1, so
        // mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which executeBindings ties to the noCouponVisibility
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noCoupon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any pending bits give way to the
                // full-bind bit, which the LiveData block's mask 0x7 covers.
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
            setViewModel((li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoCouponVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoCouponVisibility(androidx.lifecycle.LiveData<Integer> ViewModelNoCouponVisibility, int fieldId) {
        // LiveData changes arrive with BR._all, and returning true makes the base class schedule a
        // rebind.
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
            // Clearing the flags under the lock means a change that arrives during binding sets
            // fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Integer> viewModelNoCouponVisibility = null;
        Integer viewModelNoCouponVisibilityValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelNoCouponVisibility = viewModel != null ? viewModel.getNoCouponVisibility() : null;
            // Ties local field 0 to this LiveData in place of any earlier one; with no view model,
            // null is passed and the old observation is dropped.
            updateLiveDataRegistration(0, viewModelNoCouponVisibility);
            if (viewModelNoCouponVisibility != null) {
                viewModelNoCouponVisibilityValue = viewModelNoCouponVisibility.getValue();
            }
        }
        // A LiveData change sets 0x1, and 0x1 & 0x3 is nonzero, so the visibility is rewritten;
        // safeUnbox turns a null value into 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.noCoupon.setVisibility(ViewDataBinding.safeUnbox(viewModelNoCouponVisibilityValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x7L;
    /* flag mapping
        flag 0 (0x1L): viewModelNoCouponVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
