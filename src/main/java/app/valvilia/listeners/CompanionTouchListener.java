/*
 * Provides four shared touch listeners that consume every touch, so the view's own onTouchEvent
 * handling is skipped. Each branch only reads a Kotlin companion object into an unused local and
 * then returns true, so MAIN_ACTIVITY_TOUCH and MAIN_ACTIVITY_TOUCH_2 behave identically.
 */
package app.valvilia.listeners;

import android.view.MotionEvent;
import android.view.View;

import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.fragment.YLRootFragment;

/** Consumes every touch event; the mode only selects which companion is loaded. */
public final class CompanionTouchListener implements View.OnTouchListener {
    public final int mode;

    /**
     * The listeners keep no per-view state, so one shared instance can be set on many views.
     */
    public static final CompanionTouchListener VALVILIA_LIST_TOUCH = new CompanionTouchListener(0);
    public static final CompanionTouchListener MAIN_ACTIVITY_TOUCH = new CompanionTouchListener(1);
    public static final CompanionTouchListener MAIN_ACTIVITY_TOUCH_2 = new CompanionTouchListener(2);
    public static final CompanionTouchListener ROOT_FRAGMENT_TOUCH = new CompanionTouchListener(3);

    public CompanionTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any mode other than 0, 1 or 2 reaches default, so mode 3 and any value not listed act
        // the same way.
        switch (mode) {
            case 0: {
                YLValviLiaListFragment.Companion companion = YLValviLiaListFragment.Companion;
                return true;
            }
            case 1: {
                YLMainActivity.Companion companion = YLMainActivity.Companion;
                return true;
            }
            case 2: {
                YLMainActivity.Companion companion = YLMainActivity.Companion;
                return true;
            }
            default: {
                YLRootFragment.Companion companion = YLRootFragment.Companion;
                return true;
            }
        }
    }
}
