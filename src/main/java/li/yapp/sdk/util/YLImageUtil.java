/*
 * Static helpers for views that show images and video. startVideo, stopVideo and cleanupImage walk
 * a view tree depth-first: each one handles the view itself and then recurses into every child of
 * any ViewGroup, so one call on a root covers all descendants. cleanupImage clears backgrounds and
 * images, releases and detaches players, and cancels Glide requests. Once it has run, a later
 * startVideo on the same tree finds no players to start. parseImageUrlToSize reads a display size
 * from an asset file name, and setImageWithUri loads a URL into an ImageView with a fade-in.
 */
package li.yapp.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import li.yapp.sdk.features.telretor.view.customview.YLBorderLayout;
import li.yapp.sdk.support.YLGlideSupport;

public class YLImageUtil {

    /**
     * Width and height pair. The -1 defaults are always overwritten by the constructor.
     */
    public static class Size {
        public int width = -1;
        public int height = -1;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * A size counts as empty when either side is zero or negative, so Size(0, 100) is empty.
         */
        public boolean isEmpty() {
            return width <= 0 || height <= 0;
        }
    }

    public static void startVideo(View view) {
        if (view instanceof PlayerView)
        {
            Player player = ((PlayerView) view).getPlayer();
            if (player != null) {
                // Resumes playback once the player is ready. A PlayerView with no player attached
                // is skipped.
                player.setPlayWhenReady(true);
            }
        }

        // A PlayerView is itself a ViewGroup, so its children are also visited after its own
        // player is handled.
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount;i++)
            {
                View childView = group.getChildAt(i);
                startVideo(childView);
            }
        }
    }

    /**
     * Mirrors startVideo, but pauses each player instead of starting it.
     */
    public static void stopVideo(View view) {
        if (view instanceof PlayerView)
        {
            Player player = ((PlayerView) view).getPlayer();
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount;i++)
            {
                View childView = group.getChildAt(i);
                stopVideo(childView);
            }
        }
    }

    public static void cleanupImage(View view) {

        // Runs for every view in the tree, whatever its type.
        view.setBackground(null);
        if (view instanceof ImageView)
        {
            ImageView imageView = (ImageView) view;
            imageView.setImageDrawable(null);
        }
        else if (view instanceof YLBorderLayout)
        {
            ((YLBorderLayout) view).setRepeatBackground(null);
        }
        else if (view instanceof PlayerView)
        {
            PlayerView playerView = (PlayerView) view;
            Player player = playerView.getPlayer();
            if (player != null) {
                // The player is released before it is detached, so its resources are freed and the
                // view no longer refers to it.
                player.release();
            }
            playerView.setPlayer(null);
        }


        Context context = view.getContext();
        // Glide.with throws for a destroyed Activity. Views whose context is not an Activity skip
        // the Glide clear entirely.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                Glide.with(context).clear(view);
            }
        }

        // Children are cleaned after their parent.
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            int count = v.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = v.getChildAt(i);
                cleanupImage(childView);
            }
        }
    }

    /**
     * Returns null for a null URL, for a URL that is not a Yappli asset, or for a file name that
     * does not split into exactly eight dot-separated parts. Non-numeric parts throw
     * NumberFormatException, and a zero source width throws ArithmeticException.
     */
    public static Size parseImageUrlToSize(Context context, String glideUrl) {
        if (glideUrl == null) {
            return null;
        }

        YLUri uri = new YLUri(context, glideUrl);
        if (!uri.isYappliAsset()) {
            return null;
        }

        // The last path segment is the file name.
        List<String> pathSegments = uri.getHttpUrl().pathSegments();
        String filename = pathSegments.get(pathSegments.size() - 1);
        String[] items = filename.split("\\.");
        if (items.length != 8) {
            return null;
        }

        int sourceWidth = Integer.parseInt(items[3]);
        int sourceHeight = Integer.parseInt(items[4]);
        int width = Integer.parseInt(items[5]);
        // Keeps the source aspect ratio at the target width. For example, source 1200x800 at width
        // 600 gives 800*600/1200 = 400. Multiplying before dividing keeps integer precision.
        int height = sourceHeight * width / sourceWidth;

        return new Size(width, height);
    }

    /**
     * Does nothing for a null or empty URL.
     */
    public static void setImageWithUri(final Activity activity, final ImageView imageView, String url) {
        if (url != null && !url.equals("")) {
            // Clears the old image so it does not stay visible while the new one loads.
            imageView.setImageDrawable(null);
            YLGlideSupport.Companion.with(activity).load(url, new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The bitmap is shown and then faded from fully transparent to opaque over 300
                    // ms.
                    imageView.setImageBitmap(resource);
                    AlphaAnimation anime = new AlphaAnimation(0.0f, 1.0f);
                    anime.setDuration(300L);
                    imageView.startAnimation(anime);
                }
            });
        }
    }

    /**
     * Alpha ranges from 0 (transparent) to 255 (opaque).
     */
    public static void setImageAlpha (ImageView imageView, int alpha) {
        imageView.setImageAlpha(alpha);
    }

    public static int getImageAlpha (ImageView imageView) {
       return imageView.getImageAlpha();
    }
}
