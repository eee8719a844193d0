/*
 * Holds the views and the five variables of cell_ec_connect_list_grid and gives static ways to
 * inflate or bind it. The views arrive once through the constructor; the variables are the item
 * plus four int spacings. The setters are abstract so a subclass can store each value, mark it
 * dirty and schedule a binding pass. The getters here only read the fields those setters write, so
 * they return the last value set, or null and 0 before any set.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_ec_connect_list_grid layout. One product cell of the list grid: image with its loading skeleton, favorite, badges, brand, name, price and tax label.
 */
public abstract class CellValviLiaListGridBinding extends ViewDataBinding {
    public final li.yapp.sdk.view.custom.YLPelvaLinView favorite;
    public final android.widget.ImageView itemImage;
    public final android.widget.TextView itemName;
    public final android.widget.TextView itemPrice;
    public final android.widget.TextView itemStock;
    public final android.widget.TextView itemSubName;
    public final android.widget.LinearLayout labelContainer;
    public final android.widget.TextView newIcon;
    public final android.widget.LinearLayout priceContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    public final android.widget.TextView saleIcon;
    public final android.widget.ImageView skeletonImage;
    public final android.widget.TextView taxLabel;
    /**
     * Last cell given to setItem, null until then; the subclass reads it again when the cell is
     * clicked rather than keeping a copy from bind time.
     */
    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell mItem;
    /**
     * The four spacing fields start at 0, which is what a full binding pass applies when the
     * matching setter was never called.
     */
    public int mLabelsBottomMargin;
    public int mLabelsItemMargin;
    public int mLabelsSideMargin;
    public int mPriceItemsGap;

    /**
     * Implementations store the value, mark its dirty bit and request a rebind; views change only
     * when executeBindings runs, not inside the setter.
     */
    public abstract void setItem(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell item);

    /**
     * Becomes labelContainer's bottom margin on the next pass.
     */
    public abstract void setLabelsBottomMargin(int labelsBottomMargin);

    /**
     * Becomes the end margin of both newIcon and saleIcon.
     */
    public abstract void setLabelsItemMargin(int labelsItemMargin);

    /**
     * Becomes labelContainer's start and end margin together.
     */
    public abstract void setLabelsSideMargin(int labelsSideMargin);

    /**
     * Becomes taxLabel's start margin.
     */
    public abstract void setPriceItemsGap(int priceItemsGap);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public CellValviLiaListGridBinding(Object obj, View view, int i, li.yapp.sdk.view.custom.YLPelvaLinView favorite, android.widget.ImageView itemImage, android.widget.TextView itemName, android.widget.TextView itemPrice, android.widget.TextView itemStock, android.widget.TextView itemSubName, android.widget.LinearLayout labelContainer, android.widget.TextView newIcon, android.widget.LinearLayout priceContainer, androidx.constraintlayout.widget.ConstraintLayout rootContainer, android.widget.TextView saleIcon, android.widget.ImageView skeletonImage, android.widget.TextView taxLabel) {
        super(obj, view, i);
        this.favorite = favorite;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.itemStock = itemStock;
        this.itemSubName = itemSubName;
        this.labelContainer = labelContainer;
        this.newIcon = newIcon;
        this.priceContainer = priceContainer;
        this.rootContainer = rootContainer;
        this.saleIcon = saleIcon;
        this.skeletonImage = skeletonImage;
        this.taxLabel = taxLabel;
    }

    /**
     * Getters return the stored field, which can be ahead of the views until the pending pass
     * runs.
     */
    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell getItem() {
        return this.mItem;
    }

    public int getLabelsBottomMargin() {
        return this.mLabelsBottomMargin;
    }

    public int getLabelsItemMargin() {
        return this.mLabelsItemMargin;
    }

    public int getLabelsSideMargin() {
        return this.mLabelsSideMargin;
    }

    public int getPriceItemsGap() {
        return this.mPriceItemsGap;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static CellValviLiaListGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaListGridBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaListGridBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellValviLiaListGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z attaches the root to viewGroup only when viewGroup is non-null; a non-null parent also
        // supplies the root's layout params.
        return (CellValviLiaListGridBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_list_grid, viewGroup, z, obj);
    }

    @Deprecated
    public static CellValviLiaListGridBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // No parent and no attach; the caller must add the root to a parent itself.
        return (CellValviLiaListGridBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_list_grid, null, false, obj);
    }

    @Deprecated
    public static CellValviLiaListGridBinding bind(View view, Object obj) {
        // Binds a root of this layout that is already inflated; the layout id picks which
        // implementation gets built.
        return (CellValviLiaListGridBinding) ViewDataBinding.bind(obj, view, R.layout.cell_ec_connect_list_grid);
    }
}
