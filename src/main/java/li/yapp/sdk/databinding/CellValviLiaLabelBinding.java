/*
 * Holds the two views of cell_ec_connect_label and offers static ways to get a binding for it:
 * inflate a new layout, with or without a parent, or bind a view that is already inflated. Every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and
 * the result is cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_ec_connect_label layout. Each final field holds one view from that layout, by id.
 */
public abstract class CellValviLiaLabelBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; this layout declares no variables, so callers change these
     * views directly.
     */
    public final android.widget.FrameLayout labelBackground;
    public final android.widget.TextView labelName;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public CellValviLiaLabelBinding(Object obj, View view, int i, android.widget.FrameLayout labelBackground, android.widget.TextView labelName) {
        super(obj, view, i);
        this.labelBackground = labelBackground;
        this.labelName = labelName;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static CellValviLiaLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaLabelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellValviLiaLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z attaches the root to viewGroup only when viewGroup is non-null; a non-null parent also
        // supplies the root's layout params.
        return (CellValviLiaLabelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_label, viewGroup, z, obj);
    }

    @Deprecated
    public static CellValviLiaLabelBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes no parent and false, so the root is not attached and gets no layout params from a
        // parent.
        return (CellValviLiaLabelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_label, null, false, obj);
    }

    @Deprecated
    public static CellValviLiaLabelBinding bind(View view, Object obj) {
        return (CellValviLiaLabelBinding) ViewDataBinding.bind(obj, view, R.layout.cell_ec_connect_label);
    }
}
