/*
 * Declares the typed view handle for the fragment_form2_complete layout: the recycler view and
 * title text the concrete binding extracts, the CompleteScreenAppearance and title variables, and
 * static factories that pass inflation or lookup to ViewDataBinding with
 * R.layout.fragment_form2_complete and cast the result. The two setters are left to
 * FragmentForm2CompleteBindingImpl, which stores the value and schedules a rebind.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_form2_complete layout. The complete screen: the page title and the grid of its text and image components.
 */
public abstract class FragmentForm2CompleteBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    /**
     * Read through the getters; assigning these fields directly does not refresh the views.
     */
    public li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance mAppearance;
    public java.lang.String mTitle;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance appearance);

    public abstract void setTitle(java.lang.String title);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentForm2CompleteBinding(Object obj, View view, int i, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleText) {
        // The subclass passes 0 here, as it observes no LiveData.
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance getAppearance() {
        return this.mAppearance;
    }

    public java.lang.String getTitle() {
        return this.mTitle;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentForm2CompleteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean chooses whether the root is attached to viewGroup, as in LayoutInflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2CompleteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2CompleteBinding bind(View view) {
        // The view must be the root of an inflated fragment_form2_complete layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForm2CompleteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // obj is the DataBindingComponent handed to the new binding.
        return (FragmentForm2CompleteBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2_complete, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentForm2CompleteBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentForm2CompleteBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2_complete, null, false, obj);
    }

    @Deprecated
    public static FragmentForm2CompleteBinding bind(View view, Object obj) {
        // Looks up the binding for an existing view of this layout instead of inflating a new one.
        return (FragmentForm2CompleteBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_form2_complete);
    }
}
