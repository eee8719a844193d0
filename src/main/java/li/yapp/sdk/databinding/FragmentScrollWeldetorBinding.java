/*
 * Wraps the inflated fragment_scroll_weldetor layout, a FrameLayout root holding a page-control
 * LinearLayout and a ViewPager2, and looks up both children by id when binding, throwing at once
 * if either is absent.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import li.yapp.sdk.R;

public final class FragmentScrollWeldetorBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout pageControl;

    public final ViewPager2 viewPager;

    public FragmentScrollWeldetorBinding(FrameLayout rootView, LinearLayout pageControl, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.pageControl = pageControl;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentScrollWeldetorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentScrollWeldetorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still build layout
        // params from it; the view is added by hand afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_scroll_weldetor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentScrollWeldetorBinding bind(View rootView) {
        int id;
        // id holds the last id looked up, so on a break the message names the first missing view,
        // e.g. view_pager when page_control was found.
        missingId: {
            id = R.id.page_control;
            LinearLayout pageControl = ViewBindings.findChildViewById(rootView, id);
            if (pageControl == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root must be a FrameLayout; any other root type throws ClassCastException here.
            return new FragmentScrollWeldetorBinding((FrameLayout) rootView, pageControl, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
