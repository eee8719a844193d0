/*
 * Holds the variation label and the variation RecyclerView of content_valvilia_detail_variation;
 * the layout has no binding variables. The static factories inflate the layout, or wrap a view
 * already inflated from it, through ViewDataBinding and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_variation layout. Each final field holds one view from that layout, by id.
 */
public abstract class ContentValviliaDetailVariationBinding extends ViewDataBinding {
    public final android.widget.TextView variationLabel;
    /**
     * No adapter or layout manager is set here; this binding only exposes the list view.
     */
    public final androidx.recyclerview.widget.RecyclerView variationList;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailVariationBinding(Object obj, View view, int i, android.widget.TextView variationLabel, androidx.recyclerview.widget.RecyclerView variationList) {
        super(obj, view, i);
        this.variationLabel = variationLabel;
        this.variationList = variationList;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailVariationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailVariationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailVariationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailVariationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Inflates R.layout.content_valvilia_detail_variation under viewGroup and casts the
        // binding that ViewDataBinding makes for it.
        return (ContentValviliaDetailVariationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_variation, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailVariationBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the returned root is attached nowhere; the caller adds it.
        return (ContentValviliaDetailVariationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_variation, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailVariationBinding bind(View view, Object obj) {
        // The view must be the root of a content_valvilia_detail_variation layout for the cast to
        // hold.
        return (ContentValviliaDetailVariationBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_variation);
    }
}
