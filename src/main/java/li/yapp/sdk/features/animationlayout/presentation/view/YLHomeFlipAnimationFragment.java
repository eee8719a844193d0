/*
 * Shows a feed's entries as full-screen images that flip vertically and wrap around endlessly.
 * onCreateView parses the feed from the "feed" argument and sets up a JazzyViewPager with the
 * AnimationAdapter. It wraps the layout in a TouchEventChanger so vertical swipes drive the
 * horizontal pager and pinch-ins can reach the parent fragment. onViewCreated fills the adapter
 * with three copies of the entries, and a scroll-state listener jumps back into the middle copy
 * whenever the pager settles outside it. The first onResume positions the pager, plays a fake drag
 * and flashes an info image; later resumes only apply a pending index.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import li.yapp.sdk.R;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.config.YLRouterRedirectResult;
import li.yapp.sdk.core.presentation.extension.ActivitySnackbarExtKt;
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.util.YLImageUtil;

public class YLHomeFlipAnimationFragment extends YLBaseFragment {
    public YLHomeJSON.Feed feed;
    public TouchEventChanger touchEventChanger;
    public ImageView infoImageView;
    public String infoImageUrl;
    /**
     * -1 means no pending page. Each onResume branch that uses the index resets it to -1.
     */
    public int itemIndexOnResume = -1;
    /**
     * Becomes true on the first onResume, so the start position and the drag hint run only once
     * per fragment instance.
     */
    public boolean initialScrollDone = false;
    public AnimationAdapter animationAdapter;
    public JazzyViewPager viewPager;

    public class AnimationAdapter extends PagerAdapter {
        public Context context;
        /**
         * Holds the tripled list built in onViewCreated, not the feed's own list.
         */
        public List<YLHomeJSON.Entry> entries;
        public LayoutInflater inflater;

        public AnimationAdapter(Context context) {
            this.context = context;
            this.entries = new ArrayList();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(View view, int position, Object obj) {
            ((ViewPager) view).removeView((View) obj);
        }

        @Override
        public int getCount() {
            return this.entries.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            ViewPager viewPager = (ViewPager) viewGroup;
            // Inflated without attaching; it is added to the pager by hand further down.
            View page = this.inflater.inflate(R.layout.pager_home_flip_animation, viewPager, false);
            ImageView imageView = page.findViewById(R.id.image_view);
            YLHomeJSON.Entry entry = this.entries.get(position);
            // Loads the entry image center-cropped, at the size the entry reports for this
            // context.
            YLGlideSupport.Companion.with(this.context).centerCrop(entry.getContentImageUrl(), imageView, entry.getContentImageSize(this.context), true);
            List<YLLink> links = entry.link;
            // A page is clickable only when its first link has a non-empty href. The click routes
            // the whole entry and shows a snackbar with the message of any Error result.
            if (links != null && !links.isEmpty()) {
                // Only the first link is checked.
                String href = links.get(0)._href;
                if (href != null && !href.isEmpty()) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YLRouterRedirectResult result = YLRouter.redirectToActivity(YLHomeFlipAnimationFragment.this.getActivity(), entry);
                            if (result instanceof YLRouterRedirectResult.Error) {
                                ActivitySnackbarExtKt.makeSnackbar(YLHomeFlipAnimationFragment.this.requireActivity(), YLHomeFlipAnimationFragment.this.requireView(), ((YLRouterRedirectResult.Error) result).getErrorMessage().get(YLHomeFlipAnimationFragment.this.requireContext()), 0).show();
                            }
                        }
                    });
                }
            }
            // After adding the page, it is registered under its position so the pager can look up
            // the view for that page.
            viewPager.addView(page, 0);
            YLHomeFlipAnimationFragment.this.viewPager.setObjectForPosition(page, position);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page object is the page view itself, as returned by instantiateItem.
            return view == ((View) obj);
        }
    }

    // Swaps the touch axes so that vertical swipes drive the pager.
    public class TouchEventChanger extends YLHomeFlipFragment.MyGestureDetectView {
        public float aspectRatio = 0.0f;

        public TouchEventChanger(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent) {
            if (this.aspectRatio == 0.0f) {
                // Computed once, from the size at the first touch. Example: a 1080×1920 view gives
                // 1.7778. The centre (540, 960) maps to (960/1.7778, 540×1.7778) = (540, 960), and
                // a 100 px downward move becomes a 56.25 px rightward move.
                this.aspectRatio = (float) getHeight() / getWidth();
            }
            // Only down, up and move are remapped; other actions keep their
            // coordinates.
            int action = motionEvent.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
                float x = motionEvent.getX();
                motionEvent.setLocation(motionEvent.getY() / this.aspectRatio, x * this.aspectRatio);
            }
            // The remapped event continues through MyGestureDetectView, whose scale detector
            // therefore also sees the swapped coordinates.
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_home_flip_animation, viewGroup, false);
        // Built in code to become the returned root; the inflated layout is added to it as a child
        // at the end of this method.
        this.touchEventChanger = new TouchEventChanger(getActivity());
        this.touchEventChanger.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.infoImageView = view.findViewById(R.id.infoImageView);
        // Hidden until the hint sequence in onResume fades it in.
        this.infoImageView.setVisibility(View.GONE);
        AnimationAdapter animationAdapter = new AnimationAdapter(getActivity());
        this.animationAdapter = animationAdapter;
        JazzyViewPager jazzyViewPager = view.findViewById(R.id.view_pager);
        this.viewPager = jazzyViewPager;
        jazzyViewPager.setFadeEnabled(true);
        this.viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.FlipVertical);
        this.viewPager.setAdapter(animationAdapter);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // At most one jump is pending: an earlier runnable is removed before a new one is
            // posted.
            private Handler handler = new Handler(Looper.getMainLooper());
            private Runnable pendingRunnable;

            // Keeps the pager inside the middle copy of the repeated entries.
            @Override
            public void onPageScrollStateChanged(int state) {
                int currentItem = YLHomeFlipAnimationFragment.this.viewPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // count is the number of entries per copy. With 5 entries (15 pages), settling
                    // on 2 jumps to 9, settling on 7 stays, and settling on 12 jumps to 5. With no
                    // entries, count and the current item are both 0, so nothing jumps.
                    int count = YLHomeFlipAnimationFragment.this.animationAdapter.getCount() / 3;
                    if (currentItem < count) {
                        count = (count * 2) - 1;
                    } else if (currentItem < count * 2) {
                        count = currentItem;
                    }
                    if (count != currentItem) {
                        final int targetItem = count;
                        Runnable runnable = this.pendingRunnable;
                        if (runnable != null) {
                            this.handler.removeCallbacks(runnable);
                            this.pendingRunnable = null;
                        }
                        Handler handler = this.handler;
                        // Posted rather than run inside the callback, and without animation, so
                        // the jump to the matching copy is not shown as a flip.
                        Runnable jump = new Runnable() {
                            @Override
                            public void run() {
                                YLHomeFlipAnimationFragment.this.viewPager.setCurrentItem(targetItem, false);
                            }
                        };
                        this.pendingRunnable = jump;
                        handler.post(jump);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The feed is parsed here and kept for onViewCreated, which reads its entries.
            this.feed = (YLHomeJSON.Feed) YLGsonUtil.gson().fromJson(arguments.getString("feed"), YLHomeJSON.Feed.class);
            ArrayList<YLCategory> categories = this.feed.category;
            if (categories != null) {
                Iterator<YLCategory> it = categories.iterator();
                while (it.hasNext()) {
                    YLCategory category = it.next();
                    String term = category._term;
                    // A scheme with no fragment part never matches; the last matching category wins.
                    if ("!/instruction?pinch-close".equals(Uri.parse(category._scheme).getFragment())) {
                        // The category's term is used as the info image URI.
                        this.infoImageUrl = term;
                    }
                }
            }
        }
        if (this.infoImageUrl != null) {
            YLImageUtil.setImageWithUri(getActivity(), this.infoImageView, this.infoImageUrl);
        }
        // Pinch-in is forwarded only when the parent fragment implements the listener; otherwise
        // pinching does nothing here.
        if (getParentFragment() instanceof OnScaleGestureListener.OnPinchInListener) {
            this.touchEventChanger.getGestureListener().setOnPinchInListener((OnScaleGestureListener.OnPinchInListener) getParentFragment());
        }
        this.touchEventChanger.addView(view);
        return this.touchEventChanger;
    }

    @Override
    public void onResume() {
        int startIndex;
        super.onResume();
        // Hidden again on every resume, in case the fade-out did not finish.
        this.infoImageView.setVisibility(View.GONE);
        if (!this.initialScrollDone) {
            int count = this.animationAdapter.getCount() / 3;
            if (this.itemIndexOnResume >= 0) {
                startIndex = this.itemIndexOnResume;
                this.itemIndexOnResume = -1;
            } else {
                startIndex = count;
            }
            // Opens one page past the start index. With 5 entries and no pending index, that is
            // page 6, the middle copy's second entry. A pending 7 opens page 8.
            this.viewPager.setCurrentItem(startIndex + 1, false);
            this.initialScrollDone = true;
            // Simulates a drag to hint at the flip gesture, then briefly shows the info image.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This time is the down time for every event of the fake gesture, so all of
                    // them belong to one touch sequence.
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    // A down event at (10,10) starts the fake drag.
                    MotionEvent down = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, 10.0f, 10.0f, 0);
                    try {
                        YLHomeFlipAnimationFragment.this.touchEventChanger.dispatchTouchEvent(down);
                    } catch (IllegalArgumentException ignored) {
                    }
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Three content widths of the pager. For example, 1080 px with no padding
                    // gives 3240.
                    final int measuredWidth = ((YLHomeFlipAnimationFragment.this.viewPager.getMeasuredWidth() - YLHomeFlipAnimationFragment.this.viewPager.getPaddingLeft()) - YLHomeFlipAnimationFragment.this.viewPager.getPaddingRight()) * 3;
                    handler.postDelayed(new Runnable() {
                        private int step = 1;

                        @Override
                        public void run() {
                            float distance = measuredWidth;
                            // The finger's y is step squared (1, 4, 9, …), moving faster every 10
                            // ms. With 3240, step 56 is at y 3136 (104 left), and step 57 would
                            // leave −9, so the up event follows about 56 moves. Because y and x
                            // are swapped, the downward drag reaches the pager as a rightward one.
                            float remaining = distance - ((float) Math.pow(this.step, 2.0d));
                            this.step++;
                            if (remaining > 10.0f) {
                                long moveTime = SystemClock.uptimeMillis();
                                MotionEvent move = MotionEvent.obtain(uptimeMillis, moveTime, MotionEvent.ACTION_MOVE, 10.0f, distance - remaining, 0);
                                try {
                                    YLHomeFlipAnimationFragment.this.touchEventChanger.dispatchTouchEvent(move);
                                } catch (IllegalArgumentException ignored) {
                                }
                                // Reposts the same runnable, keeping step, until the remaining
                                // distance is 10 px or less.
                                handler.postDelayed(this, 10L);
                                return;
                            }
                            long upTime = SystemClock.uptimeMillis();
                            // The up event lifts the pointer at the start point, ending the drag.
                            MotionEvent up = MotionEvent.obtain(uptimeMillis, upTime, MotionEvent.ACTION_UP, 10.0f, 10.0f, 0);
                            try {
                                YLHomeFlipAnimationFragment.this.touchEventChanger.dispatchTouchEvent(up);
                            } catch (IllegalArgumentException ignored) {
                            }
                            final ImageView imageView = YLHomeFlipAnimationFragment.this.infoImageView;
                            // The info image fades in over 300 ms. The next runnable starts a 300
                            // ms fade-out 1500 ms later.
                            imageView.setVisibility(View.VISIBLE);
                            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                            fadeIn.setDuration(300L);
                            imageView.startAnimation(fadeIn);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final ImageView fadingView = YLHomeFlipAnimationFragment.this.infoImageView;
                                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                                    fadeOut.setDuration(300L);
                                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // Set to GONE only when the fade-out ends; otherwise
                                            // the view would reappear at full alpha after the
                                            // animation.
                                            fadingView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }
                                    });
                                    fadingView.startAnimation(fadeOut);
                                }
                            }, 1500L);
                        }
                    }, 10L);
                }
            }, 1000L);
        } else if (this.itemIndexOnResume >= 0) {
            // Unlike the first resume, this applies the pending index exactly, with no +1 and no
            // hint.
            this.viewPager.setCurrentItem(this.itemIndexOnResume, false);
            this.itemIndexOnResume = -1;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AnimationAdapter animationAdapter = this.animationAdapter;
        // Reads the feed parsed in onCreateView, which always runs before this method.
        List<YLHomeJSON.Entry> entries = this.feed.entry;
        Objects.requireNonNull(animationAdapter);
        // Entries are repeated three times so the pager can wrap around.
        animationAdapter.entries = new ArrayList();
        for (int copy = 0; copy < 3; copy++) {
            for (int i = 0; i < entries.size(); i++) {
                animationAdapter.entries.add(entries.get(i));
            }
        }
        // Tells the pager the count changed from 0 to three times the entry count.
        this.animationAdapter.notifyDataSetChanged();
    }

    /**
     * Takes an absolute page in the tripled list. YLHomeFlipFragment passes entries.size() +
     * position, a page in the middle copy.
     */
    public void setItemIndexOnResume(int index) {
        this.itemIndexOnResume = index;
    }
}
