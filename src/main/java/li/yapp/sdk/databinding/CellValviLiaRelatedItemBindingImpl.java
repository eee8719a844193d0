/*
 * Binds a ProductSummaryInfo to the related-item cell. setItem stores the item, sets bit 0x1 and
 * schedules a pass, and invalidateAll sets 0x2 for a full pass. executeBindings snapshots and
 * clears the bits, then writes the name text and loads the thumbnail into image through
 * YLBindingAdapterKt.loadImage. Because setItem and executeBindings share one lock on the flags, a
 * set made during a pass leads to another pass.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds cell_ec_connect_related_item. mDirtyFlags bits: 1 = item, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class CellValviLiaRelatedItemBindingImpl extends CellValviLiaRelatedItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.tax, 4);
    }

    /**
     * Nonzero start; the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public CellValviLiaRelatedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CellValviLiaRelatedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is name, the one tagged view besides the root; slots 2 to 4 hold the id-only
        // views, passed here in the order image, price, tax.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used during mapping on the root and on name.
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Any other id returns false, telling the caller that this layout has no such variable; a
        // value that is not a ProductSummaryInfo throws ClassCastException.
        if (BR.item == variableId) {
            setItem((li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo item = mItem;
        // 0x3 is item or full bind. A null item skips both calls, so the old name and image stay
        // on screen.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, item.getName());
                li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.image, item.getThumbnail());
            }
        }
    }

}
