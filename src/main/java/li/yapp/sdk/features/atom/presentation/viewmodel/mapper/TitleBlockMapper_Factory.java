/*
 * Produces TitleBlockMapper objects, each constructed from the class-keyed map of mapper providers
 * obtained from the single stored provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.domain.entity.AtomObject;

public final class TitleBlockMapper_Factory implements Provider {
    /**
     * Keys are atom object subclasses and values are providers, so TitleBlockMapper is given the
     * whole registry instead of a single mapper.
     */
    public final Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider;

    public TitleBlockMapper_Factory(
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        this.viewBlueprintMappersProvider = viewBlueprintMappersProvider;
    }

    public static TitleBlockMapper_Factory create(
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        return new TitleBlockMapper_Factory(viewBlueprintMappersProvider);
    }

    public static TitleBlockMapper newInstance(
            Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>> viewBlueprintMappers) {
        return new TitleBlockMapper(viewBlueprintMappers);
    }

    @Override
    public TitleBlockMapper get() {
        // The map provider is asked again on each call, and the result is always a new mapper.
        return newInstance(viewBlueprintMappersProvider.get());
    }
}
