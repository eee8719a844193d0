/*
 * Switches one child slot between the flip pager and a thumbnail fragment, giving both the same
 * "feed" argument. onCreateView reads the entries and a home style number from the feed, creates
 * both children, and shows the thumbnail fragment when the style's lowest bit is set. Pinching in
 * on the pager shows the thumbnails. Pinching out on a view handed out by getParentView, or
 * tapping a thumbnail, brings the pager back; a tap also chooses the page to open.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.util.YLGsonUtil;

public class YLHomeFlipFragment extends YLBaseFragment implements YLHomeThumbnailFragment.OnThumbnailButtonClickListener, YLHomeThumbnailFragment.ParentViewGetter, OnScaleGestureListener.OnPinchInListener {
    public int homeStyle;
    /**
     * The child now in R.id.base; setFragment compares against it to skip redundant transactions.
     */
    public Fragment currentFragment;
    public YLHomeFlipAnimationFragment flipAnimationFragment;
    public List<YLHomeJSON.Entry> entries;
    public YLHomeThumbnailFragment thumbnailFragment;

    /**
     * A RelativeLayout that gives every intercepted touch to a ScaleGestureDetector and still lets
     * normal dispatch continue, so pinches are seen without blocking the children's own touch
     * handling.
     */
    public static class MyGestureDetectView extends RelativeLayout {
        public OnScaleGestureListener gestureListener;
        public ScaleGestureDetector scaleGestureDetector;

        public MyGestureDetectView(Context context) {
            super(context);
            OnScaleGestureListener onScaleGestureListener = new OnScaleGestureListener();
            this.gestureListener = onScaleGestureListener;
            this.scaleGestureDetector = new ScaleGestureDetector(context, onScaleGestureListener);
        }

        public OnScaleGestureListener getGestureListener() {
            return this.gestureListener;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
            this.scaleGestureDetector.onTouchEvent(motionEvent);
            return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public ViewGroup getParentView() {
        // A new view, with its own listener, is built on each call. Its pinch-out always switches
        // back to the flip pager.
        MyGestureDetectView myGestureDetectView = new MyGestureDetectView(getActivity());
        myGestureDetectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OnScaleGestureListener gestureListener = myGestureDetectView.getGestureListener();
        gestureListener.setOnPinchOutListener(new OnScaleGestureListener.OnPinchOutListener() {
            @Override
            public void onPinchOut() {
                YLHomeFlipFragment.this.setFragment(YLHomeFlipFragment.this.flipAnimationFragment);
            }
        });
        return myGestureDetectView;
    }

    @Override
    public void onPinchIn() {
        setFragment(this.thumbnailFragment);
    }

    @Override
    public void onThumbnailButtonClick(View view, int position) {
        // Picks the same entry in the pager's middle copy. With 5 entries, tapping position 2
        // passes 7.
        int size = this.entries.size();
        this.flipAnimationFragment.setItemIndexOnResume(size + position);
        setFragment(this.flipAnimationFragment);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            YLCommonFeed feed = (YLHomeJSON.Feed) YLGsonUtil.gson().fromJson(arguments.getString("feed"), YLHomeJSON.Feed.class);
            // Stays unset when the feed has no entries; onThumbnailButtonClick reads this list.
            List entries = feed.entry;
            if (entries != null) {
                this.entries = entries;
            }
            ArrayList<YLCategory> categories = feed.category;
            if (categories != null) {
                Iterator<YLCategory> it = categories.iterator();
                while (it.hasNext()) {
                    YLCategory category = it.next();
                    String term = category._term;
                    // Only a scheme ending in "home?style" counts, and the last such category
                    // wins. A term that is not an integer makes parseInt throw.
                    if (category._scheme.endsWith("home?style")) {
                        this.homeStyle = Integer.parseInt(term);
                    }
                }
            }
        }
        View view = layoutInflater.inflate(R.layout.fragment_home_flip, viewGroup, false);
        this.flipAnimationFragment = new YLHomeFlipAnimationFragment();
        // The same Bundle goes to both children, which each parse the feed again.
        this.flipAnimationFragment.setArguments(arguments);
        this.thumbnailFragment = new YLHomeThumbnailFragment();
        this.thumbnailFragment.setArguments(arguments);
        // Odd styles such as 1 or 3 open on the thumbnail fragment; even styles such as 0 or 2
        // open on the flip pager.
        if ((this.homeStyle & 1) > 0) {
            setFragment(this.thumbnailFragment);
        } else {
            setFragment(this.flipAnimationFragment);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    public void setFragment(Fragment fragment) {
        // Selecting the child already shown does nothing. Otherwise the replace is committed, and
        // FragmentManager runs it later rather than during this call.
        if (this.currentFragment != fragment) {
            this.currentFragment = fragment;
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
            backStackRecord.replace(R.id.base, this.currentFragment);
            backStackRecord.commit();
        }
    }
}
