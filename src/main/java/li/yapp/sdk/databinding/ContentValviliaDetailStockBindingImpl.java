/*
 * Sets the stock text of content_valvilia_detail_stock to an in-stock or sold-out string, read
 * from the view model's item data LiveData. A new view model (bit 1) or a change of that LiveData
 * (bit 2, through onFieldChange) marks mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the flags under the lock, re-registers the observer and sets the text. The
 * constructor's invalidateAll runs the first pass.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds content_valvilia_detail_stock. mDirtyFlags bits: 1 = viewModel, 2 = LiveData viewModel.getItemData(), 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ContentValviliaDetailStockBindingImpl extends ContentValviliaDetailStockBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, because the only views used are the root and the tagged stock view.
        sViewsWithIds = new SparseIntArray();
    }

    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ContentValviliaDetailStockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ContentValviliaDetailStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the item data LiveData; bindings[1] is the tagged stock view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stockText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside mask 0x7, so the full pass re-reads the item data and sets the text.
            mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            // Local id 0 is the slot registered with the item data LiveData.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
        li.yapp.sdk.features.valvilia.domain.entity.components.ProductDetailInfo itemData = null;
        // Mask 0x7 covers all three bits, so any pending change re-reads the item data.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<li.yapp.sdk.features.valvilia.domain.entity.components.ProductDetailInfo> itemDataLiveData = viewModel != null ? viewModel.getItemData() : null;
            // Re-points slot 0 at the current LiveData, or at none when the view model is null, so
            // its changes reach onFieldChange with id 0.
            updateLiveDataRegistration(0, itemDataLiveData);
            itemData = itemDataLiveData != null ? itemDataLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Null item data leaves the previous text shown.
            if (itemData != null) {
                // A quantity of 3 gives the in-stock string; a quantity of 0 or less gives the
                // sold-out one.
                this.stockText.setText(itemData.getStock().getQuantity() > 0 ? R.string.valvilia_binding_in_stock : R.string.valvilia_binding_sold_out);
            }
        }
    }

}
