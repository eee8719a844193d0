// Stand-in for LoopViewPager (uphyca, not published): a ViewPager whose swiping can be switched off; it does not wrap from the last page to the first.
package com.uphyca.android.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LoopViewPager extends ViewPager {
    /** While false, swipes do not change the page (the app turns it off while its header is hidden). */
    public boolean swipeable = true;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }
}
