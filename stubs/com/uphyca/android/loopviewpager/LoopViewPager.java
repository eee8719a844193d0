// Stand-in for LoopViewPager (uphyca, not published): a ViewPager whose pages go round (after the last page comes the first), and whose swiping can be switched off.
package com.uphyca.android.loopviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The app's adapter is shown through a wrapper with many rounds of its pages; the pager starts in
 * the middle round, so it can be swiped far either way. Positions given to and reported by this
 * pager (current item, page-change callbacks) are the app adapter's own positions.
 */
public class LoopViewPager extends ViewPager {
    /** Rounds of the pages the wrapper holds. */
    private static final int ROUNDS = 200;

    /** While false, swipes do not change the page (the app turns it off while its header is hidden). */
    public boolean swipeable = true;

    private PagerAdapter adapter;
    private LoopAdapter loopAdapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        if (loopAdapter != null && loopAdapter.loops()) {
            super.setCurrentItem(adapter.getCount() * (ROUNDS / 2), false);
        }
    }

    /** The app's adapter (not the wrapper). */
    @Override
    public PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter == null ? super.getCurrentItem() : loopAdapter.toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Goes to the app's position the shorter way round (a page beside the current one reached the
     * long way would be added as the new page and then dropped as the old neighbour). A position past
     * the app's page count is one of the wrapper's own (ViewPager's key and accessibility paging pass
     * those), and is kept.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (loopAdapter == null || !loopAdapter.loops() || item >= adapter.getCount()) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        int current = super.getCurrentItem();
        int count = adapter.getCount();
        int step = Math.floorMod(item - loopAdapter.toReal(current), count);
        super.setCurrentItem(current + (step > count / 2 ? step - count : step), smoothScroll);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new RealPositionListener(listener));
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(new RealPositionListener(listener));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }

    /** Hands the app's listener the app adapter's positions. */
    private class RealPositionListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        RealPositionListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            listener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(toReal(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }

        private int toReal(int position) {
            return loopAdapter == null ? position : loopAdapter.toReal(position);
        }
    }

    /**
     * Rounds of the app adapter's pages. With too few pages for the pages kept beside the current
     * one to differ while the pager moves by one (fewer than four by default: one page would be held
     * at two positions, and dropped from the one while added at the other), it does not loop.
     */
    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        boolean loops() {
            return adapter.getCount() >= 2 * getOffscreenPageLimit() + 2;
        }

        int toReal(int position) {
            return loops() ? position % adapter.getCount() : position;
        }

        @Override
        public int getCount() {
            return loops() ? adapter.getCount() * ROUNDS : adapter.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(toReal(position));
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
