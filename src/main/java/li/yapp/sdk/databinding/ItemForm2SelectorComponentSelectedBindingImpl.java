/*
 * Turns four values into the look of a selected-item row. Each setter stores its value, ORs in its
 * own dirty bit and requests a rebind. executeBindings then takes a copy of the bits and clears
 * them under the lock, reads all four fields, and runs only the blocks whose mask meets a set bit.
 * Every mask also holds bit 16, so a full bind runs them all. The group label follows groupName,
 * the item text follows text, the remove button's visibility depends on both readonly and
 * appearance, and all colours come from appearance.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_selector_component_selected. mDirtyFlags bits: 1 = appearance, 2 = groupName, 4 = readonly, 8 = text, 16 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2SelectorComponentSelectedBindingImpl extends ItemForm2SelectorComponentSelectedBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Overwritten with 0x10 by the constructor's invalidateAll before any pass runs.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2SelectorComponentSelectedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemForm2SelectorComponentSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 hold groupLabel, itemText and btnRemove; slot 0 is the root LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.groupLabel.setTag(null);
        this.itemText.setTag(null);
        this.btnRemove.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask in executeBindings, so one full pass sets text, visibility
            // and colours on all views.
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
            setAppearance((li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance) variable);
        }
        else if (BR.groupName == variableId) {
            setGroupName((java.lang.String) variable);
        }
        else if (BR.readonly == variableId) {
            // safeUnbox turns a null Boolean into false, so a null readonly lets the remove button
            // show when the appearance allows it.
            setReadonly(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            // Bits from several setters collect between passes; for example, setText then
            // setGroupName gives 0x8 | 0x2 = 0xA, and a single pass runs both the text block and
            // the group block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setGroupName(java.lang.String groupName) {
        this.mGroupName = groupName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.groupName);
        super.requestRebind();
    }

    @Override
    public void setReadonly(boolean readonly) {
        this.mReadonly = readonly;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.readonly);
        super.requestRebind();
    }

    @Override
    public void setText(java.lang.String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.text);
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
            // The copy is taken and cleared under the lock, so a setter called during the pass
            // schedules a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four fields are read even when only one bit is set, because a block can need a value
        // whose own bit is clear, such as appearance in the readonly block.
        li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance appearance = mAppearance;
        java.lang.String groupName = mGroupName;
        boolean readonly = mReadonly;
        java.lang.String text = mText;
        // 0x12 is the groupName bit or the full-bind bit.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupLabel, groupName);
            // GONE for a null or empty name, so the label takes no space; any other name, even one
            // of only spaces, makes it visible.
            this.groupLabel.setVisibility(groupName != null && !groupName.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x18 is the text bit or the full-bind bit.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, text);
        }
        // 0x15 holds appearance, readonly and full bind, since the visibility reads both values;
        // for example, setReadonly(true) gives 0x4, 0x4 & 0x15 = 4, and the button is hidden.
        if ((dirtyFlags & 0x15L) != 0) {
            // Visible only when the row is editable, an appearance is set and that appearance
            // enables the clear button.
            this.btnRemove.setVisibility(!readonly && appearance != null && appearance.getEnableClearButton() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x11 is the appearance bit or the full-bind bit; a null appearance leaves all three
        // colours unchanged.
        if ((dirtyFlags & 0x11L) != 0) {
            if (appearance != null) {
                this.itemText.setTextColor(appearance.getText().getColor());
                this.groupLabel.setTextColor(appearance.getGroup().getColor());
                // The colour filter tints the button's image with the clear button colour.
                this.btnRemove.setColorFilter(appearance.getClearButtonColor());
            }
        }
    }

}
