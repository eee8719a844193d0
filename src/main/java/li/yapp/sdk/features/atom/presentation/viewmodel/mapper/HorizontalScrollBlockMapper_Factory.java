/*
 * Supplies HorizontalScrollBlockMapper instances. Each one is given the map from atom object
 * classes to mapper providers that the stored provider returns when get runs.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.domain.entity.AtomObject;

public final class HorizontalScrollBlockMapper_Factory implements Provider {
    /**
     * The map holds a provider per atom object class, so the block mapper is handed the entire
     * class-keyed registry instead of prebuilt mappers.
     */
    public final Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider;

    public HorizontalScrollBlockMapper_Factory(
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        this.viewBlueprintMappersProvider = viewBlueprintMappersProvider;
    }

    public static HorizontalScrollBlockMapper_Factory create(
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        return new HorizontalScrollBlockMapper_Factory(viewBlueprintMappersProvider);
    }

    public static HorizontalScrollBlockMapper newInstance(
            Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>> viewBlueprintMappers) {
        // Lets callers who already hold the map build the mapper without going through a provider.
        return new HorizontalScrollBlockMapper(viewBlueprintMappers);
    }

    @Override
    public HorizontalScrollBlockMapper get() {
        // Fetches the map from its provider on every call and returns a new mapper each time.
        return newInstance(viewBlueprintMappersProvider.get());
    }
}
