/*
 * Typed handle for the content_valvilia_detail_price layout, exposing its price and tax text views
 * as fields fixed at construction and a YLValviLiaDetailViewModel as the bound variable.
 * setViewModel is left to a subclass, and getViewModel returns the stored mViewModel, which is
 * null until set. The inflate and bind overloads all end in ViewDataBinding with
 * R.layout.content_valvilia_detail_price and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_price layout. Each final field holds one view from that layout, by id.
 */
public abstract class ContentValviliaDetailPriceBinding extends ViewDataBinding {
    public final android.widget.TextView priceLabel;
    public final android.widget.TextView taxLabel;
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel mViewModel;

    /**
     * A subclass implements this to store the model in mViewModel; callers holding only this type
     * set the model through it.
     */
    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailPriceBinding(Object obj, View view, int i, android.widget.TextView priceLabel, android.widget.TextView taxLabel) {
        // i is how many observable slots the base class keeps for a subclass.
        super(obj, view, i);
        this.priceLabel = priceLabel;
        this.taxLabel = taxLabel;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailPriceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailPriceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToRoot: when true and viewGroup is non-null, the new root is added to
        // viewGroup.
        return (ContentValviliaDetailPriceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_price, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailPriceBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The root comes back detached, with no parent to resolve its layout params.
        return (ContentValviliaDetailPriceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_price, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailPriceBinding bind(View view, Object obj) {
        // view must be the root of a content_valvilia_detail_price layout for the cast to hold.
        return (ContentValviliaDetailPriceBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_price);
    }
}
