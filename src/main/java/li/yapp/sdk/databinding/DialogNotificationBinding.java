/*
 * Abstract binding type for R.layout.dialog_notification. It exposes the close ImageButton and the
 * ImageView as final fields and holds the YLNotificationDialogViewModel that a subclass binds to
 * them. The static inflate and bind methods return the binding that ViewDataBinding builds for
 * that layout id. The overloads without a component use DataBindingUtil's default component.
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
 * Binding for the dialog_notification layout. A notification shown as a dialog: its image, which opens the notification, and a close button.
 */
public abstract class DialogNotificationBinding extends ViewDataBinding {
    public final android.widget.ImageButton closeButton;
    public final android.widget.ImageView imageView;
    @Bindable
    protected li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationDialogViewModel mViewModel;

    /**
     * The subclass passes views it has already pulled from the inflated layout; _localFieldCount
     * is the number of observable fields it tracks.
     */
    protected DialogNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton closeButton, android.widget.ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.imageView = imageView;
    }

    /**
     * Abstract, so the subclass decides how the model is stored and when the views rebind.
     */
    public abstract void setViewModel(li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationDialogViewModel viewModel);

    public li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationDialogViewModel getViewModel() {
        // This is null until a subclass's setViewModel assigns the field.
        return mViewModel;
    }

    public static DialogNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view comes back
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogNotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DialogNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notification, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogNotificationBinding inflate(LayoutInflater inflater, Object component) {
        // This passes a null parent with attachToRoot false, so the view is returned detached and
        // layout params the root would take from a parent are not applied.
        return (DialogNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notification, null, false, component);
    }

    @Deprecated
    public static DialogNotificationBinding bind(View view, Object component) {
        // The cast assumes that the binding made for this layout id is a
        // DialogNotificationBinding.
        return (DialogNotificationBinding) ViewDataBinding.bind(component, view, R.layout.dialog_notification);
    }
}
