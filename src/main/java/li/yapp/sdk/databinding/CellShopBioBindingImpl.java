/*
 * Maps the cell_shop_bio view tree to the typed fields of its base binding and runs the usual
 * dirty-flag cycle, though the layout has no variables or expressions to apply. All ten views are
 * found by id into slots 1 to 10 of the bindings array, with the root LinearLayout at slot 0.
 * invalidateAll and executeBindings only set and clear the single refresh bit 0x1.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellShopBioBindingImpl extends CellShopBioBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot, and the private constructor reads the same slot numbers when
        // it casts the views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.border_layout, 1);
        sViewsWithIds.put(R.id.inner_view, 2);
        sViewsWithIds.put(R.id.image_component, 3);
        sViewsWithIds.put(R.id.image_fraction, 4);
        sViewsWithIds.put(R.id.text_component, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.publish, 7);
        sViewsWithIds.put(R.id.summary, 8);
        sViewsWithIds.put(R.id.image_button_container, 9);
        sViewsWithIds.put(R.id.image_button, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellShopBioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CellShopBioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slots are taken out of sequence; for
        // example, image_button at slot 10 comes second.
        super(bindingComponent, root, 0
            , (li.yapp.sdk.features.telretor.view.customview.YLBorderLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because there is no variable; it only marks that a pass is
                // pending.
                mDirtyFlags = 0x1L;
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
        // No variable exists in this layout, so every id is rejected.
        variableSet = false;
            return variableSet;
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
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
