/*
 * Binds a YLCouponCell, whose twelve display values are LiveData, into the coupon card views, and
 * forwards card and favourite taps back to the cell. setCell marks bit 0x1000, invalidateAll marks
 * bit 0x2000, and a change in any observed LiveData marks its own bit from 0x1 to 0x800; each of
 * these requests a rebind. executeBindings re-registers an observer on each LiveData, reads the
 * current values and writes all of them to the views. It attaches the two click callbacks only on
 * the 0x2000 pass. Slots, bits and registration indices must stay aligned: slot n uses bit 1<<n.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellCouponListBindingImpl extends CellCouponListBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every bound view is found by its binding tag, so no ID table is needed.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both callbacks route through _internalCallbackOnClick with source ids 1 and 2, and they read
     * mCell only when tapped.
     */
    private final android.view.View.OnClickListener mCallback2;

    public CellCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 10 slots: the root frame at 0 and the nine tagged views at 1–9,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CellCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 reserves one observer slot per LiveData, indices 0–11, as used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 12
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (li.yapp.sdk.view.custom.YLPelvaLinView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the binding tags after mapping leaves each view's tag free.
        this.mboundView0.setTag(null);
        this.card.setTag(null);
        this.image.setTag(null);
        this.textOnlyImage.setTag(null);
        this.mask.setTag(null);
        this.usedLabel.setTag(null);
        this.favorite.setTag(null);
        this.title.setTag(null);
        this.expirationDateLabel.setTag(null);
        this.expirationDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2000, which passes both the 0x3fff mask and the listener test, so the
                // next pass registers all observers, writes every value and attaches the click
                // listeners.
                mDirtyFlags = 0x2000L;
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
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.coupon.domain.YLCouponCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(li.yapp.sdk.features.coupon.domain.YLCouponCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // Bit 0x1000 passes the 0x3fff mask but not the 0x2000 test, so a new cell is
            // re-observed and redrawn without reattaching the listeners.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.cell);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes; localFieldId is the slot it was registered
        // under, and returning true makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                // Each cast relies on slot n having been registered with the matching getter in
                // executeBindings: slot 0 holds the image URL and slot 11 the mask visibility.
                return onChangeCellImageUrl((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onChangeCellImageVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeCellTextOnlyImageId((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeCellTextOnlyImageVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeCellTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 5 :
                return onChangeCellTitleVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeCellFavoriteVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeCellExpirationDateLabel((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 8 :
                return onChangeCellExpirationDate((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 9 :
                return onChangeCellUsedVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeCellUsedLabelText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 11 :
                return onChangeCellMaskVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        // An unknown slot marks nothing and schedules no rebind.
        return false;
    }
    private boolean onChangeCellImageUrl(androidx.lifecycle.LiveData<String> CellImageUrl, int fieldId) {
        // LiveData changes arrive with BR._all, so this branch is the one taken; the bit is 1 <<
        // slot, here 0x1 for slot 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellImageVisibility(androidx.lifecycle.LiveData<Integer> CellImageVisibility, int fieldId) {
        // The same rule applies with bit 0x2 for slot 1; each handler differs only in the bit it
        // sets.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellTextOnlyImageId(androidx.lifecycle.LiveData<Integer> CellTextOnlyImageId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellTextOnlyImageVisibility(androidx.lifecycle.LiveData<Integer> CellTextOnlyImageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellTitle(androidx.lifecycle.LiveData<String> CellTitle, int fieldId) {
        // Example: a new title posted to the title LiveData (slot 4) sets 0x10; the next pass
        // passes the 0x3fff mask and rewrites every view, not only the title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellTitleVisibility(androidx.lifecycle.LiveData<Integer> CellTitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellFavoriteVisibility(androidx.lifecycle.LiveData<Integer> CellFavoriteVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellExpirationDateLabel(androidx.lifecycle.LiveData<String> CellExpirationDateLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellExpirationDate(androidx.lifecycle.LiveData<String> CellExpirationDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellUsedVisibility(androidx.lifecycle.LiveData<Integer> CellUsedVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellUsedLabelText(androidx.lifecycle.LiveData<String> CellUsedLabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellMaskVisibility(androidx.lifecycle.LiveData<Integer> CellMaskVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 11 maps to 0x800, the highest LiveData bit; 0x1000 and 0x2000 belong to
                    // setCell and invalidateAll.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means any bit set during this pass
            // starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.coupon.domain.YLCouponCell cell = mCell;
        // All locals start null, so with no cell each view receives null or a value unboxed to 0.
        androidx.lifecycle.LiveData<String> cellImageUrl = null;
        String cellImageUrlValue = null;
        androidx.lifecycle.LiveData<Integer> cellImageVisibility = null;
        Integer cellImageVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> cellTextOnlyImageId = null;
        Integer cellTextOnlyImageIdValue = null;
        androidx.lifecycle.LiveData<Integer> cellTextOnlyImageVisibility = null;
        Integer cellTextOnlyImageVisibilityValue = null;
        androidx.lifecycle.LiveData<String> cellTitle = null;
        String cellTitleValue = null;
        androidx.lifecycle.LiveData<Integer> cellTitleVisibility = null;
        Integer cellTitleVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> cellFavoriteVisibility = null;
        Integer cellFavoriteVisibilityValue = null;
        androidx.lifecycle.LiveData<String> cellExpirationDateLabel = null;
        String cellExpirationDateLabelValue = null;
        androidx.lifecycle.LiveData<String> cellExpirationDate = null;
        String cellExpirationDateValue = null;
        androidx.lifecycle.LiveData<Integer> cellUsedVisibility = null;
        Integer cellUsedVisibilityValue = null;
        androidx.lifecycle.LiveData<String> cellUsedLabelText = null;
        String cellUsedLabelTextValue = null;
        androidx.lifecycle.LiveData<Integer> cellMaskVisibility = null;
        Integer cellMaskVisibilityValue = null;
        // Any dirty bit passes this mask, so every change re-reads all twelve values.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // With mCell null the getter is skipped and null is registered, which drops the
            // observer held in that slot.
            cellImageUrl = cell != null ? cell.getImageUrl() : null;
            // Registering the same LiveData again keeps the existing observer, while a different
            // one replaces it, so a recycled card stops listening to its previous cell.
            updateLiveDataRegistration(0, cellImageUrl);
            if (cellImageUrl != null) {
                // getValue returns the value held now, which is null before the LiveData has been
                // given a value.
                cellImageUrlValue = cellImageUrl.getValue();
            }
            cellImageVisibility = cell != null ? cell.getImageVisibility() : null;
            updateLiveDataRegistration(1, cellImageVisibility);
            if (cellImageVisibility != null) {
                cellImageVisibilityValue = cellImageVisibility.getValue();
            }
            // The text-only image is an Integer resource id from the cell, later unboxed to 0 when
            // absent.
            cellTextOnlyImageId = cell != null ? cell.getTextOnlyImageId() : null;
            updateLiveDataRegistration(2, cellTextOnlyImageId);
            if (cellTextOnlyImageId != null) {
                cellTextOnlyImageIdValue = cellTextOnlyImageId.getValue();
            }
            cellTextOnlyImageVisibility = cell != null ? cell.getTextOnlyImageVisibility() : null;
            updateLiveDataRegistration(3, cellTextOnlyImageVisibility);
            if (cellTextOnlyImageVisibility != null) {
                cellTextOnlyImageVisibilityValue = cellTextOnlyImageVisibility.getValue();
            }
            cellTitle = cell != null ? cell.getTitle() : null;
            // LiveData is observed only once a LifecycleOwner has been set on the binding; without
            // one, values are still read on each pass, but later posts trigger no rebind.
            updateLiveDataRegistration(4, cellTitle);
            if (cellTitle != null) {
                cellTitleValue = cellTitle.getValue();
            }
            cellTitleVisibility = cell != null ? cell.getTitleVisibility() : null;
            updateLiveDataRegistration(5, cellTitleVisibility);
            if (cellTitleVisibility != null) {
                cellTitleVisibilityValue = cellTitleVisibility.getValue();
            }
            cellFavoriteVisibility = cell != null ? cell.getFavoriteVisibility() : null;
            updateLiveDataRegistration(6, cellFavoriteVisibility);
            if (cellFavoriteVisibility != null) {
                cellFavoriteVisibilityValue = cellFavoriteVisibility.getValue();
            }
            cellExpirationDateLabel = cell != null ? cell.getExpirationDateLabel() : null;
            updateLiveDataRegistration(7, cellExpirationDateLabel);
            if (cellExpirationDateLabel != null) {
                cellExpirationDateLabelValue = cellExpirationDateLabel.getValue();
            }
            cellExpirationDate = cell != null ? cell.getExpirationDate() : null;
            updateLiveDataRegistration(8, cellExpirationDate);
            if (cellExpirationDate != null) {
                cellExpirationDateValue = cellExpirationDate.getValue();
            }
            cellUsedVisibility = cell != null ? cell.getUsedVisibility() : null;
            updateLiveDataRegistration(9, cellUsedVisibility);
            if (cellUsedVisibility != null) {
                cellUsedVisibilityValue = cellUsedVisibility.getValue();
            }
            cellUsedLabelText = cell != null ? cell.getUsedLabelText() : null;
            updateLiveDataRegistration(10, cellUsedLabelText);
            if (cellUsedLabelText != null) {
                cellUsedLabelTextValue = cellUsedLabelText.getValue();
            }
            cellMaskVisibility = cell != null ? cell.getMaskVisibility() : null;
            // Slot 11 is the last slot: the constructor's count of 12 and the bit layout of
            // mDirtyFlags both assume exactly these twelve registrations.
            updateLiveDataRegistration(11, cellMaskVisibility);
            if (cellMaskVisibility != null) {
                cellMaskVisibilityValue = cellMaskVisibility.getValue();
            }
        }
        // Uses the same mask as above, so the view writes happen exactly when the values were
        // read.
        if ((dirtyFlags & 0x3fffL) != 0) {
            li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.image, cellImageUrlValue);
            // safeUnbox turns a missing visibility into 0, which is View.VISIBLE, so an unset
            // LiveData leaves the image shown.
            this.image.setVisibility(ViewDataBinding.safeUnbox(cellImageVisibilityValue));
            // A missing resource id is passed as 0.
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setImageResourceId(this.textOnlyImage, ViewDataBinding.safeUnbox(cellTextOnlyImageIdValue));
            this.textOnlyImage.setVisibility(ViewDataBinding.safeUnbox(cellTextOnlyImageVisibilityValue));
            // A null title value goes to setText, so an unset title LiveData empties the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cellTitleValue);
            this.title.setVisibility(ViewDataBinding.safeUnbox(cellTitleVisibilityValue));
            this.favorite.setVisibility(ViewDataBinding.safeUnbox(cellFavoriteVisibilityValue));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDateLabel, cellExpirationDateLabelValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDate, cellExpirationDateValue);
            // The used label takes both its visibility and its text from two separate LiveData.
            this.usedLabel.setVisibility(ViewDataBinding.safeUnbox(cellUsedVisibilityValue));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedLabel, cellUsedLabelTextValue);
            // The mask's visibility comes from its own LiveData, independent of the used label.
            this.mask.setVisibility(ViewDataBinding.safeUnbox(cellMaskVisibilityValue));
        }
        // Only the invalidateAll pass attaches listeners; they read mCell at each tap, so later
        // cells reuse them.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.card.setOnClickListener(mCallback1);
            // The favourite gets its callback through this adapter instead of setOnClickListener.
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setOnClickAnimationListener(this.favorite, mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The tapped view is passed on to the cell; with no cell bound, the tap does
                // nothing.
                li.yapp.sdk.features.coupon.domain.YLCouponCell cell = mCell; if (cell != null) { cell.onCouponClick(callbackArg_0); }
                break;
            }
            case 2: {
                // Favourite taps call the cell without passing the view.
                li.yapp.sdk.features.coupon.domain.YLCouponCell cell = mCell; if (cell != null) { cell.onFavoriteClick(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3fffL;
    /* flag mapping
        flag 0 (0x1L): cellImageUrl
        flag 1 (0x2L): cellImageVisibility
        flag 2 (0x4L): cellTextOnlyImageId
        flag 3 (0x8L): cellTextOnlyImageVisibility
        flag 4 (0x10L): cellTitle
        flag 5 (0x20L): cellTitleVisibility
        flag 6 (0x40L): cellFavoriteVisibility
        flag 7 (0x80L): cellExpirationDateLabel
        flag 8 (0x100L): cellExpirationDate
        flag 9 (0x200L): cellUsedVisibility
        flag 10 (0x400L): cellUsedLabelText
        flag 11 (0x800L): cellMaskVisibility
        flag 12 (0x1000L): cell
        flag 13 (0x2000L): null
    flag mapping end*/
    //end
}
