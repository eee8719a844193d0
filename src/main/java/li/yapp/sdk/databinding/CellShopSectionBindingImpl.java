/*
 * Implements the shop section binding with a dirty bitmask: 0x1 marks a new cell and 0x2 marks a
 * full bind. When a rebind runs, it copies the cell's title into the title view. setCell and
 * invalidateAll set bits and call requestRebind. executeBindings later takes and clears the mask
 * under the object lock, and it writes only when a bit in 0x3 is set. There are no local
 * observable fields, so nothing but these two calls schedules work.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellShopSectionBindingImpl extends CellShopSectionBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id, and it goes into slot 1. Slot 0 is the root LinearLayout,
        // which is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.title, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellShopSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellShopSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already put 0x3 in mDirtyFlags. invalidateAll replaces it with
        // 0x2, which still passes the 0x3 test, so the first executeBindings writes the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning here instead of OR-ing drops any pending cell bit. That does no harm, because
        // bit 0x2 alone makes every block in executeBindings run.
        synchronized(this) {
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
        // Any id other than BR.cell leaves the variable unset and returns false, so generic
        // callers can tell that this layout does not declare it.
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cell);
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
        // Taking and clearing the mask in one locked step means a setCell that arrives during the
        // writes below sets a fresh bit and gets its own rebind, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell cell = mCell;
        java.lang.String cellTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null cell leaves cellTitle null, and that null is passed on to setText, which
            // empties the title.
            if (cell != null) {
                // read cell.title
                cellTitle = cell.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cellTitle);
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
