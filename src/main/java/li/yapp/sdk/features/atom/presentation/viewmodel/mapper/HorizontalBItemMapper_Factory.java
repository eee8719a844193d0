/*
 * Produces HorizontalBItemMapper objects, handing each one the Router drawn from the stored router
 * provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class HorizontalBItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public HorizontalBItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static HorizontalBItemMapper_Factory create(Provider<Router> routerProvider) {
        return new HorizontalBItemMapper_Factory(routerProvider);
    }

    public static HorizontalBItemMapper newInstance(Router router) {
        return new HorizontalBItemMapper(router);
    }

    @Override
    public HorizontalBItemMapper get() {
        // A new mapper comes back on each call, and the router provider is queried each time
        // rather than once at construction.
        return newInstance(routerProvider.get());
    }
}
