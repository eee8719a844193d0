/*
 * Typed handle for the content_valvilia_detail_message layout, exposing its message text view as a
 * field fixed at construction and binding no variables. The inflate overloads create the views and
 * the bind overloads wrap views already built. All of them end in ViewDataBinding with
 * R.layout.content_valvilia_detail_message and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_message layout. Each final field holds one view from that layout, by id.
 */
public abstract class ContentValviliaDetailMessageBinding extends ViewDataBinding {
    public final android.widget.TextView message;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailMessageBinding(Object obj, View view, int i, android.widget.TextView message) {
        // i is the observable slot count; the subclass passes 0.
        super(obj, view, i);
        this.message = message;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToRoot: when true and viewGroup is non-null, the new root is added to
        // viewGroup.
        return (ContentValviliaDetailMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_message, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailMessageBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The root is returned detached, with no parent to resolve its layout params.
        return (ContentValviliaDetailMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_message, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailMessageBinding bind(View view, Object obj) {
        // view must be the root of a content_valvilia_detail_message layout for the cast to hold.
        return (ContentValviliaDetailMessageBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_message);
    }
}
