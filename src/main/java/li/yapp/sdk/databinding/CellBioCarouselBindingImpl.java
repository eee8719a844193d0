/*
 * Applies a YLBioCarouselCell to the carousel RecyclerView: executeBindings hands the cell's
 * scroll listener, and its saved position and offset, to binding adapters in YLBindingAdapterKt.
 * Only setCell and invalidateAll mark the binding dirty, since the cell has no observed fields.
 * Nothing here handles clicks.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellBioCarouselBindingImpl extends CellBioCarouselBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 is found by id because invisible_carousel has no expression; slot 1, the carousel, is
     * found by its tag, and slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invisible_carousel, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellBioCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellBioCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: the cell is not observed for changes.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the carousel carries an expression, so only it and the root have their mapping tags
        // cleared.
        this.carousel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) passes the 0x3 mask, so a full refresh reapplies the scroll state.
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
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.telretor.data.YLBioCarouselCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(li.yapp.sdk.features.telretor.data.YLBioCarouselCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // Any new cell, even the same object, re-applies listener and position on the next
            // bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cell);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing to observe, so no change is reported.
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
        li.yapp.sdk.features.telretor.data.YLBioCarouselCell cell = mCell;
        // Both adapters run when either bit is set and the cell is non-null; with a null cell
        // neither runs, so the carousel keeps whatever listener and position it had.
        if ((dirtyFlags & 0x3L) != 0 && cell != null) {
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setScrollListener(this.carousel, cell.getScrollListener());
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setScrollPosition(this.carousel, cell.getScrollPosition(), cell.getScrollOffset());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
