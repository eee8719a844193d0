/*
 * Gives typed access to the notification screen's views and view model. The RecyclerView found in
 * fragment_notification is exposed as a final field, and the view model is held in a bindable
 * field. FragmentNotificationBindingImpl locates the views and implements setViewModel. The static
 * factories route through ViewDataBinding with this layout's id and return this abstract type,
 * using the default binding component unless one is passed.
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
 * Binding for the fragment_notification layout. The list of notifications.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView list;
    @Bindable
    protected li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationViewModel mViewModel;

    /**
     * Receives the list view already located by the subclass's view mapping. _localFieldCount is
     * the number of observable fields the subclass tracks, which is zero for
     * FragmentNotificationBindingImpl.
     */
    protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationViewModel viewModel);

    /**
     * Returns the last value given to setViewModel, or null before any call.
     */
    public li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root to its
     * container.
     */
    public static FragmentNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree already inflated from fragment_notification instead of inflating a new
     * one.
     */
    public static FragmentNotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentNotificationBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
    }

    @Deprecated
    public static FragmentNotificationBinding bind(View view, Object component) {
        return (FragmentNotificationBinding) ViewDataBinding.bind(component, view, R.layout.fragment_notification);
    }
}
