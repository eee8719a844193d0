/*
 * Declares the typed view handle for the fragment_form2_input_pager layout: thirteen views the
 * concrete binding takes from the inflated tree, the InputScreenAppearance, BottomSheetAppearance
 * and Form2ViewModel variables, and static factories. The factories pass inflation or lookup to
 * ViewDataBinding with R.layout.fragment_form2_input_pager and cast the result.
 * FragmentForm2InputPagerBindingImpl supplies the views by slot and implements the setters, which
 * store the value and schedule a rebind that drives the titles, button states and colors.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_form2_input_pager layout. The step input screen: title, page indicator, the page pager with back and next buttons, the keyboard accessory slot, and the selection bottom sheet (a MotionLayout holding the group pager).
 */
public abstract class FragmentForm2InputPagerBinding extends ViewDataBinding {
    /**
     * Of the bottom sheet views, the binding writes only bottomSheetLowerMessage, setting its text
     * color; the rest are only exposed.
     */
    public final androidx.constraintlayout.motion.widget.MotionLayout bottomSheet;
    public final android.widget.LinearLayout bottomSheetContent;
    public final android.view.View bottomSheetDummy;
    public final android.widget.TextView bottomSheetLowerMessage;
    public final androidx.viewpager2.widget.ViewPager2 bottomSheetPager;
    public final com.google.android.material.tabs.TabLayout bottomSheetTabs;
    /**
     * The binding sets text, enabled state, visibility or click listeners on these three buttons,
     * and their clicks are routed to the view model.
     */
    public final android.widget.Button btnClose;
    public final android.widget.Button btnNext;
    public final android.widget.Button btnPrev;
    /**
     * Exposed only; the binding writes nothing to it.
     */
    public final android.widget.FrameLayout keyboardAccessoryViewContainer;
    /**
     * Shown or hidden by InputScreenAppearance.getShowIndicator().
     */
    public final li.yapp.sdk.features.form2.presentation.view.customview.Form2IndicatorView pageIndicator;
    public final android.widget.TextView titleText;
    /**
     * The main page pager, exposed only; the binding writes nothing to it.
     */
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Read through the getters; direct assignment skips the rebind that the setters request.
     */
    public li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance mAppearance;
    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance mBottomSheetAppearance;
    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel mViewModel;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance appearance);

    /**
     * Implementations store the value and set a bit of its own, separate from the other two
     * variables.
     */
    public abstract void setBottomSheetAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance bottomSheetAppearance);

    public abstract void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentForm2InputPagerBinding(Object obj, View view, int i, androidx.constraintlayout.motion.widget.MotionLayout bottomSheet, android.widget.LinearLayout bottomSheetContent, android.view.View bottomSheetDummy, android.widget.TextView bottomSheetLowerMessage, androidx.viewpager2.widget.ViewPager2 bottomSheetPager, com.google.android.material.tabs.TabLayout bottomSheetTabs, android.widget.Button btnClose, android.widget.Button btnNext, android.widget.Button btnPrev, android.widget.FrameLayout keyboardAccessoryViewContainer, li.yapp.sdk.features.form2.presentation.view.customview.Form2IndicatorView pageIndicator, android.widget.TextView titleText, androidx.viewpager2.widget.ViewPager2 viewPager) {
        // The subclass passes 4 here, one for each LiveData it observes from the view model.
        super(obj, view, i);
        this.bottomSheet = bottomSheet;
        this.bottomSheetContent = bottomSheetContent;
        this.bottomSheetDummy = bottomSheetDummy;
        this.bottomSheetLowerMessage = bottomSheetLowerMessage;
        this.bottomSheetPager = bottomSheetPager;
        this.bottomSheetTabs = bottomSheetTabs;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnPrev = btnPrev;
        this.keyboardAccessoryViewContainer = keyboardAccessoryViewContainer;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance getBottomSheetAppearance() {
        return this.mBottomSheetAppearance;
    }

    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentForm2InputPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean chooses whether the root is attached to viewGroup, as in LayoutInflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2InputPagerBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root is not attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentForm2InputPagerBinding bind(View view) {
        // The view must be the root of an inflated fragment_form2_input_pager layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForm2InputPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // obj is the DataBindingComponent; the cast assumes the layout's binding is of this type.
        return (FragmentForm2InputPagerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2_input_pager, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentForm2InputPagerBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentForm2InputPagerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_form2_input_pager, null, false, obj);
    }

    @Deprecated
    public static FragmentForm2InputPagerBinding bind(View view, Object obj) {
        // Finds the binding for an existing view instead of inflating a new one.
        return (FragmentForm2InputPagerBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_form2_input_pager);
    }
}
