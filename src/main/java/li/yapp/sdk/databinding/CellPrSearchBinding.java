/*
 * Holds the image and title views of a news search result cell and one bindable cell. setCell is
 * left abstract, so the concrete binding decides how a new cell reaches the views. getCell returns
 * the last value set, null before the first call. All inflate and bind overloads end in
 * ViewDataBinding calls keyed on R.layout.cell_pr_search, with the component-free ones passing
 * DataBindingUtil's default component.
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
 * Binding for the cell_pr_search layout. One search result: the entry's image and title; a tap opens the entry.
 */
public abstract class CellPrSearchBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; the concrete binding loads the cell's image URL into it.
     */
    public final android.widget.ImageView image;
    /**
     * Assigned once in the constructor; the concrete binding sets its text and colour from the
     * cell.
     */
    public final android.widget.TextView title;
    /**
     * Read both when binding and when the row is tapped, so replacing it changes what a later tap
     * acts on.
     */
    @Bindable
    protected li.yapp.sdk.features.news.domain.entity.YLPrSearchCell mCell;

    protected CellPrSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

    /**
     * Implementations store the cell and schedule a rebind instead of writing to views
     * immediately.
     */
    public abstract void setCell(li.yapp.sdk.features.news.domain.entity.YLPrSearchCell cell);

    public li.yapp.sdk.features.news.domain.entity.YLPrSearchCell getCell() {
        return mCell;
    }

    public static CellPrSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the view
        // to a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellPrSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellPrSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellPrSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellPrSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_pr_search, root, attachToRoot, component);
    }

    @Deprecated
    public static CellPrSearchBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so no parent layout params are applied.
        return (CellPrSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_pr_search, null, false, component);
    }

    @Deprecated
    public static CellPrSearchBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from cell_pr_search.
        return (CellPrSearchBinding) ViewDataBinding.bind(component, view, R.layout.cell_pr_search);
    }
}
