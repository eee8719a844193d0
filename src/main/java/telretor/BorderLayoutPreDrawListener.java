/*
 * Pre-draw hook that applies a YLBorderLayout's pending drawables on each pass while it stays
 * registered. The variant is stored, but every value takes the default branch, and returning true
 * lets the pending draw go ahead.
 */
package telretor;

import android.view.ViewTreeObserver;

import li.yapp.sdk.features.telretor.view.customview.YLBorderLayout;

public final class BorderLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int variant;
    public final YLBorderLayout view;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.variant) {
            default:
                YLBorderLayout.applyPendingDrawables(this.view);
                return true;
        }
    }

    public BorderLayoutPreDrawListener(YLBorderLayout borderLayout, int variant) {
        this.variant = variant;
        this.view = borderLayout;
    }
}
