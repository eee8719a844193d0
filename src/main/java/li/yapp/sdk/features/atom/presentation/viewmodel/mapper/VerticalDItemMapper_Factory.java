/*
 * Supplies VerticalDItemMapper instances, each constructed around the Router obtained from the
 * stored provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class VerticalDItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public VerticalDItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static VerticalDItemMapper_Factory create(Provider<Router> routerProvider) {
        return new VerticalDItemMapper_Factory(routerProvider);
    }

    public static VerticalDItemMapper newInstance(Router router) {
        return new VerticalDItemMapper(router);
    }

    @Override
    public VerticalDItemMapper get() {
        // Each call queries the router provider and returns a new mapper; whether callers share a
        // Router depends on that provider.
        return newInstance(routerProvider.get());
    }
}
