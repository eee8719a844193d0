/*
 * Declares the handles for the cell_coupon_list card and the YLCouponCell variable, with static
 * factories that inflate or bind that layout. The card holds an image, a text-only image, a mask,
 * a used label, a favourite, a title and expiration texts. A caller inflates and then sets the
 * cell. The subclass observes the cell's LiveData values, writes them into these views, and sends
 * taps on the card and the favourite back to the cell.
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
 * Binding for the cell_coupon_list layout. One coupon card of the list: its image or text-only image, title, expiration, used mark and favourite heart.
 */
public abstract class CellCouponListBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView expirationDate;
    public final android.widget.TextView expirationDateLabel;
    /**
     * Its click handler is attached through YLBindingAdapterKt.setOnClickAnimationListener, not
     * setOnClickListener.
     */
    public final li.yapp.sdk.view.custom.YLPelvaLinView favorite;
    public final android.widget.ImageView image;
    /**
     * Its visibility is driven by the cell's mask visibility value.
     */
    public final android.view.View mask;
    public final android.widget.ImageView textOnlyImage;
    public final android.widget.TextView title;
    public final android.widget.TextView usedLabel;
    @Bindable
    protected li.yapp.sdk.features.coupon.domain.YLCouponCell mCell;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes; that subclass passes
     * 12.
     */
    protected CellCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView card, android.widget.TextView expirationDate, android.widget.TextView expirationDateLabel, li.yapp.sdk.view.custom.YLPelvaLinView favorite, android.widget.ImageView image, android.view.View mask, android.widget.ImageView textOnlyImage, android.widget.TextView title, android.widget.TextView usedLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.expirationDate = expirationDate;
        this.expirationDateLabel = expirationDateLabel;
        this.favorite = favorite;
        this.image = image;
        this.mask = mask;
        this.textOnlyImage = textOnlyImage;
        this.title = title;
        this.usedLabel = usedLabel;
    }

    public abstract void setCell(li.yapp.sdk.features.coupon.domain.YLCouponCell cell);

    public li.yapp.sdk.features.coupon.domain.YLCouponCell getCell() {
        return mCell;
    }

    /**
     * Uses the default component; root gives layout params and adopts the view only when
     * attachToRoot is true.
     */
    public static CellCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a cell_coupon_list layout.
     */
    public static CellCouponListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellCouponListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_coupon_list, root, attachToRoot, component);
    }

    @Deprecated
    public static CellCouponListBinding inflate(LayoutInflater inflater, Object component) {
        return (CellCouponListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_coupon_list, null, false, component);
    }

    /**
     * Casts whatever the component-based bind returns to this type.
     */
    @Deprecated
    public static CellCouponListBinding bind(View view, Object component) {
        return (CellCouponListBinding) ViewDataBinding.bind(component, view, R.layout.cell_coupon_list);
    }
}
