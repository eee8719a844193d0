/*
 * Stacks two ImageViews in a FrameLayout and fills each one with its own Glide load of the same
 * URL. Each load ends in a LayerTarget, which tints the decoded bitmap through applyFilter and
 * sets it on its layer. Only the first layer's target carries the onLoaded callback. Child 1 is
 * added last, so it is drawn above child 0.
 */
package li.yapp.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import li.yapp.sdk.model.gson.YLContent;

/**
 * A tab icon of the scroll menu: the same image twice, one over the other, the first in the
 * image colour and the second in the selected image colour, so that the tab can fade from one to
 * the other by the alpha of each (child 0 and child 1). With the NONE filter both keep the
 * image's own colours.
 */
public class YLCustomImageView extends FrameLayout {

    public YLCustomImageView(Context context) {
        this(context, null);
    }

    public YLCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of these two calls fixes the child indices that load and the alpha fades
        // depend on.
        addView(newImageView(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(newImageView(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the bitmap to fit the layer and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Loads the image at url into both layers; onLoaded (if any) runs shortly after the first
     * layer shows it.
     */
    public void load(String url, int imageColor, int selectedImageColor, YLContent.Filter filter, Runnable onLoaded) {
        // The two requests are independent, so the layers can appear in either order, and onLoaded
        // does not wait for the second.
        Glide.with(getContext()).asBitmap().load(url)
                .into(new LayerTarget(this, filter, imageColor, (ImageView) getChildAt(0), onLoaded));
        Glide.with(getContext()).asBitmap().load(url)
                .into(new LayerTarget(this, filter, selectedImageColor, (ImageView) getChildAt(1), null));
    }

    /** The bitmap drawn in the colour over its own shape; colour 0 leaves it as it is. */
    static Bitmap applyFilter(YLCustomImageView view, Bitmap bitmap, int color) {
        // Only an exact 0 skips tinting. A colour with alpha 0 but other bits set, such as
        // 0x00FF0000, still tints, and the result is fully transparent.
        if (color == Color.TRANSPARENT) {
            // The original bitmap itself is returned, not a copy.
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha and replaces its colour with color, so the icon's shape
        // survives as a flat tint.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * A CustomTarget created without a size gets the image at its original size, and the
     * ImageView's scale type does the fitting.
     */
    static class LayerTarget extends CustomTarget {
        public final ImageView imageView;
        public final int color;
        public final Runnable onLoaded;
        public final YLContent.Filter filter;
        public final YLCustomImageView outerView;

        LayerTarget(YLCustomImageView outerView, YLContent.Filter filter, int color, ImageView imageView,
                Runnable onLoaded) {
            this.outerView = outerView;
            this.filter = filter;
            this.color = color;
            this.imageView = imageView;
            this.onLoaded = onLoaded;
        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            // The cast holds because load requests the image asBitmap.
            Bitmap originalBitmap = (Bitmap) resource;
            Bitmap filteredBitmap;
            // The NONE filter passes colour 0 and every other filter passes the stored colour.
            if (filter == YLContent.Filter.NONE) {
                filteredBitmap = YLCustomImageView.applyFilter(outerView, originalBitmap, 0);
            } else {
                filteredBitmap = YLCustomImageView.applyFilter(outerView, originalBitmap, color);
            }

            imageView.setImageBitmap(filteredBitmap);

            if (onLoaded != null) {
                // The Handler binds to the current thread's Looper, and onLoaded runs 100 ms after the
                // bitmap is set.
                Handler handler = new Handler();
                handler.postDelayed(onLoaded, 100);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }
}
