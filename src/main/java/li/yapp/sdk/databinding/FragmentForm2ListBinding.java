/*
 * Declares the typed view references, two variable slots and the static factories for the form
 * list screen. The subclass constructor supplies the views. The two variables are written by
 * abstract setters, and the getters only return what was last stored. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_form2_list, and
 * the result is cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_form2_list layout. The list and confirm screen: the component list and the back button over its bottom edge.
 */
public abstract class FragmentForm2ListBinding extends ViewDataBinding {
    /**
     * Final, so each is assigned once in the constructor. The Impl's executeBindings sets
     * btnPrev's text, text color and click listener.
     */
    public final android.widget.Button btnPrev;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Writing these fields directly instead of through the setters sets no dirty bit, so the views
     * keep their old values until something else triggers a rebind.
     */
    public li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance mAppearance;
    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel mViewModel;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance appearance);

    public abstract void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentForm2ListBinding(Object obj, View view, int i, android.widget.Button btnPrev, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(obj, view, i);
        this.btnPrev = btnPrev;
        this.recyclerView = recyclerView;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentForm2ListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the inflated root is added to viewGroup as a child.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2ListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2ListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForm2ListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // obj is the binding component that inflateInternal hands on to the binding it builds.
        return (FragmentForm2ListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2_list, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentForm2ListBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return (FragmentForm2ListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2_list, null, false, obj);
    }

    @Deprecated
    public static FragmentForm2ListBinding bind(View view, Object obj) {
        // Builds a binding over a view already inflated from this layout instead of inflating a
        // new one.
        return (FragmentForm2ListBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_form2_list);
    }
}
