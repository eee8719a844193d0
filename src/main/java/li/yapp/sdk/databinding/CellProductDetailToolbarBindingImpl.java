/*
 * Fills the product toolbar cell's views from its YLProductDetailToolbarCell and sends taps on the
 * root frame back to that cell. setCell and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates the
 * views the bits cover. Bit 0x1 stands for a new cell and bit 0x2 for a full refresh; only the
 * full refresh also attaches the click listener.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Implements the callback Listener so that the shared mCallback1 can route clicks to
 * _internalCallbackOnClick.
 */
public class CellProductDetailToolbarBindingImpl extends CellProductDetailToolbarBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CellProductDetailToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has 3 slots: 0 is the root FrameLayout, 1 the icon and 2 the label,
        // which is the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellProductDetailToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        // Runs a first pass even if setCell is never called, so the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 alone, yet 0x2 & 0x3 is non-zero, so the next pass rebinds the cell as
                // well as the listener.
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
        // Any id other than BR.cell returns false, which tells the caller the variable isn't part
        // of this layout; a value of the wrong type fails the cast.
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // ORed in so that a pending 0x2 refresh survives: 0x2 | 0x1 = 0x3.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a setCell that arrives during the pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell cell = mCell;
        // A null cell skips every view update, so the views keep whatever was last bound.
        if ((dirtyFlags & 0x3L) != 0 && cell != null) {
            this.icon.setImageResource(cell.getResId());
            this.icon.setColorFilter(cell.getIconColor());
            this.icon.setVisibility(cell.getIconVisibility());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, cell.getText());
            // The label reuses the icon colour as its text colour.
            this.label.setTextColor(cell.getIconColor());
            this.label.setVisibility(cell.getLabelVisibility());
        }
        // Only a full refresh attaches the listener. setCell (0x1) doesn't need to, because the
        // callback reads mCell at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the current cell when tapped; with no cell the tap does nothing.
                li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell cell = mCell; if (cell != null) { cell.onClickItem(callbackArg_0); }
                break;
            }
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
