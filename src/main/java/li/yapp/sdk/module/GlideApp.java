/*
 * Hands out the app's GlideRequests for a context or a view. The cast throws ClassCastException
 * unless Glide's manager for that target is a GlideRequests. The private constructor keeps the
 * class from being instantiated.
 */
package li.yapp.sdk.module;

import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;

/**
 * The generated entry point of Glide's API for this app: the {@link GlideRequests} of a context or
 * view. (Written in the form of Glide's annotation processor output.)
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
