// Stand-in for JazzyViewPager (not published): a ViewPager whose pages turn like a tablet or flip vertically while swiped, optionally fading.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class JazzyViewPager extends ViewPager {
    public enum TransitionEffect {
        Tablet,
        FlipVertical
    }

    private TransitionEffect effect;
    private boolean fadeEnabled;
    private boolean pagingEnabled = true;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transform(page, position);
            }
        });
    }

    /**
     * The adapters register each page's view here from instantiateItem. The page transformer is
     * handed the page views directly, so this stand-in needs no registry.
     */
    public void setObjectForPosition(Object object, int position) {
    }

    /** While false, swipes do not change the page. */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /** position is the page's offset from the current one: 0 centred, -1 one page left, 1 one page right. */
    private void transform(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        if (effect == TransitionEffect.Tablet) {
            page.setPivotX(clamped < 0 ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(-30f * clamped);
        } else if (effect == TransitionEffect.FlipVertical) {
            // The page turns about its horizontal axis and is hidden once turned past edge-on.
            page.setTranslationX(-page.getWidth() * clamped);
            page.setRotationX(180f * clamped);
            page.setVisibility(Math.abs(clamped) < 0.5f ? View.VISIBLE : View.INVISIBLE);
        }
        if (fadeEnabled) {
            page.setAlpha(1f - Math.abs(clamped));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
