/*
 * Paints one bottom sheet row from an Item, a selected flag, a divider flag and a
 * BottomSheetAppearance. Each setter sets one dirty bit under the lock and requests a rebind.
 * executeBindings snapshots and clears the bits, then runs four blocks whose masks say which
 * variables each one depends on. The appearance block also reads isSelected to pick the name
 * color, so a change of selection repaints the colors as well as the check mark. The constructor
 * maps five slots, clears the view tags, stores the binding on the root and ends with a full-bind
 * request.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_selector_component_bottom_sheet. mDirtyFlags bits: 1 = appearance, 2 = isSelected, 4 = item, 8 = showDivider, 16 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2SelectorComponentBottomSheetBindingImpl extends ItemForm2SelectorComponentBottomSheetBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 3.
        sViewsWithIds.put(R.id.description_text, 4);
    }

    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2SelectorComponentBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemForm2SelectorComponentBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order in bindings does not follow parameter order: check is 2, descriptionText is 4
        // (the id-only slot), divider is 3 and nameText is 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.check.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-bind bit; it appears in every mask below, so all four blocks run.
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
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance) variable);
        }
        else if (BR.isSelected == variableId) {
            // safeUnbox maps a null Boolean to false, so passing null through setVariable hides
            // the check mark.
            setIsSelected(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else if (BR.item == variableId) {
            setItem((li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Item) variable);
        }
        else if (BR.showDivider == variableId) {
            setShowDivider(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    @Override
    public void setItem(li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Item item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showDivider);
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
        li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance appearance = mAppearance;
        boolean isSelected = mIsSelected;
        li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Item item = mItem;
        boolean showDivider = mShowDivider;
        // Mask 0x14 is item (4) plus full bind (16), so only a new item or a full bind rewrites
        // the texts.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, item != null ? item.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, item != null ? item.getDescription() : null);
            // The description view shows only when there is an item with a non-empty description;
            // a null item hides it.
            this.descriptionText.setVisibility(item != null && !item.getDescription().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Uses INVISIBLE rather than GONE, so the row keeps the check mark's space whether or
            // not it is selected.
            this.check.setVisibility(isSelected ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.divider.setVisibility(showDivider ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Mask 0x13 is appearance (1), isSelected (2) and full bind (16). For example,
        // setIsSelected alone leaves 0x2, which matches 0x12 and 0x13 but not 0x14 or 0x18, so the
        // check mark and colors update while the texts and divider stay as they are.
        if ((dirtyFlags & 0x13L) != 0) {
            // A null appearance skips all color work and leaves the colors from the last pass.
            if (appearance != null) {
                this.mboundView0.setBackgroundColor(appearance.getBackgroundColor());
                this.nameText.setTextColor(isSelected ? appearance.getSelectedTextColor() : appearance.getText().getColor());
                this.descriptionText.setTextColor(appearance.getSecondaryText().getColor());
                // Tints the check mark with the same selected color the name uses when the row is
                // selected.
                this.check.setColorFilter(appearance.getSelectedTextColor());
                this.divider.setBackgroundColor(appearance.getBorder().getColor());
            }
        }
    }

}
