/*
 * Fills the placeholder text view from a SelectComponentInfo. setComponentInfo stores the value,
 * marks bit 1 dirty and asks for a rebind; executeBindings later copies the placeholder text and
 * its colour onto the view. The dirty bits are read and cleared under the object lock, so setters
 * and the rebind pass can run on different threads without losing a change. The constructor maps
 * the layout's views into slots, clears their tags and invalidates everything, so the first pass
 * is a full bind.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_selector_component_placeholder. mDirtyFlags bits: 1 = componentInfo, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2SelectorComponentPlaceholderBindingImpl extends ItemForm2SelectorComponentPlaceholderBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with the
     * full-bind bit before any pass runs.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2SelectorComponentPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemForm2SelectorComponentPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the placeholder text view and slot 0 the root LinearLayout, as mapBindings
        // filled them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags were only needed to find the views in mapBindings; they are removed once
        // the views are held in fields.
        this.mboundView0.setTag(null);
        this.placeholderText.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because bit 2 alone already makes every block of
            // executeBindings run.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings resets the
            // flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller that this layout does not
        // declare that variable.
        if (BR.componentInfo == variableId) {
            // A value of any other type throws ClassCastException here.
            setComponentInfo((li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo componentInfo) {
        this.mComponentInfo = componentInfo;
        synchronized (this) {
            // OR keeps the bits that other calls set before the pending pass ran.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself hear of the change first; requestRebind then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.componentInfo);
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
            // Taking a copy and then clearing under the lock means a setter called during this
            // pass sets a fresh bit and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo componentInfo = mComponentInfo;
        // 0x3 covers bit 1 and bit 2, so the block runs after setComponentInfo or invalidateAll;
        // for example 0x1 & 0x3 = 1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null component info nothing is written, so the view keeps the text and colour
            // it last had.
            if (componentInfo != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeholderText, componentInfo.getPlaceholder());
                this.placeholderText.setTextColor(componentInfo.getAppearance().getPlaceholderTextColor());
            }
        }
    }

}
