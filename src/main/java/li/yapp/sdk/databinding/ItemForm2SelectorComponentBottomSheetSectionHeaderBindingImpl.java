/*
 * Sets a section header's title from a string, shows or hides its divider, and colors both from a
 * BottomSheetAppearance. Setters store the value, set one dirty bit under the lock and request a
 * rebind. executeBindings takes and clears the bits and runs each block whose mask matches. The
 * constructor maps three tagged slots with no id-only views, clears their tags, stores the binding
 * on the root and requests a full bind.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_selector_component_bottom_sheet_section_header. mDirtyFlags bits: 1 = appearance, 2 = showDivider, 4 = text, 8 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2SelectorComponentBottomSheetSectionHeaderBindingImpl extends ItemForm2SelectorComponentBottomSheetSectionHeaderBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The map stays empty: every view here is found through its tag, none by id alone.
        sViewsWithIds = new SparseIntArray();
    }

    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2SelectorComponentBottomSheetSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemForm2SelectorComponentBottomSheetSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-bind bit, and it appears in all three masks below.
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
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance) variable);
        }
        else if (BR.showDivider == variableId) {
            // A null Boolean unboxes to false here, which hides the divider.
            setShowDivider(ViewDataBinding.safeUnbox((Boolean) variable));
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
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }

    @Override
    public void setText(java.lang.String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            // Clears the bits under the lock, so a set call made during the pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance appearance = mAppearance;
        boolean showDivider = mShowDivider;
        java.lang.String text = mText;
        // 0xc is text (4) plus full bind (8). For example, setText alone leaves 0x4, which matches
        // only this mask, so just the title text is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Uses GONE, so a hidden divider takes no space under the title.
            this.divider.setVisibility(showDivider ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With no appearance, the title and divider keep their current colors.
            if (appearance != null) {
                // The title uses the secondary text color, the same color the rows use for their
                // descriptions.
                this.titleText.setTextColor(appearance.getSecondaryText().getColor());
                this.divider.setBackgroundColor(appearance.getBorder().getColor());
            }
        }
    }

}
