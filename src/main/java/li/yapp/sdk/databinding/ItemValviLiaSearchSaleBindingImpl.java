/*
 * Connects the item_ec_connect_search_sale layout to a binding with no variables, so its only work
 * is locating views and keeping the dirty-flag bookkeeping that ViewDataBinding expects. The
 * public constructor walks the inflated tree once through mapBindings. The private constructor
 * casts the resulting slots into fields and ends with invalidateAll. That schedules an
 * executeBindings pass, which clears the flags without touching any view.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_ec_connect_search_sale. mDirtyFlags bits: 1 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemValviLiaSearchSaleBindingImpl extends ItemValviLiaSearchSaleBinding {

    /**
     * Slot numbers, not the order of views in the layout, decide where each view lands in the
     * bindings array; slot 0 is the root LinearLayout read below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 0.
        sViewsWithIds.put(R.id.sale_container, 1);
    }

    /**
     * The -1 start never reaches a pass, because the constructor's invalidateAll overwrites it
     * with 0x1.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemValviLiaSearchSaleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemValviLiaSearchSaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker mapBindings read; setRootTag then stores this
        // binding on the root so later bind calls on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since a full bind covers every other bit.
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
        // The local field count passed to super is 0, so nothing is observed and no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed under the same lock the setters use, so a change arriving
        // mid-pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
