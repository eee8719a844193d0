/*
 * Forwards Glide's setup calls to one YLAppGlideModule that is created in the constructor. Builder
 * options, component registration and the manifest-parsing switch all come from that instance.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.RequestManagerRetriever;
import java.util.Collections;
import java.util.Set;
import li.yapp.sdk.module.GlideRequests;
import li.yapp.sdk.module.YLAppGlideModule;

/**
 * Glide's generated hook for the app's module: Glide finds it by name, and it makes Glide hand out
 * {@link li.yapp.sdk.module.GlideRequests}. (Written in the form of Glide's annotation processor output.)
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final YLAppGlideModule appGlideModule;

    /**
     * The context argument is not used; the module is built with no arguments.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new YLAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide builds is created with the GlideRequests constructor, so the
        // managers it hands out have that type.
        return GlideRequests::new;
    }
}
