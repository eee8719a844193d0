/*
 * Fills a share menu row's icon and title from its YLShareItem. setItem sets bit 0x1 and
 * invalidateAll sets bit 0x2 in mDirtyFlags, and both then request a rebind. executeBindings
 * copies and clears the bits under the lock and rebinds when either bit is set. The row has no
 * click handling here, so bit 0x2 only forces a refresh.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellShareMenuBindingImpl extends CellShareMenuBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellShareMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root LinearLayout at 0, the icon at 1 and the title at 2, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellShareMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no item set yet, that pass changes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 still passes the 0x3 mask, so a refresh also rebinds the current item.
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
        // Only BR.item is accepted; other ids return false, so a caller can tell which variables
        // this layout takes.
        if (BR.item == variableId) {
            setItem((li.yapp.sdk.model.YLShareItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(li.yapp.sdk.model.YLShareItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed in so that a pending refresh bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Copied and cleared under the lock so that an update arriving mid-pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.model.YLShareItem item = mItem;
        // A null item leaves the icon and title as last bound. getIcon() goes to setImageResource,
        // so it must be a drawable resource id.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            this.icon.setImageResource(item.getIcon());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, item.getTitle());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
