/*
 * Exposes the three views of the fragment_book layout as typed fields: a YLHorizontalScrollView, a
 * LinearLayout named scrollContent and a ListView. There are no bound variables, so callers
 * inflate or bind the layout here and then fill the views themselves. The short inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() to the long ones. The long ones delegate to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_book.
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
 * Binding for the fragment_book layout. The row of book covers above the list of book titles; the two scroll together.
 */
public abstract class FragmentBookBinding extends ViewDataBinding {
    public final android.widget.ListView list;
    public final android.widget.LinearLayout scrollContent;
    public final li.yapp.sdk.features.ebook.presentation.view.customview.YLHorizontalScrollView scrollView;

    /**
     * Parameters follow the field order rather than the id indexes: the subclass passes
     * bindings[2], [3] and [1] for list, scrollContent and scrollView.
     */
    protected FragmentBookBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView list, android.widget.LinearLayout scrollContent, li.yapp.sdk.features.ebook.presentation.view.customview.YLHorizontalScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.scrollContent = scrollContent;
        this.scrollView = scrollView;
    }

    public static FragmentBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view has no parent layout parameters until it is added
     * somewhere.
     */
    public static FragmentBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBookBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentBookBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book, null, false, component);
    }

    @Deprecated
    public static FragmentBookBinding bind(View view, Object component) {
        return (FragmentBookBinding) ViewDataBinding.bind(component, view, R.layout.fragment_book);
    }
}
