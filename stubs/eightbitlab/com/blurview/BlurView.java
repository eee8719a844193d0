// Stand-in for BlurView (com.eightbitlab:blurview, not served): a FrameLayout that draws a blurred copy of the root view behind its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    /** The captured root is drawn at this fraction of the view's size before blurring. */
    private static final float SCALE = 1f / 8f;

    private ViewGroup rootView;
    private RenderScriptBlur blurAlgorithm;
    private float blurRadius = 16f;
    private boolean capturing;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what the root view draws behind this view. */
    public BlurView setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    public BlurView setBlurAlgorithm(RenderScriptBlur algorithm) {
        this.blurAlgorithm = algorithm;
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        invalidate();
        return this;
    }

    /** This stand-in captures the root on every draw, so a fixed matrix changes nothing. */
    public BlurView setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // The root also draws this view while being captured; that pass draws nothing.
        if (capturing) {
            return;
        }
        if (rootView != null && blurAlgorithm != null && getWidth() > 0 && getHeight() > 0) {
            int width = Math.max(1, (int) (getWidth() * SCALE));
            int height = Math.max(1, (int) (getHeight() * SCALE));
            // A new bitmap is made here and recycled after drawing, so every draw captures and
            // blurs the root afresh; the library instead keeps one bitmap and refreshes it from a
            // pre-draw listener on the root's view tree.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas capture = new Canvas(bitmap);
            int[] root = new int[2];
            int[] self = new int[2];
            rootView.getLocationInWindow(root);
            getLocationInWindow(self);
            capture.scale(SCALE, SCALE);
            capture.translate(root[0] - self[0], root[1] - self[1]);
            capturing = true;
            try {
                rootView.draw(capture);
            } finally {
                capturing = false;
            }
            blurAlgorithm.blur(bitmap, blurRadius * SCALE);
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            bitmap.recycle();
        }
        super.draw(canvas);
    }
}
