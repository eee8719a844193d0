/*
 * Declares the typed view handle for the fragment_form2 layout: the five views the concrete
 * binding pulls out of the inflated tree, the Appearance and Form2ViewModel variables, and static
 * factories. The factories pass inflation or lookup to ViewDataBinding with
 * R.layout.fragment_form2 and cast the result. FragmentForm2BindingImpl fills the fields and
 * overrides the two setters, so that setting a variable also schedules a rebind.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_form2 layout. The form screen: a background image, the container the form screens are swapped into, and the two progress indicators (plain and over a blur).
 */
public abstract class FragmentForm2Binding extends ViewDataBinding {
    public final android.widget.ImageView backgroundImage;
    public final android.widget.FrameLayout fragmentContainer;
    public final com.airbnb.lottie.LottieAnimationView progressBar;
    public final com.airbnb.lottie.LottieAnimationView progressBarBlur;
    public final eightbitlab.com.blurview.BlurView progressBlur;
    /**
     * Read by the getters below; assigning these fields directly skips the rebind that the setters
     * request.
     */
    public li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo.Appearance mAppearance;
    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel mViewModel;

    /**
     * Implementations store the value, mark it dirty and request a rebind, as
     * FragmentForm2BindingImpl does.
     */
    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo.Appearance appearance);

    public abstract void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentForm2Binding(Object obj, View view, int i, android.widget.ImageView backgroundImage, android.widget.FrameLayout fragmentContainer, com.airbnb.lottie.LottieAnimationView progressBar, com.airbnb.lottie.LottieAnimationView progressBarBlur, eightbitlab.com.blurview.BlurView progressBlur) {
        // The int goes straight to ViewDataBinding; the subclass passes 0, the number of local
        // fields it observes for this layout.
        super(obj, view, i);
        this.backgroundImage = backgroundImage;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.progressBarBlur = progressBarBlur;
        this.progressBlur = progressBlur;
    }

    public li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo.Appearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentForm2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean says whether the inflated root is attached to viewGroup, as with
        // LayoutInflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2Binding inflate(LayoutInflater layoutInflater) {
        // With no parent given, the root is inflated unattached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2Binding bind(View view) {
        // The view must be the root of an already inflated fragment_form2 layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForm2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // obj is the DataBindingComponent; inflateInternal inflates R.layout.fragment_form2 and
        // returns its binding, which is then cast to this type.
        return (FragmentForm2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentForm2Binding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentForm2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2, null, false, obj);
    }

    @Deprecated
    public static FragmentForm2Binding bind(View view, Object obj) {
        return (FragmentForm2Binding) ViewDataBinding.bind(obj, view, R.layout.fragment_form2);
    }
}
