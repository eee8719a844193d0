/*
 * Creates VerticalCItemMapper instances whose single dependency is a Router from the stored
 * provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class VerticalCItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public VerticalCItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static VerticalCItemMapper_Factory create(Provider<Router> routerProvider) {
        return new VerticalCItemMapper_Factory(routerProvider);
    }

    public static VerticalCItemMapper newInstance(Router router) {
        return new VerticalCItemMapper(router);
    }

    @Override
    public VerticalCItemMapper get() {
        // Nothing is cached between calls, so each call asks the router provider again and wraps
        // the result in a new mapper.
        return newInstance(routerProvider.get());
    }
}
