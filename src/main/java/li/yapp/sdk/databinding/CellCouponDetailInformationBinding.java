/*
 * Declares the title, description and container handles for the cell_coupon_detail_information
 * layout and the YLCouponDetailInformationCell variable, plus static factories that inflate or
 * bind that layout. After inflation the caller sets the cell. The subclass then copies the cell's
 * texts, colours and visibilities into title and description on the next rebind.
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
 * Binding for the cell_coupon_detail_information layout. One information row of a coupon: a title and a description, each with its colour and visibility.
 */
public abstract class CellCouponDetailInformationBinding extends ViewDataBinding {
    public final android.widget.TextView description;
    /**
     * Only a handle: no value of the cell is bound to this view.
     */
    public final android.widget.LinearLayout informationContainer;
    public final android.widget.TextView title;
    @Bindable
    protected li.yapp.sdk.features.coupon.domain.YLCouponDetailInformationCell mCell;

    /**
     * _localFieldCount is the number of observable slots the subclass watches, 0 for this layout.
     */
    protected CellCouponDetailInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, android.widget.LinearLayout informationContainer, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.informationContainer = informationContainer;
        this.title = title;
    }

    public abstract void setCell(li.yapp.sdk.features.coupon.domain.YLCouponDetailInformationCell cell);

    public li.yapp.sdk.features.coupon.domain.YLCouponDetailInformationCell getCell() {
        return mCell;
    }

    /**
     * Uses the default component; the view joins root only when attachToRoot is true.
     */
    public static CellCouponDetailInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the layout's root params are not resolved against a container.
     */
    public static CellCouponDetailInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a cell_coupon_detail_information layout.
     */
    public static CellCouponDetailInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellCouponDetailInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellCouponDetailInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_coupon_detail_information, root, attachToRoot, component);
    }

    @Deprecated
    public static CellCouponDetailInformationBinding inflate(LayoutInflater inflater, Object component) {
        return (CellCouponDetailInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_coupon_detail_information, null, false, component);
    }

    @Deprecated
    public static CellCouponDetailInformationBinding bind(View view, Object component) {
        return (CellCouponDetailInformationBinding) ViewDataBinding.bind(component, view, R.layout.cell_coupon_detail_information);
    }
}
