/*
 * Holds the five views of a point card cell and two bindable inputs: a view model and a layout
 * component. The setters are left abstract, so the concrete binding decides how a new value
 * triggers a rebind. The getters return whatever was last set, which is null before any setter
 * runs. The static inflate and bind overloads all end in ViewDataBinding calls keyed on
 * R.layout.cell_point_card and cast the result to this type.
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
 * Binding for the cell_point_card layout. One cell of a point card group: its background, image, and text or point value.
 */
public abstract class CellPointCardBinding extends ViewDataBinding {
    /**
     * The card whose background colour, corner radius and elevation follow the component's
     * appearance.
     */
    public final androidx.cardview.widget.CardView cellContainer;
    /**
     * Receives the padding taken from the component's appearance.
     */
    public final android.widget.FrameLayout contentContainer;
    public final android.widget.ImageView image;
    public final android.widget.LinearLayout pointContainer;
    /**
     * Shows the component's text only when the component is a text component.
     */
    public final android.widget.TextView text;
    /**
     * Written only through setViewModel, which also marks the value as changed for a rebind.
     */
    @Bindable
    protected li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel mViewModel;
    /**
     * Written only through setComponent. The concrete binding reads this value during
     * executeBindings.
     */
    @Bindable
    protected li.yapp.sdk.features.point2.domain.entity.PointCardLayout.Component mComponent;

    protected CellPointCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cellContainer, android.widget.FrameLayout contentContainer, android.widget.ImageView image, android.widget.LinearLayout pointContainer, android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellContainer = cellContainer;
        this.contentContainer = contentContainer;
        this.image = image;
        this.pointContainer = pointContainer;
        this.text = text;
    }

    /**
     * Implementations store the value and schedule a rebind rather than touching the views
     * directly.
     */
    public abstract void setViewModel(li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel viewModel);

    public li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A null component leaves the views unchanged at the next binding pass.
     */
    public abstract void setComponent(li.yapp.sdk.features.point2.domain.entity.PointCardLayout.Component component);

    public li.yapp.sdk.features.point2.domain.entity.PointCardLayout.Component getComponent() {
        return mComponent;
    }

    public static CellPointCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only gives layout params, and the caller adds the view to
        // a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellPointCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellPointCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellPointCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellPointCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_point_card, root, attachToRoot, component);
    }

    @Deprecated
    public static CellPointCardBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root has no parent layout params until it is added
        // somewhere.
        return (CellPointCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_point_card, null, false, component);
    }

    @Deprecated
    public static CellPointCardBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from cell_point_card.
        return (CellPointCardBinding) ViewDataBinding.bind(component, view, R.layout.cell_point_card);
    }
}
