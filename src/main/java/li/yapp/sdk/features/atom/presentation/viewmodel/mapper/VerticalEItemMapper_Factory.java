/*
 * Produces VerticalEItemMapper objects, passing each the Router taken from the stored provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class VerticalEItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public VerticalEItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static VerticalEItemMapper_Factory create(Provider<Router> routerProvider) {
        return new VerticalEItemMapper_Factory(routerProvider);
    }

    public static VerticalEItemMapper newInstance(Router router) {
        return new VerticalEItemMapper(router);
    }

    @Override
    public VerticalEItemMapper get() {
        // A new mapper results from every call, and the router provider is queried each time
        // instead of once when the factory is built.
        return newInstance(routerProvider.get());
    }
}
