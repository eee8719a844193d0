/*
 * Keeps the parent category header row in step with five LiveData from its cell: background, text
 * color, size, style and icon visibility, each observed in a local slot 0 to 4. A click on the row
 * root is forwarded to the view model's onClickParentCategory. setCell, setViewModel and
 * invalidateAll set bits and request a rebind, and a LiveData change reaches onFieldChange, which
 * sets that slot's bit. executeBindings clears the mask and re-reads only the LiveData whose own
 * bit, the cell bit or the full-bind bit is set. The view model is read only at click time, never
 * during a rebind.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds cell_ec_connect_category_parent. mDirtyFlags bits: 1 = cell, 2 = viewModel, 4 = LiveData cell.getBackground(), 8 = LiveData cell.getTextColor(), 16 = LiveData cell.getTextSize(), 32 = LiveData cell.getTextStyle(), 64 = LiveData cell.getIconVisibility(), 128 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class CellValviLiaCategoryParentBindingImpl extends CellValviLiaCategoryParentBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The map stays empty because the root, parentName and icon are all tagged views, in slots
        // 0, 1 and 2.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    public final View.OnClickListener mCallback1;

    public CellValviLiaCategoryParentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CellValviLiaCategoryParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local LiveData slots. Icon comes from slot 2 and parentName from slot
        // 1.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.parentName.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Source id 1 is the value that _internalCallbackOnClick switches on to reach the view
        // model.
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is in every mask that executeBindings tests, so a full bind re-reads
            // everything and attaches the click listener.
            mDirtyFlags = 0x80L;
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
        // Only the cell and viewModel ids are accepted. Any other id returns false and sets
        // nothing.
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCell(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell cell) {
        this.mCell = cell;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cell);
        super.requestRebind();
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, so a new view model only causes a rebind
            // pass that writes nothing. The click reads mViewModel when it happens.
            mDirtyFlags |= 0x2L;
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
        // Slot to bit: 0 background sets 0x4, 1 text color sets 0x8, 2 size sets 0x10, 3 style
        // sets 0x20, and 4 icon visibility sets 0x40. Each bit is one place higher than in the
        // child row, because 0x2 here belongs to the view model.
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
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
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
        li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell cell = mCell;
        li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable background = null;
        // Example: a new cell sets 0x1, which matches 0x85, 0x89, 0x91, 0xa1 and 0xc1, so all five
        // LiveData are registered again and read. A text size change alone sets 0x10, which
        // matches only 0x91.
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> backgroundLiveData = cell != null ? cell.getBackground() : null;
            // Registering again points slot 0 at the current cell's LiveData, or at null when
            // there is no cell, so later changes come back through onFieldChange with localFieldId
            // 0.
            updateLiveDataRegistration(0, backgroundLiveData);
            background = backgroundLiveData != null ? backgroundLiveData.getValue() : null;
        }
        java.lang.Integer textColor = null;
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> textColorLiveData = cell != null ? cell.getTextColor() : null;
            updateLiveDataRegistration(1, textColorLiveData);
            textColor = textColorLiveData != null ? textColorLiveData.getValue() : null;
        }
        java.lang.Float textSize = null;
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Float> textSizeLiveData = cell != null ? cell.getTextSize() : null;
            updateLiveDataRegistration(2, textSizeLiveData);
            textSize = textSizeLiveData != null ? textSizeLiveData.getValue() : null;
        }
        java.lang.Integer textStyle = null;
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> textStyleLiveData = cell != null ? cell.getTextStyle() : null;
            updateLiveDataRegistration(3, textStyleLiveData);
            textStyle = textStyleLiveData != null ? textStyleLiveData.getValue() : null;
        }
        java.lang.Integer iconVisibility = null;
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> iconVisibilityLiveData = cell != null ? cell.getIconVisibility() : null;
            updateLiveDataRegistration(4, iconVisibilityLiveData);
            iconVisibility = iconVisibilityLiveData != null ? iconVisibilityLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.mboundView0.setBackground(background);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // A null color or size leaves the view's current value in place.
            if (textColor != null) {
                this.parentName.setTextColor(textColor);
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            if (textSize != null) {
                this.parentName.setTextSize(textSize);
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // A null style unboxes to 0, the plain default typeface. A null visibility unboxes to
            // 0, View.VISIBLE.
            this.parentName.setTypeface(null, ViewDataBinding.safeUnbox(textStyle));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.icon.setVisibility(ViewDataBinding.safeUnbox(iconVisibility));
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The view model is read when the click happens, and the click is ignored if none
                // has been set.
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickParentCategory();
                }
                break;
            }
        }
    }

}
