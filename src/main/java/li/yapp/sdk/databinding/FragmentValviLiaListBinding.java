/*
 * Declares the typed view fields and the two variables of the product list screen, and leaves
 * binding them to a subclass. inflate or bind pass the fragment_ec_connect_list resource to
 * ViewDataBinding, which creates the concrete binding; that binding's constructor fills every
 * field here through the constructor. The appearance and the view model are read back through the
 * getters. Changing either must go through the abstract setters so that the subclass can mark the
 * binding dirty and schedule a rebind.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_list layout. The product list screen: header with cart button, the search box and filter row, the refreshable list with its count header and the back-to-top arrow.
 */
public abstract class FragmentValviLiaListBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once from the inflated layout, so a reference stays valid
     * for the binding's lifetime.
     */
    public final android.widget.ImageView cartButton;
    public final android.widget.TextView countHeader;
    public final android.widget.TextView filterButton;
    public final android.widget.EditText freeWordEdit;
    public final android.widget.ImageView headerBackground;
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    public final android.widget.ImageView headerImage;
    public final androidx.constraintlayout.widget.ConstraintLayout itemListHeader;
    /**
     * The list sits inside refreshLayout; this class only holds the reference, and its adapter is
     * set elsewhere.
     */
    public final androidx.recyclerview.widget.RecyclerView list;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final android.widget.ImageView upwardsArrow;
    /**
     * Written by the subclass setter; assigning the field directly does not mark the binding
     * dirty, so the views would not be restyled.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance mAppearance;
    /**
     * Holds whatever the setter last stored; it may be null before one is set, and the getter
     * returns it unchanged.
     */
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel mViewModel;

    public abstract void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance appearance);

    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaListBinding(Object obj, View view, int i, android.widget.ImageView cartButton, android.widget.TextView countHeader, android.widget.TextView filterButton, android.widget.EditText freeWordEdit, android.widget.ImageView headerBackground, androidx.constraintlayout.widget.ConstraintLayout headerContainer, android.widget.ImageView headerImage, androidx.constraintlayout.widget.ConstraintLayout itemListHeader, androidx.recyclerview.widget.RecyclerView list, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.widget.ImageView upwardsArrow) {
        // The int is the count of observed fields the subclass tracks, handed straight to the base
        // class.
        super(obj, view, i);
        this.cartButton = cartButton;
        this.countHeader = countHeader;
        this.filterButton = filterButton;
        this.freeWordEdit = freeWordEdit;
        this.headerBackground = headerBackground;
        this.headerContainer = headerContainer;
        this.headerImage = headerImage;
        this.itemListHeader = itemListHeader;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.upwardsArrow = upwardsArrow;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z decides whether the inflated root is attached to viewGroup, as with LayoutInflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaListBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so no container layout params are applied to the root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaListBinding bind(View view) {
        // The view must be the root of an inflated fragment_ec_connect_list layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds because this layout resource id picks the binding class that
        // ViewDataBinding creates.
        return (FragmentValviLiaListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_list, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaListBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentValviLiaListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_list, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaListBinding bind(View view, Object obj) {
        return (FragmentValviLiaListBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_list);
    }
}
