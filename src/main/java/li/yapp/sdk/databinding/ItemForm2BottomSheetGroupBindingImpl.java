/*
 * Ties the item_form2_bottom_sheet_group layout, whose only mapped view is the RecyclerView in
 * slot 0, to its base binding. The constructor maps that one slot, clears the view's tag and calls
 * invalidateAll to queue a first pass. The layout has no bound variables, so setVariable rejects
 * every id, onFieldChange reports no change, and executeBindings only reads and clears the dirty
 * bits under the object's lock.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_bottom_sheet_group. mDirtyFlags bits: 1 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2BottomSheetGroupBindingImpl extends ItemForm2BottomSheetGroupBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 1.
     */
    public long mDirtyFlags = -1L;

    public ItemForm2BottomSheetGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 1 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemForm2BottomSheetGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full bind covers every other bit.
            mDirtyFlags = 0x1L;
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
        variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears under the same lock the other methods use, so a flag set during a pass
        // is kept for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
