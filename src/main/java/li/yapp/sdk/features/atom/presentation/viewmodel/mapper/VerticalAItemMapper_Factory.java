/*
 * Supplies VerticalAItemMapper instances, each built around the Router taken from the stored
 * provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class VerticalAItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public VerticalAItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static VerticalAItemMapper_Factory create(Provider<Router> routerProvider) {
        return new VerticalAItemMapper_Factory(routerProvider);
    }

    public static VerticalAItemMapper newInstance(Router router) {
        return new VerticalAItemMapper(router);
    }

    @Override
    public VerticalAItemMapper get() {
        // Queries the router provider on every call and returns a new mapper; any sharing of the
        // Router is up to that provider.
        return newInstance(routerProvider.get());
    }
}
