/*
 * Puts a YLRouteitem into the More row: a binding pass reads the item's title and icon visibility
 * and writes them to the title text and the icon view. Changes are tracked in a dirty-flag bitmask
 * guarded by synchronized(this). setRootItem sets bit 0x1 and invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings later takes the flags and clears them, then refreshes the
 * views when either bit is set. The constructor maps the views and then calls invalidateAll, so
 * the first pass always runs.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellMoreBindingImpl extends CellMoreBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two containers are looked up by id and placed in slots 3 and 4 of the bindings array.
     * Slots 0 to 2 hold the root, the icon and the title, which are found by their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cell_container, 3);
        sViewsWithIds.put(R.id.cell_margin_view, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 5 has to cover the highest slot, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These views were found through their binding tags; the tags are cleared now that the
        // views are mapped.
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, but 0x2 still falls inside the 0x3 mask
                // in executeBindings, so every bound view is refreshed.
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
        // Any other variable id returns false, which lets the caller see that this layout has no
        // such variable.
        if (BR.rootItem == variableId) {
            setRootItem((li.yapp.sdk.model.YLRouteitem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRootItem(li.yapp.sdk.model.YLRouteitem RootItem) {
        this.mRootItem = RootItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rootItem);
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
        // The flags are copied and cleared under the lock, so a setRootItem that runs during the
        // pass sets a new bit and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.model.YLRouteitem rootItem = mRootItem;
        String rootItemTitle = null;
        int rootItemIconVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the title is set to null and the visibility stays 0, which is
            // View.VISIBLE, so the icon still shows.
            if (rootItem != null) {
                rootItemTitle = rootItem.getTitle();
                rootItemIconVisibility = rootItem.getIconVisibility();
            }
            this.icon.setVisibility(rootItemIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, rootItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): rootItem
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
