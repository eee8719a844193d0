/*
 * Supplies GridBlockMapper instances, each constructed from the class-keyed map of mapper
 * providers returned by the one stored provider.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.domain.entity.AtomObject;

public final class GridBlockMapper_Factory implements Provider {
    /**
     * The values are providers, not mappers, so GridBlockMapper receives the whole registry keyed
     * by atom object class rather than a single mapper.
     */
    public final Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider;

    public GridBlockMapper_Factory(
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        this.viewBlueprintMappersProvider = viewBlueprintMappersProvider;
    }

    public static GridBlockMapper_Factory create(
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        return new GridBlockMapper_Factory(viewBlueprintMappersProvider);
    }

    public static GridBlockMapper newInstance(
            Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>> viewBlueprintMappers) {
        return new GridBlockMapper(viewBlueprintMappers);
    }

    @Override
    public GridBlockMapper get() {
        // The map provider is queried again on each call, and a new mapper is returned every time.
        return newInstance(viewBlueprintMappersProvider.get());
    }
}
