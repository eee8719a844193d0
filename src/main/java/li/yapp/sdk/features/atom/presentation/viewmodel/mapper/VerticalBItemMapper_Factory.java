/*
 * Produces VerticalBItemMapper objects, handing each the Router drawn from the stored provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.Router;

public final class VerticalBItemMapper_Factory implements Provider {
    public final Provider<Router> routerProvider;

    public VerticalBItemMapper_Factory(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static VerticalBItemMapper_Factory create(Provider<Router> routerProvider) {
        return new VerticalBItemMapper_Factory(routerProvider);
    }

    public static VerticalBItemMapper newInstance(Router router) {
        return new VerticalBItemMapper(router);
    }

    @Override
    public VerticalBItemMapper get() {
        // Builds a new mapper per call, fetching the Router from its provider each time rather
        // than once at construction.
        return newInstance(routerProvider.get());
    }
}
