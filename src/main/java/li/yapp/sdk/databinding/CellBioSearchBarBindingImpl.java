/*
 * Keeps a YLAutoCompleteTextView and a YLBioSearchBarCell in step in both directions. setCell
 * marks flag 0x1 and invalidateAll marks flag 0x2, and each requests a rebind. executeBindings
 * pushes the cell's hint, text size, editor-action and item-click listeners and search text into
 * the view. On the 0x2 pass it also attaches a text watcher whose inverse listener writes edits
 * into whichever cell is current.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellBioSearchBarBindingImpl extends CellBioSearchBarBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // border has no bound expression, so it is found by ID into slot 2; search is tagged and
        // lands in slot 1.
        sViewsWithIds.put(R.id.border, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellBioSearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellBioSearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (li.yapp.sdk.view.YLAutoCompleteTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 so that the next pass both reapplies the cell's values (0x2 passes
                // the 0x3 mask) and attaches the text watcher.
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
            setCell((li.yapp.sdk.features.telretor.data.YLBioSearchBarCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(li.yapp.sdk.features.telretor.data.YLBioSearchBarCell Cell) {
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
        synchronized(this) {
            // Reading and clearing under the lock keeps a setCell made during a pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.telretor.data.YLBioSearchBarCell cell = mCell;
        if ((dirtyFlags & 0x3L) != 0 && cell != null) {
            this.search.setHint(cell.getHint());
            // The size is taken as raw pixels: a value of 42 gives 42 px on every screen density.
            this.search.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, cell.getInputTextSize());
            // Both listeners come from the cell and are replaced each time a different cell is
            // bound.
            this.search.setOnEditorActionListener(cell.getOnEditorActionListener());
            this.search.setOnItemClickListener(cell.getOnItemClickListener());
            // TextViewBindingAdapter.setText leaves the view untouched when the contents are
            // unchanged, so pushing back the text the user just typed fires no watcher callback
            // and does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.search, cell.getSearchText());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // No before, on or after callbacks are passed; only the inverse listener reacts to
            // edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.search, null, null, null, searchandroidTextAttrChanged);
        }
    }
    // Inverse binding: text typed into the search bar goes back to cell.searchText.
    private androidx.databinding.InverseBindingListener searchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(search);
            li.yapp.sdk.features.telretor.data.YLBioSearchBarCell cell = mCell;
            // With no cell bound, the typed text is not stored anywhere.
            if (cell != null) {
                cell.setSearchText(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
