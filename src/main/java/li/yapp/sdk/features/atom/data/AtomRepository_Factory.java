/*
 * Provider that builds a new AtomRepository on each get, pulling one layout remote data source,
 * one property remote data source and one LayoutMapper from the stored providers. create wraps
 * three providers in this factory, and newInstance lets a caller that already holds the three
 * values build the repository directly. The factory keeps no instance of its own, so whether
 * objects are shared depends only on the supplied providers.
 */
package li.yapp.sdk.features.atom.data;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.data.api.mapper.LayoutMapper;

public final class AtomRepository_Factory implements Provider {
  public final Provider<AtomLayoutRemoteDataSource> layoutRemoteDataSourceProvider;

  public final Provider<AtomPropertyRemoteDataSource> propertyRemoteDataSourceProvider;

  public final Provider<LayoutMapper> layoutMapperProvider;

  public AtomRepository_Factory(
      Provider<AtomLayoutRemoteDataSource> layoutRemoteDataSourceProvider,
      Provider<AtomPropertyRemoteDataSource> propertyRemoteDataSourceProvider,
      Provider<LayoutMapper> layoutMapperProvider) {
    this.layoutRemoteDataSourceProvider = layoutRemoteDataSourceProvider;
    this.propertyRemoteDataSourceProvider = propertyRemoteDataSourceProvider;
    this.layoutMapperProvider = layoutMapperProvider;
  }

  @Override
  public AtomRepository get() {
    // Every call asks each provider again, so the three parts are fresh unless those providers
    // cache them.
    return newInstance(layoutRemoteDataSourceProvider.get(), propertyRemoteDataSourceProvider.get(), layoutMapperProvider.get());
  }

  public static AtomRepository_Factory create(
      Provider<AtomLayoutRemoteDataSource> layoutRemoteDataSourceProvider,
      Provider<AtomPropertyRemoteDataSource> propertyRemoteDataSourceProvider,
      Provider<LayoutMapper> layoutMapperProvider) {
    return new AtomRepository_Factory(layoutRemoteDataSourceProvider, propertyRemoteDataSourceProvider, layoutMapperProvider);
  }

  public static AtomRepository newInstance(AtomLayoutRemoteDataSource layoutRemoteDataSource,
      AtomPropertyRemoteDataSource propertyRemoteDataSource, LayoutMapper layoutMapper) {
    return new AtomRepository(layoutRemoteDataSource, propertyRemoteDataSource, layoutMapper);
  }
}
