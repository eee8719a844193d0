/*
 * Base type for the date-input row binding. It holds the year, month and day EditTexts, their
 * container, the FloatingLabelLayout, the info and error TextViews, the sub-component
 * LinearLayout, and the five values the row is bound to. Callers pass appearance, field info and
 * three show flags through the abstract setters; the subclass stores each value, marks its dirty
 * bit and schedules a rebind. The static factories inflate or bind item_form2_input_date_component
 * through ViewDataBinding and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_input_date_component layout. One date field: year, month and day edits inside the floating label, the info and error lines, and the rows of further fields.
 */
public abstract class ItemForm2InputDateComponentBinding extends ViewDataBinding {
    public final android.widget.LinearLayout editContainer;
    public final android.widget.EditText editDay;
    public final android.widget.EditText editMonth;
    public final android.widget.EditText editYear;
    public final android.widget.TextView errorMessage;
    public final li.yapp.sdk.features.form2.presentation.view.customview.FloatingLabelLayout floatingLabelLayout;
    public final android.widget.TextView infoMessage;
    public final android.widget.LinearLayout subComponents;
    /**
     * Null until set. While it is null, the subclass leaves the margins, padding, label styling
     * and text colors as they were.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Appearance mAppearance;
    /**
     * Null until set. While it is null, the hints and enabled state stay untouched, but the label
     * is set to null.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Field mFieldInfo;
    /**
     * False until setShowDay runs. The first full bind maps false to GONE, so the day edit stays
     * hidden until this flag is set true.
     */
    public boolean mShowDay;
    /**
     * False by default, so the month edit is GONE after the first pass until this flag is set
     * true.
     */
    public boolean mShowMonth;
    /**
     * False by default, so the year edit is GONE after the first pass until this flag is set true.
     */
    public boolean mShowYear;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Appearance appearance);

    public abstract void setFieldInfo(li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Field fieldInfo);

    public abstract void setShowDay(boolean showDay);

    public abstract void setShowMonth(boolean showMonth);

    public abstract void setShowYear(boolean showYear);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2InputDateComponentBinding(Object obj, View view, int i, android.widget.LinearLayout editContainer, android.widget.EditText editDay, android.widget.EditText editMonth, android.widget.EditText editYear, android.widget.TextView errorMessage, li.yapp.sdk.features.form2.presentation.view.customview.FloatingLabelLayout floatingLabelLayout, android.widget.TextView infoMessage, android.widget.LinearLayout subComponents) {
        // i is the observed-field count, which the subclass passes as 0. The views arrive in this
        // parameter order, not in the order of their slots.
        super(obj, view, i);
        this.editContainer = editContainer;
        this.editDay = editDay;
        this.editMonth = editMonth;
        this.editYear = editYear;
        this.errorMessage = errorMessage;
        this.floatingLabelLayout = floatingLabelLayout;
        this.infoMessage = infoMessage;
        this.subComponents = subComponents;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Appearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo.Field getFieldInfo() {
        return this.mFieldInfo;
    }

    public boolean getShowDay() {
        return this.mShowDay;
    }

    public boolean getShowMonth() {
        return this.mShowMonth;
    }

    public boolean getShowYear() {
        return this.mShowYear;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2InputDateComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Falls back to the component set through DataBindingUtil, which is null when none was
        // set.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputDateComponentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputDateComponentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2InputDateComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // When z is true and viewGroup is non-null, the root is attached to viewGroup.
        return (ItemForm2InputDateComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_date_component, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2InputDateComponentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent, so the root is detached and its params are not taken from a
        // container.
        return (ItemForm2InputDateComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_date_component, null, false, obj);
    }

    @Deprecated
    public static ItemForm2InputDateComponentBinding bind(View view, Object obj) {
        // Binds to an existing view from this layout; the layout id selects the binding class.
        return (ItemForm2InputDateComponentBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_input_date_component);
    }
}
