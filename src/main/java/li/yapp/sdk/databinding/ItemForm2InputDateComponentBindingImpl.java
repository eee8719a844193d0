/*
 * Drives the date-input row from its five bound values. Each setter stores its value, ORs in its
 * own bit and requests a rebind; executeBindings then tests bit masks and updates only the views
 * tied to what changed. Appearance sets the root margins and padding, the label color and
 * collapsed size, and the edits' text color. Field info sets the hints, the label and the enabled
 * state, and each show flag sets one edit's visibility. The constructor maps nine slots, clears
 * the tags of the five tagged views and calls invalidateAll, so bit 32 runs every block once.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_input_date_component. mDirtyFlags bits: 1 = appearance, 2 = fieldInfo, 4 = showDay, 8 = showMonth, 16 = showYear, 32 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2InputDateComponentBindingImpl extends ItemForm2InputDateComponentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 4.
        sViewsWithIds.put(R.id.edit_container, 5);
        sViewsWithIds.put(R.id.info_message, 6);
        sViewsWithIds.put(R.id.error_message, 7);
        sViewsWithIds.put(R.id.sub_components, 8);
    }

    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root LinearLayout that receives the appearance margins and padding.
     */
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2InputDateComponentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemForm2InputDateComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 hold year, month and day, but the base constructor takes day, month, year,
        // so the indices run 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (li.yapp.sdk.features.form2.presentation.view.customview.FloatingLabelLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the five tagged views (slots 0 to 4) have tags to clear; the id-only views in slots
        // 5 to 8 are left alone.
        this.mboundView0.setTag(null);
        this.editYear.setTag(null);
        this.editMonth.setTag(null);
        this.editDay.setTag(null);
        this.floatingLabelLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the full-bind bit. Every mask below includes 0x20, so all blocks run.
            mDirtyFlags = 0x20L;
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
            setAppearance((li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Appearance) variable);
        }
        else if (BR.fieldInfo == variableId) {
            setFieldInfo((li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Field) variable);
        }
        else if (BR.showDay == variableId) {
            // safeUnbox turns a null Boolean into false, so passing null hides that edit on the
            // next pass.
            setShowDay(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else if (BR.showMonth == variableId) {
            setShowMonth(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else if (BR.showYear == variableId) {
            setShowYear(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Appearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setFieldInfo(li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Field fieldInfo) {
        this.mFieldInfo = fieldInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fieldInfo);
        super.requestRebind();
    }

    @Override
    public void setShowDay(boolean showDay) {
        this.mShowDay = showDay;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showDay);
        super.requestRebind();
    }

    @Override
    public void setShowMonth(boolean showMonth) {
        this.mShowMonth = showMonth;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showMonth);
        super.requestRebind();
    }

    @Override
    public void setShowYear(boolean showYear) {
        this.mShowYear = showYear;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showYear);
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
        li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Appearance appearance = mAppearance;
        li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Field fieldInfo = mFieldInfo;
        boolean showDay = mShowDay;
        boolean showMonth = mShowMonth;
        boolean showYear = mShowYear;
        // 0x21 means appearance (1) or full bind (32). For example, setAppearance alone leaves the
        // flags at 0x1, and 0x1 & 0x21 = 1, so this block runs while the show-flag blocks (0x30,
        // 0x28, 0x24) do not.
        if ((dirtyFlags & 0x21L) != 0) {
            if (appearance != null) {
                // Reuses margin params when the root has them, otherwise builds match-parent by
                // wrap-content ones; left and right margins keep their old values.
                android.view.ViewGroup.MarginLayoutParams rootParams = this.mboundView0.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams
                        ? (android.view.ViewGroup.MarginLayoutParams) this.mboundView0.getLayoutParams()
                        : new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                rootParams.topMargin = appearance.getMargin().getTop();
                rootParams.bottomMargin = appearance.getMargin().getBottom();
                this.mboundView0.setLayoutParams(rootParams);
                // Takes all four padding sides from the appearance, in the left, top, right,
                // bottom order that setPadding expects.
                this.mboundView0.setPadding(appearance.getPadding().getLeft(), appearance.getPadding().getTop(), appearance.getPadding().getRight(), appearance.getPadding().getBottom());
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // 0x30 means showYear (16) or full bind. GONE rather than INVISIBLE, so a hidden edit
            // gives up its space in the row.
            this.editYear.setVisibility(showYear ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x28 means showMonth (8) or full bind.
        if ((dirtyFlags & 0x28L) != 0) {
            this.editMonth.setVisibility(showMonth ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x24 means showDay (4) or full bind.
        if ((dirtyFlags & 0x24L) != 0) {
            this.editDay.setVisibility(showDay ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x22 means fieldInfo (2) or full bind.
        if ((dirtyFlags & 0x22L) != 0) {
            if (fieldInfo != null) {
                this.editYear.setHint(fieldInfo.getYearPlaceholder());
                this.editMonth.setHint(fieldInfo.getMonthPlaceholder());
                this.editDay.setHint(fieldInfo.getDayPlaceholder());
                // A readonly field disables all three edits together, whatever their visibility.
                this.editYear.setEnabled(!fieldInfo.getReadonly());
                this.editMonth.setEnabled(!fieldInfo.getReadonly());
                this.editDay.setEnabled(!fieldInfo.getReadonly());
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Runs even when fieldInfo is null, so clearing the field info also clears the label.
            this.floatingLabelLayout.setLabel(fieldInfo != null ? fieldInfo.getName() : null);
        }
        // Uses the same appearance mask as the margin block, so both update together on a new
        // appearance or a full bind.
        if ((dirtyFlags & 0x21L) != 0) {
            if (appearance != null) {
                this.floatingLabelLayout.setLabelTextColor(appearance.getItemTitle().getColor());
                this.floatingLabelLayout.setCollapsedLabelTextSize(appearance.getItemTitle().getSize());
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            if (appearance != null) {
                // The color is read once and applied to all three edits, so they always match.
                int color = appearance.getText().getColor();
                this.editYear.setTextColor(color);
                this.editMonth.setTextColor(color);
                this.editDay.setTextColor(color);
            }
        }
    }

}
