/*
 * Declares the border frame and YLAutoCompleteTextView handles plus the cell variable for the
 * cell_bio_search_bar layout, with static factories that inflate or bind it. Callers inflate and
 * then call setCell. The subclass copies the cell's hint, text size, listeners and text into
 * search, and sends the user's typed text back to the cell.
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
 * Binding for the cell_bio_search_bar layout. The bio search bar: a text field with its search history as suggestions.
 */
public abstract class CellBioSearchBarBinding extends ViewDataBinding {
    public final android.widget.FrameLayout border;
    /**
     * This view is bound in both directions: its text comes from the cell on rebind and goes back
     * to the cell as the user types.
     */
    public final li.yapp.sdk.view.YLAutoCompleteTextView search;
    @Bindable
    protected li.yapp.sdk.features.telretor.data.YLBioSearchBarCell mCell;

    protected CellBioSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout border, li.yapp.sdk.view.YLAutoCompleteTextView search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.border = border;
        this.search = search;
    }

    public abstract void setCell(li.yapp.sdk.features.telretor.data.YLBioSearchBarCell cell);

    public li.yapp.sdk.features.telretor.data.YLBioSearchBarCell getCell() {
        return mCell;
    }

    public static CellBioSearchBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the view is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellBioSearchBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a cell_bio_search_bar layout.
     */
    public static CellBioSearchBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellBioSearchBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellBioSearchBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_search_bar, root, attachToRoot, component);
    }

    @Deprecated
    public static CellBioSearchBarBinding inflate(LayoutInflater inflater, Object component) {
        return (CellBioSearchBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_search_bar, null, false, component);
    }

    @Deprecated
    public static CellBioSearchBarBinding bind(View view, Object component) {
        return (CellBioSearchBarBinding) ViewDataBinding.bind(component, view, R.layout.cell_bio_search_bar);
    }
}
