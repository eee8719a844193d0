/*
 * Drives the product grid cell: each setter stores a value, ORs in its dirty bit and schedules a
 * pass, and executeBindings takes the gathered bits and updates only the views those bits touch.
 * Text comes from the item, margins come from the four int variables, and the whole-cell click
 * listener is attached on the full pass. Clicks arrive through mCallback1 at
 * _internalCallbackOnClick, which forwards them to the item set at that moment. The constructor
 * runs invalidateAll last, after mCallback1 exists, because the full pass it schedules attaches
 * that listener.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds cell_ec_connect_list_grid. mDirtyFlags bits: 1 = item, 2 = labelsBottomMargin, 4 = labelsItemMargin, 8 = labelsSideMargin, 16 = priceItemsGap, 32 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class CellValviLiaListGridBindingImpl extends CellValviLiaListGridBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Shared by all instances; maps each id-only view to its slot in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 4.
        sViewsWithIds.put(R.id.skeleton_image, 5);
        sViewsWithIds.put(R.id.item_image, 6);
        sViewsWithIds.put(R.id.favorite, 7);
        sViewsWithIds.put(R.id.sale_icon, 8);
        sViewsWithIds.put(R.id.item_stock, 9);
        sViewsWithIds.put(R.id.item_sub_name, 10);
        sViewsWithIds.put(R.id.price_container, 11);
        sViewsWithIds.put(R.id.item_price, 12);
    }

    /**
     * Nonzero start; the constructor's invalidateAll replaces it with the full-bind bit 0x20,
     * under which every block of executeBindings runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * One listener per binding, built with source id 1, the id that _internalCallbackOnClick
     * matches.
     */
    public final View.OnClickListener mCallback1;

    public CellValviLiaListGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private CellValviLiaListGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows mapBindings: 0 is the root, 1 to 4 are the tagged views, 5 to 12 the
        // id-only ones; a cast throws if a view's type in the layout no longer matches.
        super(bindingComponent, root, 0
            , (li.yapp.sdk.view.custom.YLPelvaLinView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Slots 0 to 4 carried tags that mapBindings used to find them; clearing them leaves those
        // view tags free.
        this.rootContainer.setTag(null);
        this.itemName.setTag(null);
        this.labelContainer.setTag(null);
        this.newIcon.setTag(null);
        this.taxLabel.setTag(null);
        setRootTag(root);
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: any partial bits are dropped, since 0x20 already makes
            // every block run.
            mDirtyFlags = 0x20L;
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
        // Routes each BR id to its typed setter; a null Integer unboxes to 0 through safeUnbox,
        // and a value of the wrong type throws ClassCastException. Unknown ids return false.
        if (BR.item == variableId) {
            setItem((li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell) variable);
        }
        else if (BR.labelsBottomMargin == variableId) {
            setLabelsBottomMargin(ViewDataBinding.safeUnbox((Integer) variable));
        }
        else if (BR.labelsItemMargin == variableId) {
            setLabelsItemMargin(ViewDataBinding.safeUnbox((Integer) variable));
        }
        else if (BR.labelsSideMargin == variableId) {
            setLabelsSideMargin(ViewDataBinding.safeUnbox((Integer) variable));
        }
        else if (BR.priceItemsGap == variableId) {
            setPriceItemsGap(ViewDataBinding.safeUnbox((Integer) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell item) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also reads the new value.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding; requestRebind then schedules
        // executeBindings instead of running it, so several setters in a row lead to one pass.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLabelsBottomMargin(int labelsBottomMargin) {
        this.mLabelsBottomMargin = labelsBottomMargin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelsBottomMargin);
        super.requestRebind();
    }

    @Override
    public void setLabelsItemMargin(int labelsItemMargin) {
        this.mLabelsItemMargin = labelsItemMargin;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.labelsItemMargin);
        super.requestRebind();
    }

    @Override
    public void setLabelsSideMargin(int labelsSideMargin) {
        this.mLabelsSideMargin = labelsSideMargin;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.labelsSideMargin);
        super.requestRebind();
    }

    @Override
    public void setPriceItemsGap(int priceItemsGap) {
        this.mPriceItemsGap = priceItemsGap;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.priceItemsGap);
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
            // Snapshot and reset under the lock: a setter that runs during the pass sets a new
            // bit, which triggers the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell item = mItem;
        int labelsBottomMargin = mLabelsBottomMargin;
        int labelsItemMargin = mLabelsItemMargin;
        int labelsSideMargin = mLabelsSideMargin;
        int priceItemsGap = mPriceItemsGap;
        // 0x21 is item 0x1 or full bind 0x20. With item null the four texts keep what they showed
        // before and are not cleared.
        if ((dirtyFlags & 0x21L) != 0) {
            if (item != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, item.getName());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubName, item.getBrand());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPrice, item.getPrice());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxLabel, item.getTaxText());
            }
        }
        // 0x2a is bottom margin 0x2, side margin 0x8 or full bind 0x20. Example:
        // setLabelsSideMargin(8) alone gives flags 0x8, and 0x8 & 0x2a = 0x8, so this block runs
        // and also reapplies the current bottom margin.
        if ((dirtyFlags & 0x2aL) != 0) {
            // labelContainer's layout params must be MarginLayoutParams or the cast throws;
            // setting them back is what makes the view lay out again.
            android.view.ViewGroup.MarginLayoutParams labelsParams = (android.view.ViewGroup.MarginLayoutParams) this.labelContainer.getLayoutParams();
            labelsParams.setMarginStart(labelsSideMargin);
            labelsParams.setMarginEnd(labelsSideMargin);
            labelsParams.bottomMargin = labelsBottomMargin;
            this.labelContainer.setLayoutParams(labelsParams);
        }
        // 0x24 is item margin 0x4 or full bind; the same end margin goes to both label views.
        if ((dirtyFlags & 0x24L) != 0) {
            for (android.view.View label : new android.view.View[] {this.newIcon, this.saleIcon}) {
                android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) label.getLayoutParams();
                params.setMarginEnd(labelsItemMargin);
                label.setLayoutParams(params);
            }
        }
        // 0x30 is price gap 0x10 or full bind. Example: flags 0x1 from setItem alone give 0x1 &
        // 0x30 = 0, so the tax margin is left as it is.
        if ((dirtyFlags & 0x30L) != 0) {
            android.view.ViewGroup.MarginLayoutParams taxParams = (android.view.ViewGroup.MarginLayoutParams) this.taxLabel.getLayoutParams();
            taxParams.setMarginStart(priceItemsGap);
            this.taxLabel.setLayoutParams(taxParams);
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootContainer.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads mItem at click time, so a cell that was given a new item reports the newer
                // one; a click with no item does nothing.
                li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell item = mItem;
                if (item != null) {
                    item.onClick();
                }
                break;
            }
        }
    }

}
