/*
 * Declares the handles for the cell_book layout (container, margin spacer and title) and the
 * YLBookSeriesCell variable, with static factories that inflate or bind that layout. A caller
 * inflates and calls setCell. The subclass then writes the cell's title into title on the next
 * rebind.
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
 * Binding for the cell_book layout. One row of the book list: the book's title.
 */
public abstract class CellBookBinding extends ViewDataBinding {
    public final android.widget.LinearLayout cellContainer;
    /**
     * No value is bound to this view here; it is exposed only as a handle.
     */
    public final android.view.View cellMarginView;
    public final android.widget.TextView title;
    @Bindable
    protected li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesCell mCell;

    /**
     * _localFieldCount is 0 for this layout because the subclass watches no observables.
     */
    protected CellBookBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout cellContainer, android.view.View cellMarginView, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellContainer = cellContainer;
        this.cellMarginView = cellMarginView;
        this.title = title;
    }

    public abstract void setCell(li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesCell cell);

    public li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesCell getCell() {
        return mCell;
    }

    public static CellBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root gives layout params and adopts the view only if
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellBookBinding bind(View view) {
        // view must come from the cell_book layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_book, root, attachToRoot, component);
    }

    @Deprecated
    public static CellBookBinding inflate(LayoutInflater inflater, Object component) {
        return (CellBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_book, null, false, component);
    }

    @Deprecated
    public static CellBookBinding bind(View view, Object component) {
        return (CellBookBinding) ViewDataBinding.bind(component, view, R.layout.cell_book);
    }
}
