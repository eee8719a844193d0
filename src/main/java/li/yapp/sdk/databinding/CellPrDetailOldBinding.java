/*
 * Holds the single web view of the older news detail cell and the static factories that return it.
 * Every inflate and bind overload ends in a ViewDataBinding call keyed on
 * R.layout.cell_pr_detail_old and casts the result to this class. The overloads without a
 * component pass DataBindingUtil's default component.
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
 * Binding for the cell_pr_detail_old layout. The older news detail cell: a web view of the entry.
 */
public abstract class CellPrDetailOldBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never replaced. Loading content into it is left to
     * callers.
     */
    public final android.webkit.WebView webView;

    protected CellPrDetailOldBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public static CellPrDetailOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root contributes only layout params, and the caller attaches
        // the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellPrDetailOldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellPrDetailOldBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellPrDetailOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellPrDetailOldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_pr_detail_old, root, attachToRoot, component);
    }

    @Deprecated
    public static CellPrDetailOldBinding inflate(LayoutInflater inflater, Object component) {
        // Uses a null parent, so the inflated root gets no parent layout params.
        return (CellPrDetailOldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_pr_detail_old, null, false, component);
    }

    @Deprecated
    public static CellPrDetailOldBinding bind(View view, Object component) {
        // Binds an existing view, and the cast requires that the view came from
        // cell_pr_detail_old.
        return (CellPrDetailOldBinding) ViewDataBinding.bind(component, view, R.layout.cell_pr_detail_old);
    }
}
