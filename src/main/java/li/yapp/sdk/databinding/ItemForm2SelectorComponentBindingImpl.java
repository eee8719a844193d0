/*
 * Keeps the selector's container in step with the readonly flag: while readonly is true, the
 * container is neither enabled nor focusable. Setters store the value, set a dirty bit under the
 * lock and request a rebind. executeBindings then takes and clears the bits and applies only the
 * blocks whose mask matches. The constructor maps the root, the container and two id-only message
 * views into slots 0 to 3, then ends with invalidateAll so the first pass is a full bind.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_selector_component. mDirtyFlags bits: 1 = appearance, 2 = readonly, 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2SelectorComponentBindingImpl extends ItemForm2SelectorComponentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.info_message, 2);
        // Slot 3 matches the cast of bindings[3] to errorMessage in the constructor, and slot 2
        // feeds infoMessage.
        sViewsWithIds.put(R.id.error_message, 3);
    }

    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2SelectorComponentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemForm2SelectorComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance) variable);
        }
        else if (BR.readonly == variableId) {
            // safeUnbox turns a null Boolean into false, so passing null through setVariable
            // leaves the field editable.
            setReadonly(ViewDataBinding.safeUnbox((Boolean) variable));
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setReadonly(boolean readonly) {
        this.mReadonly = readonly;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.readonly);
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
            // Clears the bits inside the lock, so any bits a setter sets during this pass wait for
            // the next one.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance appearance = mAppearance;
        boolean readonly = mReadonly;
        // Mask 0x6 is readonly (2) plus full bind (4). For example, setAppearance alone leaves
        // 0x1, and 0x1 & 0x6 is 0, so nothing here changes.
        if ((dirtyFlags & 0x6L) != 0) {
            this.selectedItems.setEnabled(!readonly);
            // Sets focusable along with enabled, because a disabled view can still take focus.
            this.selectedItems.setFocusable(!readonly);
        }
    }

}
