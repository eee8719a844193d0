/*
 * Provider that builds a LayoutMapper from a layout appearance mapper, an action mapper and an
 * AtomDataRemoteDataSource, each taken from its own provider. get resolves all three on every call
 * and delegates to newInstance, and create simply wraps the providers. A data source is among the
 * mapper's inputs, so mapping layouts can draw on remote data as well as on appearance and action
 * mapping.
 */
package li.yapp.sdk.features.atom.data.api.mapper;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.data.AtomDataRemoteDataSource;

public final class LayoutMapper_Factory implements Provider {
  public final Provider<LayoutAppearanceMapper> layoutAppearanceMapperProvider;

  public final Provider<ActionMapper> actionMapperProvider;

  public final Provider<AtomDataRemoteDataSource> dataRemoteDataSourceProvider;

  public LayoutMapper_Factory(Provider<LayoutAppearanceMapper> layoutAppearanceMapperProvider,
      Provider<ActionMapper> actionMapperProvider,
      Provider<AtomDataRemoteDataSource> dataRemoteDataSourceProvider) {
    this.layoutAppearanceMapperProvider = layoutAppearanceMapperProvider;
    this.actionMapperProvider = actionMapperProvider;
    this.dataRemoteDataSourceProvider = dataRemoteDataSourceProvider;
  }

  @Override
  public LayoutMapper get() {
    // Each get yields a new LayoutMapper, built from whatever the three providers return at that
    // moment.
    return newInstance(layoutAppearanceMapperProvider.get(), actionMapperProvider.get(), dataRemoteDataSourceProvider.get());
  }

  public static LayoutMapper_Factory create(
      Provider<LayoutAppearanceMapper> layoutAppearanceMapperProvider,
      Provider<ActionMapper> actionMapperProvider,
      Provider<AtomDataRemoteDataSource> dataRemoteDataSourceProvider) {
    return new LayoutMapper_Factory(layoutAppearanceMapperProvider, actionMapperProvider, dataRemoteDataSourceProvider);
  }

  public static LayoutMapper newInstance(LayoutAppearanceMapper layoutAppearanceMapper,
      ActionMapper actionMapper, AtomDataRemoteDataSource dataRemoteDataSource) {
    return new LayoutMapper(layoutAppearanceMapper, actionMapper, dataRemoteDataSource);
  }
}
