/*
 * Assembles AtomViewModel instances from four stored providers plus an atom id chosen by the
 * caller. Unlike the other factories alongside it, this class does not implement Provider, because
 * the id cannot come from a provider. Instead, get takes the id as a parameter and pairs it with
 * one value drawn from each provider. newInstance performs the same construction with every
 * dependency passed in directly.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel;

import android.content.Context;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase;
import li.yapp.sdk.features.atom.domain.entity.AtomObject;
import li.yapp.sdk.features.atom.domain.usecase.AtomUseCase;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.ViewBlueprintMapper;

public final class AtomViewModel_Factory {
    public final Provider<Context> contextProvider;

    public final Provider<AtomUseCase> atomUseCaseProvider;

    public final Provider<GetApplicationDesignSettingsUseCase> getApplicationDesignSettingsUseCaseProvider;

    /**
     * The map's values are providers rather than built mappers, so the view model receives a
     * registry keyed by atom object subclass and obtains each mapper only through its provider.
     */
    public final Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider;

    public AtomViewModel_Factory(Provider<Context> contextProvider,
            Provider<AtomUseCase> atomUseCaseProvider,
            Provider<GetApplicationDesignSettingsUseCase> getApplicationDesignSettingsUseCaseProvider,
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        this.contextProvider = contextProvider;
        this.atomUseCaseProvider = atomUseCaseProvider;
        this.getApplicationDesignSettingsUseCaseProvider = getApplicationDesignSettingsUseCaseProvider;
        this.viewBlueprintMappersProvider = viewBlueprintMappersProvider;
    }

    public static AtomViewModel_Factory create(Provider<Context> contextProvider,
            Provider<AtomUseCase> atomUseCaseProvider,
            Provider<GetApplicationDesignSettingsUseCase> getApplicationDesignSettingsUseCaseProvider,
            Provider<Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>>> viewBlueprintMappersProvider) {
        return new AtomViewModel_Factory(contextProvider, atomUseCaseProvider, getApplicationDesignSettingsUseCaseProvider, viewBlueprintMappersProvider);
    }

    public static AtomViewModel newInstance(Context context, String atomId,
            AtomUseCase atomUseCase, GetApplicationDesignSettingsUseCase getApplicationDesignSettingsUseCase,
            Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>> viewBlueprintMappers) {
        return new AtomViewModel(context, atomId, atomUseCase, getApplicationDesignSettingsUseCase, viewBlueprintMappers);
    }

    /**
     * Each call builds a new view model with atomId passed through unchanged as the second
     * argument. The providers are queried in parameter order: context, atom use case, design
     * settings, then the mapper map.
     */
    public AtomViewModel get(String atomId) {
        return newInstance(contextProvider.get(), atomId, atomUseCaseProvider.get(), getApplicationDesignSettingsUseCaseProvider.get(), viewBlueprintMappersProvider.get());
    }
}
