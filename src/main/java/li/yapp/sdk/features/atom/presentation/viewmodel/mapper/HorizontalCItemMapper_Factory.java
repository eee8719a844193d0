/*
 * Creates HorizontalCItemMapper instances whose only dependency is a Router taken from the stored
 * provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class HorizontalCItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public HorizontalCItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static HorizontalCItemMapper_Factory create(Provider<Router> routerProvider) {
        return new HorizontalCItemMapper_Factory(routerProvider);
    }

    public static HorizontalCItemMapper newInstance(Router router) {
        return new HorizontalCItemMapper(router);
    }

    @Override
    public HorizontalCItemMapper get() {
        // Nothing is cached, so each call queries the router provider and wraps its result in a
        // new mapper.
        return newInstance(routerProvider.get());
    }
}
