/*
 * Declares the typed view fields and the info variable for the multiple-selection search layout,
 * along with the static entry points that create a binding for it. Every inflate or bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_ec_connect_search_multiple_selection. The short overloads only add
 * DataBindingUtil's default component. Storing info and refreshing the views is left to the
 * subclass's setInfo, and getInfo just returns the stored field.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_search_multiple_selection layout. Each final field holds one view from that layout, by id.
 */
public abstract class FragmentValviLiaSearchMultipleSelectionBinding extends ViewDataBinding {
    public final android.widget.Button clear;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final com.airbnb.lottie.LottieAnimationView loading;
    public final android.widget.Button ok;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View toolbarBorder;
    /**
     * Holds the last value given to setInfo; it may be null, and getInfo returns it as is.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo mInfo;

    public abstract void setInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo info);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaSearchMultipleSelectionBinding(Object obj, View view, int i, android.widget.Button clear, androidx.recyclerview.widget.RecyclerView list, com.airbnb.lottie.LottieAnimationView loading, android.widget.Button ok, androidx.appcompat.widget.Toolbar toolbar, android.view.View toolbarBorder) {
        // i is passed through as the count of observable fields the base class tracks for this
        // binding.
        super(obj, view, i);
        this.clear = clear;
        this.list = list;
        this.loading = loading;
        this.ok = ok;
        this.toolbar = toolbar;
        this.toolbarBorder = toolbarBorder;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo getInfo() {
        return this.mInfo;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is whether the new view is attached to viewGroup at once; when false, viewGroup only
        // supplies layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root is inflated without layout parameters from a container and is
     * attached nowhere.
     */
    public static FragmentValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a view inflated from this layout, or the binding lookup fails.
     */
    public static FragmentValviLiaSearchMultipleSelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentValviLiaSearchMultipleSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_search_multiple_selection, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaSearchMultipleSelectionBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentValviLiaSearchMultipleSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_search_multiple_selection, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaSearchMultipleSelectionBinding bind(View view, Object obj) {
        return (FragmentValviLiaSearchMultipleSelectionBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_search_multiple_selection);
    }
}
