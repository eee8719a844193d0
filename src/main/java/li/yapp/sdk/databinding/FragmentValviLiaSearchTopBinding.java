/*
 * Declares the view fields, the appearance and view model variables, and the factory methods for
 * the search top layout. The constructor only copies the views a subclass has found into final
 * fields. Applying appearance and wiring the buttons to the view model happen in the subclass's
 * setters and binding pass. All inflate and bind overloads resolve to ViewDataBinding calls with
 * R.layout.fragment_ec_connect_search_top, and the shorter ones add DataBindingUtil's default
 * component.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_search_top layout. The search screen: toolbar, the list of search conditions, the clear and search buttons, and the container drill-down screens open in.
 */
public abstract class FragmentValviLiaSearchTopBinding extends ViewDataBinding {
    public final android.widget.Button clearButton;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.Button searchButton;
    public final androidx.recyclerview.widget.RecyclerView searchList;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View toolbarBorder;
    public final android.widget.TextView toolbarTitle;
    /**
     * Styling read by the subclass's binding pass; while it is null the views keep their current
     * look.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance mAppearance;
    /**
     * In the subclass, clear and search clicks go to whatever view model is stored here at click
     * time.
     */
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel mViewModel;

    public abstract void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance appearance);

    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaSearchTopBinding(Object obj, View view, int i, android.widget.Button clearButton, android.widget.FrameLayout fragmentContainer, android.widget.Button searchButton, androidx.recyclerview.widget.RecyclerView searchList, androidx.appcompat.widget.Toolbar toolbar, android.view.View toolbarBorder, android.widget.TextView toolbarTitle) {
        // i is forwarded unchanged as the number of observable fields the base binding watches.
        super(obj, view, i);
        this.clearButton = clearButton;
        this.fragmentContainer = fragmentContainer;
        this.searchButton = searchButton;
        this.searchList = searchList;
        this.toolbar = toolbar;
        this.toolbarBorder = toolbarBorder;
        this.toolbarTitle = toolbarTitle;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaSearchTopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // When z is true the inflated root is added to viewGroup; when false, viewGroup only lends
        // layout parameters and may be null.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaSearchTopBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches a binding to a view already inflated from this layout instead of inflating a new
     * one.
     */
    public static FragmentValviLiaSearchTopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaSearchTopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentValviLiaSearchTopBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_search_top, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaSearchTopBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The root is made with no parent and is not attached anywhere.
        return (FragmentValviLiaSearchTopBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_search_top, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaSearchTopBinding bind(View view, Object obj) {
        // obj is the binding component; it is handed on to ViewDataBinding.bind unchanged.
        return (FragmentValviLiaSearchTopBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_search_top);
    }
}
