/*
 * Supplies VerticalItemDViewBuilder instances from three stored providers: one each for the
 * context, the lifecycle coroutine scope and the background loader. Callers set up the providers
 * through create or the constructor. Each get call then draws one value from every provider and
 * hands them to newInstance, which callers can also use directly when they already hold the
 * values.
 */
package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;

public final class VerticalItemDViewBuilder_Factory implements Provider {
    /**
     * Stored without a null check, so a null provider goes unnoticed until get dereferences it.
     */
    public final Provider<Context> contextProvider;

    public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

    public final Provider<BackgroundLoader> backgroundLoaderProvider;

    public VerticalItemDViewBuilder_Factory(Provider<Context> contextProvider,
            Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
            Provider<BackgroundLoader> backgroundLoaderProvider) {
        this.contextProvider = contextProvider;
        this.lifecycleScopeProvider = lifecycleScopeProvider;
        this.backgroundLoaderProvider = backgroundLoaderProvider;
    }

    public static VerticalItemDViewBuilder_Factory create(Provider<Context> contextProvider,
            Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
            Provider<BackgroundLoader> backgroundLoaderProvider) {
        return new VerticalItemDViewBuilder_Factory(contextProvider, lifecycleScopeProvider, backgroundLoaderProvider);
    }

    public static VerticalItemDViewBuilder newInstance(Context context,
            LifecycleCoroutineScope lifecycleScope, BackgroundLoader backgroundLoader) {
        return new VerticalItemDViewBuilder(context, lifecycleScope, backgroundLoader);
    }

    @Override
    public VerticalItemDViewBuilder get() {
        // Java evaluates the arguments left to right, so the context provider is queried first and
        // the loader last; nothing is cached here, so each call returns a new builder.
        return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), backgroundLoaderProvider.get());
    }
}
