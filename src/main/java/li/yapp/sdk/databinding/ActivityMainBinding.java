/*
 * Holds typed references to the views of the activity_main layout, with static factories that
 * inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_main, and the
 * data binding library builds ActivityMainBindingImpl, which finds the views and passes them to
 * the constructor. The overloads without a component only add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
 * Binding for the activity_main layout. The content area, the navigation bar above it and the tab bar below it; YLMainActivity fills them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final android.widget.FrameLayout content;
    public final android.widget.FrameLayout contentNavigationBarContainer;
    /**
     * A binding of the included navigation_bar layout rather than a plain view. The subclass
     * registers it as contained, so its rebinds run together with this one.
     */
    public final NavigationBarBinding mainNavigationBarLayout;
    public final android.widget.FrameLayout musicPlayerContainer;
    public final com.google.android.material.appbar.AppBarLayout navigationBarAppBarLayout;
    public final android.widget.FrameLayout navigationBarContentContainer;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout tabbar;
    public final li.yapp.sdk.view.YLLoopHScrollView trackScroller;

    /**
     * Only the subclass calls this, once, after it has located each view. The local field count it
     * passes is the number of observable slots, which is zero for this layout.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, android.widget.FrameLayout contentNavigationBarContainer, NavigationBarBinding mainNavigationBarLayout, android.widget.FrameLayout musicPlayerContainer, com.google.android.material.appbar.AppBarLayout navigationBarAppBarLayout, android.widget.FrameLayout navigationBarContentContainer, android.widget.ProgressBar progressBar, android.widget.LinearLayout tabbar, li.yapp.sdk.view.YLLoopHScrollView trackScroller) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.contentNavigationBarContainer = contentNavigationBarContainer;
        this.mainNavigationBarLayout = mainNavigationBarLayout;
        this.musicPlayerContainer = musicPlayerContainer;
        this.navigationBarAppBarLayout = navigationBarAppBarLayout;
        this.navigationBarContentContainer = navigationBarContentContainer;
        this.progressBar = progressBar;
        this.tabbar = tabbar;
        this.trackScroller = trackScroller;
    }

    /**
     * With attachToRoot false, the root only supplies layout parameters, and the caller must add
     * the returned root view itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters from a container are not applied to the root.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_main layout; the layout id is passed to
     * ViewDataBinding.bind for the lookup.
     */
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @Deprecated
    public static ActivityMainBinding bind(View view, Object component) {
        return (ActivityMainBinding) ViewDataBinding.bind(component, view, R.layout.activity_main);
    }
}
