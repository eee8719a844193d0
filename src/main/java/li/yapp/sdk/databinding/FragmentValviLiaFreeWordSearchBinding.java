/*
 * Declares the typed view fields and the two variables of the free-word search screen, and leaves
 * binding them to a subclass. Callers get an instance through inflate or bind, which pass the
 * layout resource to ViewDataBinding. ViewDataBinding builds the concrete binding, whose
 * constructor fills the view fields through this class's constructor. The appearance and the view
 * model are read back through the getters. Setting them through the abstract setters is what
 * schedules a rebind.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_free_word_search layout. The free-word search screen: the search box with its delete icon and cancel button, the empty message and the history list.
 */
public abstract class FragmentValviLiaFreeWordSearchBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once from the inflated layout, so code may hold on to it
     * for the binding's lifetime.
     */
    public final android.widget.TextView cancelButton;
    public final android.widget.ImageView deleteIcon;
    public final android.widget.TextView emptyMessage;
    public final androidx.recyclerview.widget.RecyclerView historyList;
    public final android.widget.EditText searchText;
    /**
     * The subclass setter writes this field and also marks it dirty; assigning the field directly
     * skips that, and no rebind follows.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance mAppearance;
    /**
     * Read again at click and text-change time by the subclass listeners, so it affects those
     * listeners as soon as the setter writes it.
     */
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel mViewModel;

    public abstract void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance appearance);

    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaFreeWordSearchBinding(Object obj, View view, int i, android.widget.TextView cancelButton, android.widget.ImageView deleteIcon, android.widget.TextView emptyMessage, androidx.recyclerview.widget.RecyclerView historyList, android.widget.EditText searchText) {
        // The int is the number of observed fields the subclass tracks, passed straight to the
        // base class; the implementation passes 4, one per LiveData of the view model.
        super(obj, view, i);
        this.cancelButton = cancelButton;
        this.deleteIcon = deleteIcon;
        this.emptyMessage = emptyMessage;
        this.historyList = historyList;
        this.searchText = searchText;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaFreeWordSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z decides whether the inflated root is attached to viewGroup, as with LayoutInflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaFreeWordSearchBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so no container layout params are applied to the root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaFreeWordSearchBinding bind(View view) {
        // The view must be the root of an inflated fragment_ec_connect_free_word_search layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaFreeWordSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds because the layout resource id picks the binding class that
        // ViewDataBinding creates.
        return (FragmentValviLiaFreeWordSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_free_word_search, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaFreeWordSearchBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentValviLiaFreeWordSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_free_word_search, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaFreeWordSearchBinding bind(View view, Object obj) {
        return (FragmentValviLiaFreeWordSearchBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_free_word_search);
    }
}
