package li.yapp.sdk.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import li.yapp.sdk.model.gson.YLContent;

public class YLCustomImageView$1 extends CustomTarget {
    public final ImageView imageView;
    public final int radius;
    public final Runnable onLoaded;
    public final YLContent.Filter filter;
    public final YLCustomImageView outerView;

    public YLCustomImageView$1(YLCustomImageView outerView, YLContent.Filter filter, int radius, ImageView imageView,
            Runnable onLoaded) {
        this.outerView = outerView;
        this.filter = filter;
        this.radius = radius;
        this.imageView = imageView;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap originalBitmap = (Bitmap) resource;
        Bitmap filteredBitmap;
        // The NONE filter passes radius 0 and every other filter passes the stored radius.
        if (filter == YLContent.Filter.NONE) {
            filteredBitmap = YLCustomImageView.applyFilter(outerView, originalBitmap, 0);
        } else {
            filteredBitmap = YLCustomImageView.applyFilter(outerView, originalBitmap, radius);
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
