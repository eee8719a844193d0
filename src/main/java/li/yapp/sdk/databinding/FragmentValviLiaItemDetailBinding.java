/*
 * Declares the typed view fields and the single view model variable of the product detail screen,
 * and leaves binding them to a subclass. inflate or bind pass the layout resource to
 * ViewDataBinding, which builds the concrete binding; that binding's constructor fills these
 * fields through the constructor here. Setting the view model goes through the abstract setter,
 * which also marks the binding dirty. The getter only returns the stored field.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_item_detail layout. The product detail screen: the header, the scrolled column the content blocks are added to, and the add-to-cart button.
 */
public abstract class FragmentValviLiaItemDetailBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once from the inflated layout, so code may keep a reference
     * for the binding's lifetime.
     */
    public final android.widget.TextView buyButton;
    public final android.widget.ImageView buyButtonBackground;
    public final android.widget.FrameLayout buyButtonContainer;
    /**
     * Content blocks are added to this column from outside the binding; the binding itself never
     * writes to it.
     */
    public final android.widget.LinearLayout detailContainer;
    public final android.widget.FrameLayout headerContainer;
    public final android.widget.TextView headerText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ScrollView scrollView;
    /**
     * Written by the subclass setter. The click callback reads it when the buy button is clicked,
     * so a later assignment takes effect without re-attaching the listener.
     */
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel mViewModel;

    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaItemDetailBinding(Object obj, View view, int i, android.widget.TextView buyButton, android.widget.ImageView buyButtonBackground, android.widget.FrameLayout buyButtonContainer, android.widget.LinearLayout detailContainer, android.widget.FrameLayout headerContainer, android.widget.TextView headerText, android.widget.ProgressBar progressBar, android.widget.ScrollView scrollView) {
        // The int is the count of observed fields; the implementation passes 0 because this layout
        // observes none.
        super(obj, view, i);
        this.buyButton = buyButton;
        this.buyButtonBackground = buyButtonBackground;
        this.buyButtonContainer = buyButtonContainer;
        this.detailContainer = detailContainer;
        this.headerContainer = headerContainer;
        this.headerText = headerText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z decides whether the inflated root is attached to viewGroup, as with LayoutInflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaItemDetailBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so no container layout params are applied to the root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaItemDetailBinding bind(View view) {
        // The view must be the root of an inflated fragment_ec_connect_item_detail layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds because this layout resource id picks the binding class that
        // ViewDataBinding creates.
        return (FragmentValviLiaItemDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_item_detail, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaItemDetailBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentValviLiaItemDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_item_detail, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaItemDetailBinding bind(View view, Object obj) {
        return (FragmentValviLiaItemDetailBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_item_detail);
    }
}
