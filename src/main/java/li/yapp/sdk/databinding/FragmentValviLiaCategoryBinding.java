/*
 * Typed holder for the fragment_ec_connect_category layout; it keeps only the YLLockableViewPager
 * found there and declares no bound variables. Static factories supply the default component when
 * none is given and hand the layout id to ViewDataBinding. The returned binding is cast to this
 * type. Use inflate to build a new tree, or bind to wrap one that is already inflated.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_ec_connect_category layout. Each final field holds one view from that layout, by id.
 */
public abstract class FragmentValviLiaCategoryBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; the subclass passes it from slot 1.
     */
    public final li.yapp.sdk.view.custom.YLLockableViewPager categoryPager;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public FragmentValviLiaCategoryBinding(Object obj, View view, int i, li.yapp.sdk.view.custom.YLLockableViewPager categoryPager) {
        // i is the number of observable local fields; the subclass passes 0 because nothing is
        // observed.
        super(obj, view, i);
        this.categoryPager = categoryPager;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static FragmentValviLiaCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaCategoryBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValviLiaCategoryBinding bind(View view) {
        // Wraps a tree already inflated from fragment_ec_connect_category instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValviLiaCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is LayoutInflater's attachToRoot, and obj is the binding component handed through to
        // ViewDataBinding.
        return (FragmentValviLiaCategoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_category, viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentValviLiaCategoryBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentValviLiaCategoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ec_connect_category, null, false, obj);
    }

    @Deprecated
    public static FragmentValviLiaCategoryBinding bind(View view, Object obj) {
        return (FragmentValviLiaCategoryBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_ec_connect_category);
    }
}
