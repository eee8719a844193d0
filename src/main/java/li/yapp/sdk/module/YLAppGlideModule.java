/*
 * Declares the app's Glide module with every setting left at its default except manifest parsing,
 * which the override below turns off.
 */
package li.yapp.sdk.module;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, from which Glide's generated API ({@link GlideApp}, {@link GlideRequests},
 * {@link GlideRequest}) takes its package. The libraries' manifest modules are not read.
 */
public final class YLAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
