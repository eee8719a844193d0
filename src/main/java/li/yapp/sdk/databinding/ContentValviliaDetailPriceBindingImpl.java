/*
 * Keeps the price label of content_valvilia_detail_price in step with a YLValviLiaDetailViewModel.
 * The label's text comes from the view model's item price LiveData, and its colour comes from the
 * price colour LiveData. setViewModel and onFieldChange only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, then re-reads only the
 * values whose bits are set. The constructor finds the views and calls invalidateAll, so the first
 * pass reads both values and registers both observers.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds content_valvilia_detail_price. mDirtyFlags bits: 1 = viewModel, 2 = LiveData viewModel.getItemPrice(), 4 = LiveData viewModel.getPriceColor(), 8 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ContentValviliaDetailPriceBindingImpl extends ContentValviliaDetailPriceBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.tax_label, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-bind bit alone.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ContentValviliaDetailPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ContentValviliaDetailPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one for each observed LiveData. bindings[1] is the tagged price
        // view, and bindings[2] is the view found by R.id.tax_label.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.priceLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-bind bit is in both masks of
            // executeBindings; every block runs, so older bits add nothing.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel) {
        // executeBindings reads this field only after taking the flags, so the next pass uses the
        // new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives as BR._all and marks its own bit.
        if (fieldId != BR._all) {
            return false;
        }
        // Local id 0 is the slot registered with the item price LiveData, and 1 is the one
        // registered with the price colour LiveData; any other id is not this binding's.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel = mViewModel;
        java.lang.String itemPrice = null;
        // Mask 0xb is bits 1, 2 and 8. If only the colour changed, the flags are 0x4 and 0x4 & 0xb
        // is 0, so the price is neither re-read nor set again; 0x4 & 0xd still runs the colour
        // blocks.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> itemPriceLiveData = viewModel != null ? viewModel.getItemPrice() : null;
            // Re-points slot 0 at the current LiveData, or at none when there is no view model, so
            // later price changes come back through onFieldChange with id 0.
            updateLiveDataRegistration(0, itemPriceLiveData);
            itemPrice = itemPriceLiveData != null ? itemPriceLiveData.getValue() : null;
        }
        java.lang.Integer priceColor = null;
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> priceColorLiveData = viewModel != null ? viewModel.getPriceColor() : null;
            // Slot 1 is re-pointed the same way, for the colour LiveData.
            updateLiveDataRegistration(1, priceColorLiveData);
            priceColor = priceColorLiveData != null ? priceColorLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, itemPrice);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null colour (no view model, no LiveData or no value yet) leaves the last colour in
            // place, since unboxing null for setTextColor would throw.
            if (priceColor != null) {
                this.priceLabel.setTextColor(priceColor);
            }
        }
    }

}
