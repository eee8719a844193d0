/*
 * Supplies HorizontalAItemMapper instances, each built around the Router obtained from the stored
 * provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class HorizontalAItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public HorizontalAItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static HorizontalAItemMapper_Factory create(Provider<Router> routerProvider) {
        return new HorizontalAItemMapper_Factory(routerProvider);
    }

    public static HorizontalAItemMapper newInstance(Router router) {
        return new HorizontalAItemMapper(router);
    }

    @Override
    public HorizontalAItemMapper get() {
        // Asks the router provider on every call and returns a new mapper each time; whether the
        // Router is shared depends on that provider.
        return newInstance(routerProvider.get());
    }
}
