/*
 * Fills a drill-down row from the SearchDrillDownItem it holds. The title, the value and the arrow
 * tint come from the item's SearchDrillDownInfo, and a click anywhere on the root row is passed
 * back to the item. Setters only set dirty bits and request a rebind. executeBindings copies the
 * values and, on a full bind only, attaches the click callback, which reads mItem at click time
 * rather than at attach time.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_ec_connect_search_drill_down. mDirtyFlags bits: 1 = item, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemValviLiaSearchDrillDownBindingImpl extends ItemValviLiaSearchDrillDownBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Slots 2 and 3 hold the value text and the arrow; the title is the tagged view in slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.arrow, 3);
    }

    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    /**
     * Built once in the constructor with source id 1, which is the case that
     * _internalCallbackOnClick handles.
     */
    public final View.OnClickListener mCallback1;

    public ItemValviLiaSearchDrillDownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemValviLiaSearchDrillDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes arrow, title and value in that order, so the slots are arrow 3, title 1
        // and value 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings has a listener to attach.
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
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
        // Only the item variable is accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem item) {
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
            // Snapshot and clear under the lock, so a setItem made during this pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem item = mItem;
        // Runs for item (1) or full bind (2); after setItem alone the flags are 0x1, so this block
        // runs but the listener block does not, since 0x1 & 0x2 = 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the texts and colors as they were.
            if (item != null) {
                li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo info = item.getDrillDownInfo();
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, info.getTitle());
                this.title.setTextColor(info.getTitleColor());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, info.getValue());
                this.value.setTextColor(info.getValueColor());
                this.arrow.setColorFilter(info.getArrowImageColor());
            }
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem item = mItem;
                // A click on a row with no item bound does nothing.
                if (item != null) {
                    item.onDrillDownItemClick();
                }
                break;
            }
        }
    }

}
