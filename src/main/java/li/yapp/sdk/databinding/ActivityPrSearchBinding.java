/*
 * Holds typed references to the search screen views of activity_pr_search and the
 * YLPrSearchViewModel they are bound to, with static factories that inflate the layout or bind an
 * existing view. The view model is stored here but set only through the subclass's setViewModel,
 * which also schedules a rebind. Reading it back through getViewModel touches no views.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the activity_pr_search layout. The news search: the search bar with its cancel button, the result count, the result or history list and the loading indicator.
 */
public abstract class ActivityPrSearchBinding extends ViewDataBinding {
    public final android.widget.TextView cancel;
    public final com.airbnb.lottie.LottieAnimationView progress;
    public final android.widget.TextView resultCount;
    public final androidx.recyclerview.widget.RecyclerView resultList;
    public final android.widget.LinearLayout searchBar;
    public final android.widget.EditText searchBarText;
    public final android.widget.ImageView searchIcon;
    /**
     * Null until setViewModel runs. The subclass reads it at each bind and in every view callback,
     * and all of these do nothing while it is null.
     */
    @Bindable
    protected li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel mViewModel;

    /**
     * The subclass passes a local field count of seven, one slot for each view model LiveData it
     * observes.
     */
    protected ActivityPrSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancel, com.airbnb.lottie.LottieAnimationView progress, android.widget.TextView resultCount, androidx.recyclerview.widget.RecyclerView resultList, android.widget.LinearLayout searchBar, android.widget.EditText searchBarText, android.widget.ImageView searchIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.progress = progress;
        this.resultCount = resultCount;
        this.resultList = resultList;
        this.searchBar = searchBar;
        this.searchBarText = searchBarText;
        this.searchIcon = searchIcon;
    }

    /**
     * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
     * Assigning the field directly would leave the views stale.
     */
    public abstract void setViewModel(li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel viewModel);

    public li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityPrSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller
        // attaches the root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrSearchBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so container layout parameters are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrSearchBinding bind(View view) {
        // Expects the root of an inflated activity_pr_search layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityPrSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pr_search, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityPrSearchBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityPrSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pr_search, null, false, component);
    }

    @Deprecated
    public static ActivityPrSearchBinding bind(View view, Object component) {
        return (ActivityPrSearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_pr_search);
    }
}
