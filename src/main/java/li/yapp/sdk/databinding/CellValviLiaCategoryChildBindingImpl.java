/*
 * Keeps the child category row in step with its cell. The name and arrow come straight from the
 * cell. Background, text color, size, style and icon visibility come from five LiveData the cell
 * exposes, each observed in its own local slot 0 to 4. setCell or invalidateAll set bits and
 * request a rebind, and a LiveData change reaches onFieldChange, which sets that slot's bit.
 * executeBindings clears the mask, re-reads only the LiveData whose own bit, the cell bit or the
 * full-bind bit is set, and writes those values to the views.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds cell_ec_connect_category_child. mDirtyFlags bits: 1 = cell, 2 = LiveData cell.getBackground(), 4 = LiveData cell.getTextColor(), 8 = LiveData cell.getTextSize(), 16 = LiveData cell.getTextStyle(), 32 = LiveData cell.getIconVisibility(), 64 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class CellValviLiaCategoryChildBindingImpl extends CellValviLiaCategoryChildBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 2.
        sViewsWithIds.put(R.id.arrow, 3);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0. It receives the background and the click listener.
     */
    public final android.widget.LinearLayout mboundView0;
    public final View.OnClickListener mCallback1;

    public CellValviLiaCategoryChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CellValviLiaCategoryChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable slots, one per LiveData registered in
        // executeBindings. Arrow comes from slot 3 (found by id), childName from slot 1 and icon
        // from slot 2.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that the tagged views carried. Arrow is found by id only, so it
        // has no such tag to clear.
        this.mboundView0.setTag(null);
        this.childName.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Source id 1 is the value that _internalCallbackOnClick switches on to reach the cell's
        // onClick.
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is in every mask that executeBindings tests, so a full bind re-reads and
            // writes everything and attaches the click listener.
            mDirtyFlags = 0x40L;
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
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCell(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell cell) {
        this.mCell = cell;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks on this binding are told that BR.cell changed, and then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BR.cell);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives as BR._all and marks its own bit.
        if (fieldId != BR._all) {
            return false;
        }
        // Slot numbers match the updateLiveDataRegistration calls: 0 background sets 0x2, 1 text
        // color sets 0x4, 2 size sets 0x8, 3 style sets 0x10, and 4 icon visibility sets 0x20.
        // Returning true tells the base class a rebind is needed.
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
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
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
        li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell cell = mCell;
        android.graphics.drawable.Drawable background = null;
        // Example: if only the text color LiveData fires, the mask is 0x4. 0x4 & 0x45 is nonzero
        // while 0x43, 0x49, 0x51 and 0x61 give zero, so only the color is re-read and applied. A
        // new cell (0x1) or a full bind (0x40) matches all five masks.
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> backgroundLiveData = cell != null ? cell.getBackground() : null;
            // Registering again on each pass points slot 0 at the current cell's LiveData, so
            // changes on a newly set cell's LiveData are what set bit 0x2. With a null cell, null
            // is registered for the slot.
            updateLiveDataRegistration(0, backgroundLiveData);
            // A null LiveData or one without a value gives null here. The writes below handle that
            // null.
            background = backgroundLiveData != null ? backgroundLiveData.getValue() : null;
        }
        java.lang.Integer textColor = null;
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> textColorLiveData = cell != null ? cell.getTextColor() : null;
            updateLiveDataRegistration(1, textColorLiveData);
            textColor = textColorLiveData != null ? textColorLiveData.getValue() : null;
        }
        java.lang.Float textSize = null;
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Float> textSizeLiveData = cell != null ? cell.getTextSize() : null;
            updateLiveDataRegistration(2, textSizeLiveData);
            textSize = textSizeLiveData != null ? textSizeLiveData.getValue() : null;
        }
        java.lang.Integer textStyle = null;
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> textStyleLiveData = cell != null ? cell.getTextStyle() : null;
            updateLiveDataRegistration(3, textStyleLiveData);
            textStyle = textStyleLiveData != null ? textStyleLiveData.getValue() : null;
        }
        java.lang.Integer iconVisibility = null;
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> iconVisibilityLiveData = cell != null ? cell.getIconVisibility() : null;
            updateLiveDataRegistration(4, iconVisibilityLiveData);
            iconVisibility = iconVisibilityLiveData != null ? iconVisibilityLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // A null background is applied as is, which removes the row's background.
            this.mboundView0.setBackground(background);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // A null color or size leaves the view's current value in place, unlike style and
            // visibility below.
            if (textColor != null) {
                this.childName.setTextColor(textColor);
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            if (textSize != null) {
                this.childName.setTextSize(textSize);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // safeUnbox turns a null style into 0, which together with the null typeface sets the
            // plain default typeface.
            this.childName.setTypeface(null, ViewDataBinding.safeUnbox(textStyle));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null visibility unboxes to 0, which is View.VISIBLE, so the icon shows until its
            // LiveData holds a value.
            this.icon.setVisibility(ViewDataBinding.safeUnbox(iconVisibility));
        }
        // Mask 0x41 means the name and arrow are written only on a new cell or a full bind, and
        // LiveData changes never rewrite them. A null cell leaves the previous text and arrow
        // visibility in place.
        if ((dirtyFlags & 0x41L) != 0) {
            if (cell != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childName, cell.getCategory().getLabel());
                this.arrow.setVisibility(cell.getArrowVisibility());
            }
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The cell is read when the click happens, so a click after setCell reaches the new cell,
        // and a click with no cell is ignored.
        switch (sourceId) {
            case 1: {
                li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell cell = mCell;
                if (cell != null) {
                    cell.onClick();
                }
                break;
            }
        }
    }

}
