/*
 * Typed holder for the fragment_ec_connect_description layout; it keeps the description title and
 * body TextViews and their ScrollView, and declares no variables. Static factories supply the
 * DataBindingUtil default component when none is given and pass the layout id to ViewDataBinding.
 * The binding it returns is cast to this type. Callers reach the views through the public fields.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_description layout. Each final field holds one view from that layout, by id.
 */
public abstract class FragmentValviLiaDescriptionBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never reassigned.
     */
    public final android.widget.TextView descriptionBody;
    public final android.widget.TextView descriptionTitle;
    public final android.widget.ScrollView scrollView;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaDescriptionBinding(Object obj, View view, int i, android.widget.TextView descriptionBody, android.widget.TextView descriptionTitle, android.widget.ScrollView scrollView) {
        // i is the count of observable local fields, passed through to ViewDataBinding.
        super(obj, view, i);
        this.descriptionBody = descriptionBody;
        this.descriptionTitle = descriptionTitle;
        this.scrollView = scrollView;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaDescriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaDescriptionBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaDescriptionBinding bind(View view) {
        // Wraps a tree already inflated from fragment_ec_connect_description instead of creating
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaDescriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is LayoutInflater's attachToRoot, and obj is the binding component handed through.
        return (FragmentValviLiaDescriptionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_description, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaDescriptionBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Same as the overload above, with no parent and attachToRoot false.
        return (FragmentValviLiaDescriptionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_description, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaDescriptionBinding bind(View view, Object obj) {
        // The cast relies on ViewDataBinding returning the binding registered for
        // R.layout.fragment_ec_connect_description.
        return (FragmentValviLiaDescriptionBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_description);
    }
}
