/*
 * Reports the direction of each pinch once, when it ends. The scale callbacks multiply the
 * detector's step factors into scale, and onScaleEnd compares that product with 1. It then calls
 * the pinch-in or pinch-out listener, either of which may be null.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

import android.view.ScaleGestureDetector;

/**
 * Tells the animated home a pinch apart from other touches: at the end of a scale gesture, a
 * gesture that shrank is a pinch-in and one that grew is a pinch-out. The flip home switches to the
 * thumbnails on a pinch-in and back to the flip pager on a pinch-out.
 */
public class OnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public interface OnPinchInListener {
        void onPinchIn();
    }

    public interface OnPinchOutListener {
        void onPinchOut();
    }

    public OnPinchInListener onPinchInListener;
    public OnPinchOutListener onPinchOutListener;

    /** Product of the scale factors since the gesture began; 1 means unchanged. */
    public float scale = 1.0f;

    public void setOnPinchInListener(OnPinchInListener listener) {
        this.onPinchInListener = listener;
    }

    public void setOnPinchOutListener(OnPinchOutListener listener) {
        this.onPinchOutListener = listener;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The reset happens for each gesture, so one pinch never carries over into the next.
        scale = 1.0f;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();
        // Returning true makes the next factor relative to this span, so the product is the
        // overall ratio. For example, 0.9 then 0.8 gives 0.72, a pinch-in.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // A scale of exactly 1 calls neither listener.
        if (scale < 1.0f) {
            if (onPinchInListener != null) {
                onPinchInListener.onPinchIn();
            }
        } else if (scale > 1.0f) {
            if (onPinchOutListener != null) {
                onPinchOutListener.onPinchOut();
            }
        }
    }
}
