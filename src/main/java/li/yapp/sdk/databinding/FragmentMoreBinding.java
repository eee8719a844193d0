/*
 * Declares the list view reference, the bindable view-model field and the static factories for
 * R.layout.fragment_more. The subclass constructor supplies the ListView. setViewmodel is
 * abstract, and getViewmodel only returns the last stored value. The no-component factories pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate or bind the
 * layout and cast the result to this type.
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
 * Binding for the fragment_more layout. The list shows the tabs that did not fit on the tab bar; a tap opens the tapped one.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
    public final android.widget.ListView list;
    @Bindable
    protected li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel mViewmodel;

    protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setViewmodel(li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel viewmodel);

    public li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel getViewmodel() {
        return mViewmodel;
    }

    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMoreBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root itself.
        return (FragmentMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, null, false, component);
    }

    @Deprecated
    public static FragmentMoreBinding bind(View view, Object component) {
        // Builds a binding over a view already inflated from this layout.
        return (FragmentMoreBinding) ViewDataBinding.bind(component, view, R.layout.fragment_more);
    }
}
