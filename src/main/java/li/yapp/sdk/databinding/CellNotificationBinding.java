/*
 * Holds direct references to the views of the cell_notification row layout and the
 * YLNotificationCell shown in it, and creates instances from that layout. A caller inflates a row
 * with one of the inflate overloads, or binds a view that is already inflated. It then passes the
 * cell to setCell, and the concrete subclass fills the date, title, body and images from it. The
 * deprecated overloads take an explicit binding component, and the others pass the default one.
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
 * Binding for the cell_notification layout. One notification row: its date, title, body and image; a tap opens it.
 */
public abstract class CellNotificationBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor, like the other view fields, so no view lookup is needed
     * after binding.
     */
    public final android.widget.TextView body;
    public final android.widget.TextView date;
    /**
     * The layout that wraps the date row, kept so that it can be changed as a whole.
     */
    public final android.widget.LinearLayout dateContainer;
    public final android.widget.ImageView icon;
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    @Bindable
    protected li.yapp.sdk.features.notification.domain.entity.YLNotificationCell mCell;

    protected CellNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView body, android.widget.TextView date, android.widget.LinearLayout dateContainer, android.widget.ImageView icon, android.widget.ImageView image, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.date = date;
        this.dateContainer = dateContainer;
        this.icon = icon;
        this.image = image;
        this.title = title;
    }

    /**
     * The subclass stores the cell and schedules a rebind; the views change on the next binding
     * pass.
     */
    public abstract void setCell(li.yapp.sdk.features.notification.domain.entity.YLNotificationCell cell);

    public li.yapp.sdk.features.notification.domain.entity.YLNotificationCell getCell() {
        return mCell;
    }

    /**
     * Uses the default binding component; with attachToRoot true the row is added to root as it is
     * inflated.
     */
    public static CellNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent container and does not attach the row.
     */
    public static CellNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellNotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because cell_notification is bound by a subclass of this type.
        return (CellNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_notification, root, attachToRoot, component);
    }

    @Deprecated
    public static CellNotificationBinding inflate(LayoutInflater inflater, Object component) {
        return (CellNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_notification, null, false, component);
    }

    @Deprecated
    public static CellNotificationBinding bind(View view, Object component) {
        // Binds an existing view inflated from cell_notification instead of inflating a new one.
        return (CellNotificationBinding) ViewDataBinding.bind(component, view, R.layout.cell_notification);
    }
}
