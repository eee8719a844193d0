/*
 * Holds the stock TextView of content_valvilia_detail_stock and the view model that a subclass
 * binds into it. The static factories either inflate the layout or attach to a view already
 * inflated from it. Both go through ViewDataBinding keyed by
 * R.layout.content_valvilia_detail_stock and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_stock layout. Each final field holds one view from that layout, by id.
 */
public abstract class ContentValviliaDetailStockBinding extends ViewDataBinding {
    public final android.widget.TextView stockText;
    /**
     * Null until setViewModel runs; getViewModel returns whatever is stored here.
     */
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel mViewModel;

    /**
     * The implementation in this document stores the view model here, sets its dirty bit and
     * requests a rebind, so the stock text follows the view model's item data.
     */
    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailStockBinding(Object obj, View view, int i, android.widget.TextView stockText) {
        super(obj, view, i);
        this.stockText = stockText;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailStockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailStockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailStockBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailStockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Inflates the stock layout under viewGroup and casts the binding that ViewDataBinding
        // creates for it.
        return (ContentValviliaDetailStockBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_stock, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailStockBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the inflated root is attached nowhere; the caller adds it to a
        // hierarchy.
        return (ContentValviliaDetailStockBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_stock, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailStockBinding bind(View view, Object obj) {
        // The view must be the root of a content_valvilia_detail_stock layout for the cast to
        // hold.
        return (ContentValviliaDetailStockBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_stock);
    }
}
