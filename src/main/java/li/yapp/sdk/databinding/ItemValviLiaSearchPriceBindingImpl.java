/*
 * Keeps a price search row in step with its variables. The section name comes from
 * SearchPriceInfo, and the min and max inputs show the values of the item's two LiveData. The
 * inputs report focus changes and the max field's IME action back to the item. The LiveData are
 * observed fields 0 and 1, so a change sets only its own bit and the rebind rewrites only that
 * input.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_ec_connect_search_price. mDirtyFlags bits: 1 = priceInfo, 2 = priceItem, 4 = LiveData priceItem.getMinPrice(), 8 = LiveData priceItem.getMaxPrice(), 16 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemValviLiaSearchPriceBindingImpl extends ItemValviLiaSearchPriceBinding {

    /**
     * Empty because every view here is tagged, so mapBindings finds all of them by tag in slots 0
     * to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemValviLiaSearchPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemValviLiaSearchPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, one for each LiveData; the views arrive as
        // maxPrice in slot 3, minPrice in slot 2 and sectionName in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionName.setTag(null);
        this.minPrice.setTag(null);
        this.maxPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-bind bit 0x10 is part of every mask below, so a full bind runs every block
            // and attaches the listeners.
            mDirtyFlags = 0x10L;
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
        if (BR.priceInfo == variableId) {
            setPriceInfo((li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo) variable);
        }
        else if (BR.priceItem == variableId) {
            setPriceItem((li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPriceInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo priceInfo) {
        this.mPriceInfo = priceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceInfo);
        super.requestRebind();
    }

    @Override
    public void setPriceItem(li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem priceItem) {
        this.mPriceItem = priceItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.priceItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives as BR._all and marks its own bit.
        if (fieldId != BR._all) {
            return false;
        }
        // Field 0 is the min-price LiveData and field 1 the max-price one, matching the ids given
        // to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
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
        li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo priceInfo = mPriceInfo;
        li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem priceItem = mPriceItem;
        java.lang.String minPriceText = null;
        // 0x16 = 16 + 4 + 2, which is a full bind, a min-price change or a new priceItem; a
        // min-price change alone gives 0x4, which fails 0x1a (16 + 8 + 2), so only the min input
        // is rewritten.
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> minPriceTextLiveData = priceItem != null ? priceItem.getMinPrice() : null;
            // Registering on each pass lets a new priceItem's LiveData replace the old one in slot
            // 0, and a null one ends the observation; changes reach onFieldChange only once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, minPriceTextLiveData);
            // A null item, a null LiveData or a LiveData with no value all give null text.
            minPriceText = minPriceTextLiveData != null ? minPriceTextLiveData.getValue() : null;
        }
        java.lang.String maxPriceText = null;
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> maxPriceTextLiveData = priceItem != null ? priceItem.getMaxPrice() : null;
            updateLiveDataRegistration(1, maxPriceTextLiveData);
            maxPriceText = maxPriceTextLiveData != null ? maxPriceTextLiveData.getValue() : null;
        }
        // 0x11 is a full bind or a new priceInfo; a null priceInfo writes null, so no section name
        // is shown.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionName, priceInfo != null ? priceInfo.getSectionName() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its content already
            // matches, so a value the user just typed is not rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minPrice, minPriceText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxPrice, maxPriceText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Focus changes and the IME action are handed to the item bound at the time.
            this.minPrice.setOnFocusChangeListener((v, hasFocus) -> {
                // The item is read when focus changes rather than when the listener was set, so a
                // later setPriceItem takes effect without attaching the listener again.
                li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem item = mPriceItem;
                if (item != null) {
                    item.onMinPriceFocusChange(hasFocus);
                }
            });
            this.maxPrice.setOnFocusChangeListener((v, hasFocus) -> {
                li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem item = mPriceItem;
                if (item != null) {
                    item.onMaxPriceFocusChange(hasFocus);
                }
            });
            this.maxPrice.setOnEditorActionListener((v, actionId, event) -> {
                li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem item = mPriceItem;
                // With no item bound it returns false, and the action is left unconsumed.
                return item != null && item.onMaxPriceEditorAction(v, actionId);
            });
        }
    }

}
