/*
 * Holds the item name TextView of content_valvilia_detail_title. The layout has no binding
 * variables, so there is no view model field or setter. The static factories inflate the layout,
 * or wrap a view already inflated from it, through ViewDataBinding and cast the result to this
 * type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_title layout. Each final field holds one view from that layout, by id.
 */
public abstract class ContentValviliaDetailTitleBinding extends ViewDataBinding {
    public final android.widget.TextView itemName;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailTitleBinding(Object obj, View view, int i, android.widget.TextView itemName) {
        super(obj, view, i);
        this.itemName = itemName;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Inflates R.layout.content_valvilia_detail_title under viewGroup and casts the binding
        // that ViewDataBinding creates for it.
        return (ContentValviliaDetailTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_title, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailTitleBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the returned root is attached nowhere; the caller must add it to a
        // hierarchy.
        return (ContentValviliaDetailTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_title, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailTitleBinding bind(View view, Object obj) {
        // The view must be the root of a content_valvilia_detail_title layout for the cast to
        // hold.
        return (ContentValviliaDetailTitleBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_title);
    }
}
