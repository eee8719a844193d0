/*
 * Supplies YLMainUseCase instances for dependency injection from two repository providers.
 * create() wraps the providers, get() resolves them on each call, and newInstance() builds the use
 * case directly from repositories.
 */
package li.yapp.sdk.usecase.activity;

import javax.inject.Provider;

import li.yapp.sdk.features.coupon.data.YLCouponRepository;
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository;

public final class YLMainUseCase_Factory implements Provider<YLMainUseCase> {
  public final Provider<YLFavoriteRepository> favoriteRepositoryProvider;

  public final Provider<YLCouponRepository> couponRepositoryProvider;

  public YLMainUseCase_Factory(Provider<YLFavoriteRepository> favoriteRepositoryProvider,
      Provider<YLCouponRepository> couponRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public YLMainUseCase get() {
    // Each call resolves both providers again and builds a new use case, so whether the
    // repositories are shared depends on those providers.
    return newInstance(favoriteRepositoryProvider.get(), couponRepositoryProvider.get());
  }

  public static YLMainUseCase_Factory create(
      Provider<YLFavoriteRepository> favoriteRepositoryProvider,
      Provider<YLCouponRepository> couponRepositoryProvider) {
    return new YLMainUseCase_Factory(favoriteRepositoryProvider, couponRepositoryProvider);
  }

  public static YLMainUseCase newInstance(YLFavoriteRepository favoriteRepository,
      YLCouponRepository couponRepository) {
    return new YLMainUseCase(favoriteRepository, couponRepository);
  }
}
