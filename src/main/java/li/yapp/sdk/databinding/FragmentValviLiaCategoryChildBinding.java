/*
 * Typed holder for the fragment_ec_connect_category_child layout, with the back button, title text
 * and RecyclerView as final fields, plus the YLValviLiaCategoryChildViewModel that the subclass
 * binds. The subclass shows the view model's category title in titleText and routes back-button
 * clicks to the model. Factories without a component use the DataBindingUtil default. All of them
 * end in ViewDataBinding, and the returned binding for this layout id is cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_category_child layout. One page of the category picker: back button and title, and the list of the parent row and its child categories.
 */
public abstract class FragmentValviLiaCategoryChildBinding extends ViewDataBinding {
    /**
     * Set only in the constructor; backButton and titleText come from tagged slots, and list from
     * an id lookup in the subclass.
     */
    public final android.widget.ImageView backButton;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.widget.TextView titleText;
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel mViewModel;

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind; with a null model the
     * title is bound to null.
     */
    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaCategoryChildBinding(Object obj, View view, int i, android.widget.ImageView backButton, androidx.recyclerview.widget.RecyclerView list, android.widget.TextView titleText) {
        // i is the observed local-field count; the subclass passes 1, for the title LiveData.
        super(obj, view, i);
        this.backButton = backButton;
        this.list = list;
        this.titleText = titleText;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaCategoryChildBinding bind(View view) {
        // Wraps a tree already inflated from fragment_ec_connect_category_child instead of
        // creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is LayoutInflater's attachToRoot, and obj is the binding component.
        return (FragmentValviLiaCategoryChildBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_category_child, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaCategoryChildBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentValviLiaCategoryChildBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_category_child, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaCategoryChildBinding bind(View view, Object obj) {
        // The cast relies on ViewDataBinding returning the binding registered for this layout id.
        return (FragmentValviLiaCategoryChildBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_category_child);
    }
}
