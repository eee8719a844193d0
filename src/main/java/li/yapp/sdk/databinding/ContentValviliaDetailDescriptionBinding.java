/*
 * Typed handle for the content_valvilia_detail_description layout, exposing its title text and
 * title icon as fields fixed at construction. The inflate overloads create the views and the bind
 * overloads wrap views already built from that layout. Every path ends in ViewDataBinding with
 * R.layout.content_valvilia_detail_description, so the returned object is the binding for that
 * layout id, cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_description layout. Each final field holds one view from that layout, by id.
 */
public abstract class ContentValviliaDetailDescriptionBinding extends ViewDataBinding {
    public final android.widget.TextView title;
    public final android.widget.ImageView titleIcon;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailDescriptionBinding(Object obj, View view, int i, android.widget.TextView title, android.widget.ImageView titleIcon) {
        // i is the count of observable slots kept by the base class; the subclass passes 0.
        super(obj, view, i);
        this.title = title;
        this.titleIcon = titleIcon;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailDescriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailDescriptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailDescriptionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailDescriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToRoot: when true and viewGroup is non-null, the new root is added to
        // viewGroup.
        return (ContentValviliaDetailDescriptionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_description, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailDescriptionBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ContentValviliaDetailDescriptionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_description, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailDescriptionBinding bind(View view, Object obj) {
        // view must come from content_valvilia_detail_description, since the result is cast to
        // this type.
        return (ContentValviliaDetailDescriptionBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_description);
    }
}
