/*
 * Builds the app's object graph and keeps it for the life of the process. A root component owns
 * the long-lived objects. Nested components for retained activity state, view models, activities,
 * fragments, views and services each keep references to their parents, so they can use the
 * parents' bindings. Root objects are created lazily. Many are stored once in a volatile field
 * that starts as a MemoizedSentinel and is filled under double-checked locking; the rest are
 * rebuilt on every call. Maps from a class, or a view model name, to a Provider let callers pick
 * an implementation at run time without creating every candidate first.
 */
package li.yapp.sdk.application;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkerFactory;

import coil.ImageLoader;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import li.yapp.sdk.YLSplashActivity;
import li.yapp.sdk.YLSplashActivity_MembersInjector;
import li.yapp.sdk.analytics.YLYappliAnalytics;
import li.yapp.sdk.core.data.ApplicationDesignSettingsRepository;
import li.yapp.sdk.core.data.LocationRepository;
import li.yapp.sdk.core.data.ReviewRepository;
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository;
import li.yapp.sdk.core.data.api.ReviewRemoteDataSource;
import li.yapp.sdk.core.data.datastore.ReviewDataStoreDataSource;
import li.yapp.sdk.core.data.db.OrmaDatabase;
import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase;
import li.yapp.sdk.core.domain.usecase.ReviewUseCase;
import li.yapp.sdk.core.presentation.ReviewDialogManager;
import li.yapp.sdk.core.presentation.Router;
import li.yapp.sdk.core.presentation.di.FragmentComponentModule_ProvideViewLifecycleScopeFactory;
import li.yapp.sdk.core.presentation.view.YappliReviewDialogFragment;
import li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel;
import li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.di.ApplicationModule;
import li.yapp.sdk.di.ApplicationModule_AccountManagerFactory;
import li.yapp.sdk.di.ApplicationModule_CustomApplicationFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideCoilImageLoaderFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideCookieManagerFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideDateTimeFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideFusedLocationProviderClientFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideGsonFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideOrmaDatabaseFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideOrmaFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideResourcesFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideSettingsClientFactory;
import li.yapp.sdk.di.ApplicationModule_ProvideYLDefaultManagerFactory;
import li.yapp.sdk.di.DispatcherModule;
import li.yapp.sdk.di.DispatcherModule_ProvidesDefaultDispatcherFactory;
import li.yapp.sdk.di.DispatcherModule_ProvidesIoDispatcherFactory;
import li.yapp.sdk.di.OkHttpClientModule;
import li.yapp.sdk.di.OkHttpClientModule_ProvideOkHttpClientFactory;
import li.yapp.sdk.di.WorkerModule;
import li.yapp.sdk.di.WorkerModule_ProvideWorkerFactoryFactory;
import li.yapp.sdk.di.WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory;
import li.yapp.sdk.di.network.NetworkModule;
import li.yapp.sdk.di.network.NetworkModule_ServiceFactory;
import li.yapp.sdk.di.preview.ForPreviewHiltFragmentActivity;
import li.yapp.sdk.features.animationlayout.presentation.view.YLHomeHorizontalFragment;
import li.yapp.sdk.features.animationlayout.presentation.view.YLHomeVerticalFragment;
import li.yapp.sdk.features.ar.presentation.view.YLARCoreActivity;
import li.yapp.sdk.features.atom.data.AtomDataRemoteDataSource;
import li.yapp.sdk.features.atom.data.AtomLayoutRemoteDataSource;
import li.yapp.sdk.features.atom.data.AtomPropertyRemoteDataSource;
import li.yapp.sdk.features.atom.data.AtomRepository;
import li.yapp.sdk.features.atom.data.api.mapper.ActionMapper;
import li.yapp.sdk.features.atom.data.api.mapper.BackgroundAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.BlockAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.BorderAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.GroupAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.ItemAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.LayoutAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.LayoutMapper;
import li.yapp.sdk.features.atom.data.api.mapper.PageAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.SpaceAppearanceMapper;
import li.yapp.sdk.features.atom.data.api.mapper.TextAppearanceMapper;
import li.yapp.sdk.features.atom.domain.entity.AtomObject;
import li.yapp.sdk.features.atom.domain.entity.block.GridBlock;
import li.yapp.sdk.features.atom.domain.entity.block.HorizontalScrollBlock;
import li.yapp.sdk.features.atom.domain.entity.block.TitleBlock;
import li.yapp.sdk.features.atom.domain.entity.group.WrapGroup;
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalAItem;
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalBItem;
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalCItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalAItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalBItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalCItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalDItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalEItem;
import li.yapp.sdk.features.atom.domain.entity.page.BasicPage;
import li.yapp.sdk.features.atom.domain.entity.space.MainSpace;
import li.yapp.sdk.features.atom.presentation.entity.ErrorViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.FrameLayoutBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemAViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemBViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemCViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.HorizontalLinearRecyclerViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.ProgressViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.ScrollableVerticalLinearLayoutBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.TextViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemAViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemBViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemCViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemDViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemEViewBlueprint;
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint;
import li.yapp.sdk.features.atom.presentation.view.AtomFragment;
import li.yapp.sdk.features.atom.presentation.view.AtomFragment_MembersInjector;
import li.yapp.sdk.features.atom.presentation.view.builder.ErrorViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.FrameLayoutBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalItemAViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalItemBViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalItemCViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.HorizontalLinearRecyclerViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.ProgressViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.ScrollableVerticalLinearLayoutBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.SectionRecyclerViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.TextViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemAViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemBViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemCViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemDViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.VerticalItemEViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.ViewBuilder;
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.BasicPageBlueprintMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.GridBlockMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalAItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalBItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalCItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalScrollBlockMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.MainSpaceMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.TitleBlockMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalAItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalBItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalCItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalDItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalEItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.ViewBlueprintMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.WrapGroupMapper;
import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryLocalDataSource;
import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryRepository;
import li.yapp.sdk.features.barcode.domain.usecase.YLBarcodeReaderHistoryUseCase;
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity;
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity_MembersInjector;
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderHistoryFragment;
import li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel;
import li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.coupon.data.YLCouponDetailLocalDataSource;
import li.yapp.sdk.features.coupon.data.YLCouponDetailRemoteDataSource;
import li.yapp.sdk.features.coupon.data.YLCouponDetailRepository;
import li.yapp.sdk.features.coupon.data.YLCouponLocalDataSource;
import li.yapp.sdk.features.coupon.data.YLCouponRemoteDataSource;
import li.yapp.sdk.features.coupon.data.YLCouponRepository;
import li.yapp.sdk.features.coupon.domain.YLCouponManager;
import li.yapp.sdk.features.coupon.domain.usecase.YLCouponDetailUseCase;
import li.yapp.sdk.features.coupon.domain.usecase.YLCouponUseCase;
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment;
import li.yapp.sdk.features.coupon.presentation.view.YLCouponFragment;
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel;
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel;
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.ebook.data.repository.YLBookReaderRepository;
import li.yapp.sdk.features.ebook.data.repository.YLBookRepository;
import li.yapp.sdk.features.ebook.domain.usecase.YLBookReaderUseCase;
import li.yapp.sdk.features.ebook.domain.usecase.YLBookUseCase;
import li.yapp.sdk.features.ebook.domain.usecase.YLPdfReaderUseCase;
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment;
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity;
import li.yapp.sdk.features.ebook.presentation.view.YLPdfReaderActivity;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLPdfReaderViewModel;
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLPdfReaderViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.valvilia.data.YLValviLiaFreeWordSearchRepository;
import li.yapp.sdk.features.valvilia.data.YLValviLiaRemoteDataSource;
import li.yapp.sdk.features.valvilia.data.YLValviLiaRepository;
import li.yapp.sdk.features.valvilia.data.YLValviLiaSearchRepository;
import li.yapp.sdk.features.valvilia.data.api.mapper.ChildQueryParamsMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.SearchItemMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.AppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ContainerAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.DetailViewAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.EditTextAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.FreeWordSearchViewAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ImageAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ListBorderAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.ListViewAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.PriceTextBoxAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.RadioButtonAppearanceMapper;
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.SearchViewAppearanceMapper;
import li.yapp.sdk.features.valvilia.domain.usecase.GetValviLiaAppearanceUseCase;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryChildFragment;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryChildFragment_MembersInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryFragment;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryFragment_MembersInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment_MembersInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaFreeWordSearchFragment;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment_MembersInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchFragment;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchMultipleSelectionFragment;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchMultipleSelectionFragment_MembersInjector;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.favorite.data.YLFavoriteLocalDataSource;
import li.yapp.sdk.features.favorite.data.YLFavoriteRemoteDataSource;
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository;
import li.yapp.sdk.features.form2.data.Form2Repository;
import li.yapp.sdk.features.form2.data.api.mapper.AddressParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.BottomSheetParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.BottomSheetShopParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.DateParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.FromLayoutInfoMapper;
import li.yapp.sdk.features.form2.data.api.mapper.ImageParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.InputTextParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.NameParamsMapper;
import li.yapp.sdk.features.form2.data.api.mapper.TextParamsMapper;
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment;
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel;
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator;
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator;
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity;
import li.yapp.sdk.features.music.data.YLMusicLocalDataSource;
import li.yapp.sdk.features.music.data.YLMusicRemoteDataSource;
import li.yapp.sdk.features.music.data.YLMusicRepository;
import li.yapp.sdk.features.music.domain.usecase.YLMusicUseCase;
import li.yapp.sdk.features.music.presentation.view.YLMusicFragment;
import li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel;
import li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.news.presentation.view.YLPrSearchActivity;
import li.yapp.sdk.features.notification.data.YLNotificationLocalDataSource;
import li.yapp.sdk.features.notification.data.YLNotificationRemoteDataSource;
import li.yapp.sdk.features.notification.data.YLNotificationRepository;
import li.yapp.sdk.features.notification.domain.usecase.YLNotificationUseCase;
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationDialogFragment;
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationDialogFragment_MembersInjector;
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationFragment;
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationFragment_MembersInjector;
import li.yapp.sdk.features.photoframe.data.YLPhotoFrameRemoteDataSource;
import li.yapp.sdk.features.photoframe.data.YLPhotoFrameRepository;
import li.yapp.sdk.features.photoframe.domain.usecase.YLPhotoFrameUseCase;
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameActivity;
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment;
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment_MembersInjector;
import li.yapp.sdk.features.point2.di.Point2Module;
import li.yapp.sdk.features.point2.di.Point2Module_RepositoryFactory;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment_MembersInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel;
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.features.video.presentation.view.YLVideoActivity;
import li.yapp.sdk.features_y4c.auth.AuthenticationManager;
import li.yapp.sdk.features_y4c.auth.data.YLAuthRemoteDataSource;
import li.yapp.sdk.features_y4c.auth.data.YLAuthRepository;
import li.yapp.sdk.features_y4c.auth.data.api.mapper.AuthJSONMapper;
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity;
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthFragment;
import li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel;
import li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import li.yapp.sdk.model.YLNotifier;
import li.yapp.sdk.model.api.YLService;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.service.YLFirebaseMessagingService;
import li.yapp.sdk.service.YLFirebaseMessagingService_MembersInjector;
import li.yapp.sdk.usecase.activity.YLMainUseCase;
import li.yapp.sdk.view.activity.FullScreenFragmentActivity;
import li.yapp.sdk.view.activity.YLFragmentActivity_MembersInjector;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.activity.YLMainActivity_MembersInjector;
import li.yapp.sdk.view.activity.YLWebActivity;
import li.yapp.sdk.view.fragment.RequestCacheFragment;
import li.yapp.sdk.view.fragment.RequestCacheFragment_MembersInjector;
import li.yapp.sdk.viewmodel.activity.YLMainViewModel;
import li.yapp.sdk.viewmodel.activity.YLMainViewModel_HiltModules_KeyModule_ProvideFactory;

import okhttp3.OkHttpClient;

/**
 * Root component. The overriding public accessors serve outside callers and injectors. The public
 * final helpers serve the nested components, which call back through their singletonCImpl
 * reference. The constructor creates no binding, so each object costs nothing until the first call
 * that needs it. Each later call of a memoized accessor returns that first instance.
 */
public final class DaggerYLApplication_HiltComponents_SingletonC extends YLApplication_HiltComponents.SingletonC {
  /**
   * Starts as null. The first injectYLApplication call sets it and later calls reuse it. It
   * supplies the single YLYappliAnalytics.Worker entry of the worker factory map, and that entry
   * is SwitchingProvider id 0.
   */
  public volatile Provider<WorkerFactory> workerFactoryProvider;

  /**
   * Providers for the fourteen atom mappers, SwitchingProvider ids 1 to 14. They stay null until
   * mapOfClassOfAndProviderOfViewBlueprintMapperV2 first runs. After that, every rebuilt map holds
   * these same Provider objects instead of new ones.
   */
  public volatile Provider<BasicPageBlueprintMapper> basicPageBlueprintMapperProvider;

  public volatile Provider<MainSpaceMapper> mainSpaceMapperProvider;

  public volatile Provider<WrapGroupMapper> wrapGroupMapperProvider;

  public volatile Provider<TitleBlockMapper> titleBlockMapperProvider;

  public volatile Provider<GridBlockMapper> gridBlockMapperProvider;

  public volatile Provider<HorizontalScrollBlockMapper> horizontalScrollBlockMapperProvider;

  public volatile Provider<HorizontalAItemMapper> horizontalAItemMapperProvider;

  public volatile Provider<HorizontalBItemMapper> horizontalBItemMapperProvider;

  public volatile Provider<HorizontalCItemMapper> horizontalCItemMapperProvider;

  public volatile Provider<VerticalAItemMapper> verticalAItemMapperProvider;

  public volatile Provider<VerticalBItemMapper> verticalBItemMapperProvider;

  public volatile Provider<VerticalCItemMapper> verticalCItemMapperProvider;

  public volatile Provider<VerticalDItemMapper> verticalDItemMapperProvider;

  public volatile Provider<VerticalEItemMapper> verticalEItemMapperProvider;

  /**
   * Self reference. It is passed to every SwitchingProvider and every child builder, so nested
   * classes reach this component through one named field.
   */
  public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl = this;

  /**
   * Each field from here down starts as its own new MemoizedSentinel and later holds the single
   * instance of one binding. Each sentinel is a distinct object and its accessor locks on it. Two
   * threads asking for different bindings can therefore build them at the same time, while two
   * threads asking for the same binding wait on one lock. Once a real instance is stored, no code
   * here puts a sentinel back.
   */
  public volatile Object reviewDataStoreDataSource = new MemoizedSentinel();

  public volatile Object reviewDialogManager = new MemoizedSentinel();

  public volatile Object applicationDesignSettingsRepository = new MemoizedSentinel();

  public volatile Object okHttpClient = new MemoizedSentinel();

  public volatile Object notificationRemoteDataSource = new MemoizedSentinel();

  public volatile Object notificationLocalDataSource = new MemoizedSentinel();

  public volatile Object notificationRepository = new MemoizedSentinel();

  public volatile Object notificationUseCase = new MemoizedSentinel();

  public volatile Object notifier = new MemoizedSentinel();

  public volatile Object valviLiaFreeWordSearchRepository = new MemoizedSentinel();

  public volatile Object yappliAnalytics = new MemoizedSentinel();

  public volatile Object barcodeReaderHistoryLocalDataSource = new MemoizedSentinel();

  public volatile Object barcodeReaderHistoryRepository = new MemoizedSentinel();

  public volatile Object authRemoteDataSource = new MemoizedSentinel();

  public volatile Object authJSONMapper = new MemoizedSentinel();

  public volatile Object authRepository = new MemoizedSentinel();

  public volatile Object atomLayoutRemoteDataSource = new MemoizedSentinel();

  public volatile Object atomPropertyRemoteDataSource = new MemoizedSentinel();

  public volatile Object atomDataRemoteDataSource = new MemoizedSentinel();

  public volatile Object layoutMapper = new MemoizedSentinel();

  public volatile Object atomRepository = new MemoizedSentinel();

  public volatile Object reservedThird = new MemoizedSentinel();

  public volatile Object getApplicationDesignSettingsUseCase = new MemoizedSentinel();

  public volatile Object mainSpaceMapper = new MemoizedSentinel();

  public volatile Object wrapGroupMapper = new MemoizedSentinel();

  public volatile Object titleBlockMapper = new MemoizedSentinel();

  public volatile Object gridBlockMapper = new MemoizedSentinel();

  public volatile Object horizontalScrollBlockMapper = new MemoizedSentinel();

  public volatile Object horizontalAItemMapper = new MemoizedSentinel();

  public volatile Object horizontalBItemMapper = new MemoizedSentinel();

  public volatile Object horizontalCItemMapper = new MemoizedSentinel();

  public volatile Object verticalAItemMapper = new MemoizedSentinel();

  public volatile Object verticalBItemMapper = new MemoizedSentinel();

  public volatile Object verticalCItemMapper = new MemoizedSentinel();

  public volatile Object verticalDItemMapper = new MemoizedSentinel();

  public volatile Object verticalEItemMapper = new MemoizedSentinel();

  public volatile Object basicPageBlueprintMapper = new MemoizedSentinel();

  public volatile Object imageLoader = new MemoizedSentinel();

  public volatile Object valviLiaTextAppearanceMapper = new MemoizedSentinel();

  public volatile Object valviLiaRemoteDataSource = new MemoizedSentinel();

  public volatile Object containerAppearanceMapper = new MemoizedSentinel();

  public volatile Object imageAppearanceMapper = new MemoizedSentinel();

  public volatile Object editTextAppearanceMapper = new MemoizedSentinel();

  public volatile Object listViewAppearanceMapper = new MemoizedSentinel();

  public volatile Object detailViewAppearanceMapper = new MemoizedSentinel();

  public volatile Object priceTextBoxAppearanceMapper = new MemoizedSentinel();

  public volatile Object radioButtonAppearanceMapper = new MemoizedSentinel();

  public volatile Object searchViewAppearanceMapper = new MemoizedSentinel();

  public volatile Object listBorderAppearanceMapper = new MemoizedSentinel();

  public volatile Object freeWordSearchViewAppearanceMapper = new MemoizedSentinel();

  public volatile Object appearanceMapper = new MemoizedSentinel();

  public volatile Object valviLiaRepository = new MemoizedSentinel();

  public volatile Object favoriteRemoteDataSource = new MemoizedSentinel();

  public volatile Object favoriteLocalDataSource = new MemoizedSentinel();

  public volatile Object favoriteRepository = new MemoizedSentinel();

  public volatile Object reserved = new MemoizedSentinel();

  public volatile Object valviLiaAppearanceUseCase = new MemoizedSentinel();

  public volatile Object reservedSecond = new MemoizedSentinel();

  public volatile Object photoFrameRemoteDataSource = new MemoizedSentinel();

  public volatile Object photoFrameRepository = new MemoizedSentinel();

  public volatile Object photoFrameUseCase = new MemoizedSentinel();

  public volatile Object inputTextComponentValidator = new MemoizedSentinel();

  public volatile Object inputSelectComponentValidator = new MemoizedSentinel();

  public volatile Object inputDateComponentValidator = new MemoizedSentinel();

  public volatile Object textParamsMapper = new MemoizedSentinel();

  public volatile Object imageParamsMapper = new MemoizedSentinel();

  public volatile Object inputTextParamsMapper = new MemoizedSentinel();

  public volatile Object bottomSheetParamsMapper = new MemoizedSentinel();

  public volatile Object bottomSheetShopParamsMapper = new MemoizedSentinel();

  public volatile Object dateParamsMapper = new MemoizedSentinel();

  public volatile Object addressParamsMapper = new MemoizedSentinel();

  public volatile Object nameParamsMapper = new MemoizedSentinel();

  public volatile Object fromLayoutInfoMapper = new MemoizedSentinel();

  public volatile Object locationRepository = new MemoizedSentinel();

  public volatile Object barcodeReaderHistoryUseCase = new MemoizedSentinel();

  public volatile Object bookReaderRepository = new MemoizedSentinel();

  public volatile Object bookReaderUseCase = new MemoizedSentinel();

  public volatile Object bookRepository = new MemoizedSentinel();

  public volatile Object bookUseCase = new MemoizedSentinel();

  public volatile Object searchItemMapper = new MemoizedSentinel();

  public volatile Object childQueryParamsMapper = new MemoizedSentinel();

  public volatile Object valviLiaSearchRepository = new MemoizedSentinel();

  public volatile Object musicRemoteDataSource = new MemoizedSentinel();

  public volatile Object musicLocalDataSource = new MemoizedSentinel();

  public volatile Object musicRepository = new MemoizedSentinel();

  public volatile Object pdfReaderUseCase = new MemoizedSentinel();

  public volatile Object atomUseCase = new MemoizedSentinel();

  public volatile Object valviLiaDetailUseCase = new MemoizedSentinel();

  public volatile Object valviLiaListUseCase = new MemoizedSentinel();

  /**
   * Module instances chosen in Builder.build. Accessors pass them to the static factory methods of
   * each module, so one module object serves every binding it provides.
   */
  public final WorkerModule workerModule;

  public final ApplicationContextModule applicationContextModule;

  public final NetworkModule networkModule;

  public final DispatcherModule dispatcherModule;

  public final ApplicationModule applicationModule;

  public final OkHttpClientModule okHttpClientModule;

  public final Point2Module point2Module;

  public DaggerYLApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      ApplicationModule applicationModuleParam,
      DispatcherModule dispatcherModuleParam,
      NetworkModule networkModuleParam,
      OkHttpClientModule okHttpClientModuleParam,
      Point2Module point2ModuleParam,
      WorkerModule workerModuleParam) {
    // The constructor only stores the seven modules. Its parameter order is not the order of these
    // assignments, so callers such as Builder.build must pass them in the parameter order of the
    // signature.
    this.workerModule = workerModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.networkModule = networkModuleParam;
    this.dispatcherModule = dispatcherModuleParam;
    this.applicationModule = applicationModuleParam;
    this.okHttpClientModule = okHttpClientModuleParam;
    this.point2Module = point2ModuleParam;
  }

  public static Builder builder() {
    // A new, empty Builder on each call. See Builder.build for the one module that has to be set.
    return new Builder();
  }

  @Override
  public void injectYLApplication(YLApplication yLApplication) {
    // okHttpClient() is called first, so the requestCacheObservable() call on the next line wraps
    // the client just memoized and does not trigger a second build.
    YLApplication_MembersInjector.injectClient(yLApplication, okHttpClient());
    YLApplication_MembersInjector.injectRequestCacheObservable(yLApplication, requestCacheObservable());
    // The provider is created lazily without a lock. A volatile read sees either null or a
    // finished provider. Two SwitchingProvider objects with id 0 behave the same, because they
    // hold nothing but the id and this component.
    Provider<WorkerFactory> provider = workerFactoryProvider;
    if (provider == null) {
      provider = new SwitchingProvider<>(singletonCImpl, 0);
      workerFactoryProvider = provider;
    }
    // The worker factory map has exactly one entry, keyed by YLYappliAnalytics.Worker.class.
    // WorkerModule builds the WorkerFactory anew on each injection, even though the provider
    // inside it is reused.
    YLApplication_MembersInjector.injectWorkerFactory(yLApplication, WorkerModule_ProvideWorkerFactoryFactory.provideWorkerFactory(workerModule, ImmutableMap.of(YLYappliAnalytics.Worker.class, provider)));
    // Notifier, review dialog manager and design settings repository are all memoized. The
    // application holds the same three instances that later activities and use cases receive.
    YLApplication_MembersInjector.injectNotifier(yLApplication, notifier());
    YLApplication_MembersInjector.injectReviewDialogManager(yLApplication, reviewDialogManager());
    YLApplication_MembersInjector.injectApplicationDesignSettingsRepository(yLApplication, applicationDesignSettingsRepository());
  }

  @Override
  public AuthenticationManager authenticationManager() {
    // Not memoized. Each call builds a new AuthenticationManager from the context, so the splash
    // activity and the main activity each get their own.
    return new AuthenticationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @Override
  public CookieManager cookieManager() {
    // Not cached here. Each call goes back to the module. The point card fragment, its view model
    // and Form2ViewModel call the same module method directly, so whether they share one
    // CookieManager depends only on ApplicationModule.
    return ApplicationModule_ProvideCookieManagerFactory.provideCookieManager(applicationModule);
  }

  @Override
  public Gson gson() {
    // No copy is kept in this component. yappliAnalytics, router and favoriteRemoteDataSource call
    // the same module method themselves, so whether they share one Gson is decided by
    // ApplicationModule alone.
    return ApplicationModule_ProvideGsonFactory.provideGson(applicationModule);
  }

  @Override
  public RequestCacheObservable requestCacheObservable() {
    // A new RequestCacheObservable on every call, but each one wraps the single memoized
    // OkHttpClient. The application, the messaging service, three activities and
    // RequestCacheFragment each hold a separate observable over one shared client.
    return new RequestCacheObservable(okHttpClient());
  }

  @Override
  public YLValviLiaFreeWordSearchRepository valviLiaFreeWordSearchRepository() {
    // First check, without a lock. Once the field holds a real instance, later calls return it
    // straight away and never synchronize.
    Object local = valviLiaFreeWordSearchRepository;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself. The sentinel belongs to this field only, so the lock
      // covers this one binding and not the whole component.
      synchronized (local) {
        // Second check, inside the lock. Another thread may have finished construction while this
        // one waited; its instance is then returned and no second one is built.
        local = valviLiaFreeWordSearchRepository;
        if (local instanceof MemoizedSentinel) {
          // Uses provideOrmaDatabase, a different module method from the provideOrma that orma()
          // calls. Because the repository is memoized, this call runs at most once per component.
          local = new YLValviLiaFreeWordSearchRepository(ApplicationModule_ProvideOrmaDatabaseFactory.provideOrmaDatabase(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
          // reentrantCheck compares the field with the new value. If a recursive call on this
          // thread has already stored a different instance, it throws IllegalStateException
          // instead of overwriting it. Otherwise it returns the new value, which is stored.
          valviLiaFreeWordSearchRepository = DoubleCheck.reentrantCheck(valviLiaFreeWordSearchRepository, local);
        }
      }
    }
    // The field only ever holds either a sentinel or an object built in the block above. Past both
    // checks it is the built object, so the cast holds.
    return (YLValviLiaFreeWordSearchRepository) local;
  }

  @Override
  public OrmaDatabase orma() {
    // Not memoized. yappliAnalytics, the barcode history source and the favorite source each call
    // this while they are being built, so whether they share one database object depends on
    // ApplicationModule.
    return ApplicationModule_ProvideOrmaFactory.provideOrma(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @Override
  public YLNotifier notifier() {
    Object local = notifier;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notifier;
        if (local instanceof MemoizedSentinel) {
          // Arguments are evaluated left to right. On a fresh component, notificationUseCase()
          // first builds the remote source, then the local source, the repository and the use
          // case. Only then are the context fetched and the notifier made. Later calls skip all of
          // this.
          local = new YLNotifier(notificationUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          notifier = DoubleCheck.reentrantCheck(notifier, local);
        }
      }
    }
    return (YLNotifier) local;
  }

  @Override
  public YLYappliAnalytics yappliAnalytics() {
    Object local = yappliAnalytics;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = yappliAnalytics;
        if (local instanceof MemoizedSentinel) {
          // One instance for the whole component. Every ReviewUseCase made by reviewUseCase()
          // receives this same analytics object, while Gson and orma() are asked for once, here.
          local = new YLYappliAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), ApplicationModule_ProvideGsonFactory.provideGson(applicationModule), orma());
          yappliAnalytics = DoubleCheck.reentrantCheck(yappliAnalytics, local);
        }
      }
    }
    return (YLYappliAnalytics) local;
  }

  @Override
  public OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // The single client for the Coil image loader, every RequestCacheObservable, the splash
          // activity and the notification dialog fragment. All of them share whatever
          // configuration the module applied when it was made.
          local = OkHttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(okHttpClientModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call. Each build() on it gives a new ActivityRetainedCImpl with its
    // own lifecycle object and its own memoized YLMainUseCase.
    return new ActivityRetainedCBuilder(singletonCImpl);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // The returned builder needs service(...) before build(); otherwise build() fails its
    // requirement check.
    return new ServiceCBuilder(singletonCImpl);
  }

  @Override
  public Router router() {
    // A new Router on every call. The eight item mappers each keep the Router they received when
    // first built. Each coupon detail view model gets a fresh one.
    return new Router(ApplicationModule_ProvideGsonFactory.provideGson(applicationModule));
  }

  public final ReviewUseCase reviewUseCase() {
    // Not memoized, so each caller gets its own use case, ReviewRepository and
    // ReviewRemoteDataSource, built over a fresh service() result. What they share is the memoized
    // ReviewDataStoreDataSource and YLYappliAnalytics. The two dispatchers and the date-time value
    // come from their modules on every call.
    return new ReviewUseCase(new ReviewRepository(reviewDataStoreDataSource(), new ReviewRemoteDataSource(service())), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(dispatcherModule), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(dispatcherModule), ApplicationModule_ProvideDateTimeFactory.provideDateTime(applicationModule), yappliAnalytics());
  }

  public final ReviewDialogManager reviewDialogManager() {
    Object local = reviewDialogManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = reviewDialogManager;
        if (local instanceof MemoizedSentinel) {
          // reviewUseCase() runs only once, inside this lock. The manager shared by the
          // application and the main activity therefore keeps one fixed use case. Review view
          // models get separate ones.
          local = new ReviewDialogManager(reviewUseCase());
          reviewDialogManager = DoubleCheck.reentrantCheck(reviewDialogManager, local);
        }
      }
    }
    return (ReviewDialogManager) local;
  }

  public final ApplicationDesignSettingsRepository applicationDesignSettingsRepository() {
    Object local = applicationDesignSettingsRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applicationDesignSettingsRepository;
        if (local instanceof MemoizedSentinel) {
          // No dependencies. This same instance is injected into the application and wrapped by
          // getApplicationDesignSettingsUseCase, so both paths reach one repository object.
          local = new ApplicationDesignSettingsRepository();
          applicationDesignSettingsRepository = DoubleCheck.reentrantCheck(applicationDesignSettingsRepository, local);
        }
      }
    }
    return (ApplicationDesignSettingsRepository) local;
  }

  public final ReviewDataStoreDataSource reviewDataStoreDataSource() {
    Object local = reviewDataStoreDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = reviewDataStoreDataSource;
        if (local instanceof MemoizedSentinel) {
          // Memoized, so every ReviewUseCase, however many are built, reads and writes through
          // this one data source. It is the shared piece of an otherwise per-call chain.
          local = new ReviewDataStoreDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          reviewDataStoreDataSource = DoubleCheck.reentrantCheck(reviewDataStoreDataSource, local);
        }
      }
    }
    return (ReviewDataStoreDataSource) local;
  }

  public final ImageLoader imageLoader() {
    Object local = imageLoader;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = imageLoader;
        if (local instanceof MemoizedSentinel) {
          // The Coil loader, built with the shared OkHttpClient. okHttpClient() is called while
          // this lock is held and may build the client first; that takes a different lock, because
          // each binding has its own sentinel. Fragment-level imageLoader() and backgroundLoader()
          // wrap this same instance.
          local = ApplicationModule_ProvideCoilImageLoaderFactory.provideCoilImageLoader(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), okHttpClient());
          imageLoader = DoubleCheck.reentrantCheck(imageLoader, local);
        }
      }
    }
    return (ImageLoader) local;
  }

  public final YLNotificationUseCase notificationUseCase() {
    Object local = notificationUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationUseCase;
        if (local instanceof MemoizedSentinel) {
          // Shared by the notifier and by each YLNotificationFragment injection, so the fragment
          // and the notifier work over one repository.
          local = new YLNotificationUseCase(notificationRepository());
          notificationUseCase = DoubleCheck.reentrantCheck(notificationUseCase, local);
        }
      }
    }
    return (YLNotificationUseCase) local;
  }

  public final YLNotificationRepository notificationRepository() {
    Object local = notificationRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationRepository;
        if (local instanceof MemoizedSentinel) {
          // The remote source is built before the local one because arguments are evaluated left
          // to right. The Application comes from the context module on each construction.
          local = new YLNotificationRepository(notificationRemoteDataSource(), notificationLocalDataSource(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          notificationRepository = DoubleCheck.reentrantCheck(notificationRepository, local);
        }
      }
    }
    return (YLNotificationRepository) local;
  }

  public final YLNotificationLocalDataSource notificationLocalDataSource() {
    Object local = notificationLocalDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationLocalDataSource;
        if (local instanceof MemoizedSentinel) {
          // Takes the Application and a YLDefaultManager fetched from the module right now. Each
          // Form2ViewModel calls the same module method again, so this source keeps whatever
          // instance it received at this moment.
          local = new YLNotificationLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ApplicationModule_ProvideYLDefaultManagerFactory.provideYLDefaultManager(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
          notificationLocalDataSource = DoubleCheck.reentrantCheck(notificationLocalDataSource, local);
        }
      }
    }
    return (YLNotificationLocalDataSource) local;
  }

  public final YLNotificationRemoteDataSource notificationRemoteDataSource() {
    Object local = notificationRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          // Holds the YLService returned by the service() call made during its own construction.
          // Later service() calls do not change it.
          local = new YLNotificationRemoteDataSource(service());
          notificationRemoteDataSource = DoubleCheck.reentrantCheck(notificationRemoteDataSource, local);
        }
      }
    }
    return (YLNotificationRemoteDataSource) local;
  }

  public final YLService service() {
    // Not memoized. Each call asks NetworkModule again with the Application. Memoized remote
    // sources keep the service they got when they were built. Per-call objects such as
    // ReviewRemoteDataSource, the coupon sources and Form2Repository make this call every time.
    return NetworkModule_ServiceFactory.service(networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  public final BasicPageBlueprintMapper basicPageBlueprintMapper() {
    Object local = basicPageBlueprintMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = basicPageBlueprintMapper;
        if (local instanceof MemoizedSentinel) {
          // The mapper gets a map that includes a provider for itself under BasicPage.class. This
          // does not recurse, because the map holds providers and nothing is looked up while the
          // map is built. After construction the field is set, so that provider's get() returns
          // this same mapper.
          local = new BasicPageBlueprintMapper(mapOfClassOfAndProviderOfViewBlueprintMapperV2());
          basicPageBlueprintMapper = DoubleCheck.reentrantCheck(basicPageBlueprintMapper, local);
        }
      }
    }
    return (BasicPageBlueprintMapper) local;
  }

  public final MainSpaceMapper mainSpaceMapper() {
    Object local = mainSpaceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mainSpaceMapper;
        if (local instanceof MemoizedSentinel) {
          // Gets its own newly built map. The map objects differ between mappers, but the Provider
          // values inside are the same cached objects, and each resolves to one memoized mapper.
          local = new MainSpaceMapper(mapOfClassOfAndProviderOfViewBlueprintMapperV2());
          mainSpaceMapper = DoubleCheck.reentrantCheck(mainSpaceMapper, local);
        }
      }
    }
    return (MainSpaceMapper) local;
  }

  public final WrapGroupMapper wrapGroupMapper() {
    Object local = wrapGroupMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = wrapGroupMapper;
        if (local instanceof MemoizedSentinel) {
          // Same table as the other block and group mappers, so a child of any of the fourteen
          // atom types can be sent to its mapper from inside a wrap group.
          local = new WrapGroupMapper(mapOfClassOfAndProviderOfViewBlueprintMapperV2());
          wrapGroupMapper = DoubleCheck.reentrantCheck(wrapGroupMapper, local);
        }
      }
    }
    return (WrapGroupMapper) local;
  }

  public final TitleBlockMapper titleBlockMapper() {
    Object local = titleBlockMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = titleBlockMapper;
        if (local instanceof MemoizedSentinel) {
          local = new TitleBlockMapper(mapOfClassOfAndProviderOfViewBlueprintMapperV2());
          titleBlockMapper = DoubleCheck.reentrantCheck(titleBlockMapper, local);
        }
      }
    }
    return (TitleBlockMapper) local;
  }

  public final GridBlockMapper gridBlockMapper() {
    Object local = gridBlockMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gridBlockMapper;
        if (local instanceof MemoizedSentinel) {
          local = new GridBlockMapper(mapOfClassOfAndProviderOfViewBlueprintMapperV2());
          gridBlockMapper = DoubleCheck.reentrantCheck(gridBlockMapper, local);
        }
      }
    }
    return (GridBlockMapper) local;
  }

  public final HorizontalScrollBlockMapper horizontalScrollBlockMapper() {
    Object local = horizontalScrollBlockMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = horizontalScrollBlockMapper;
        if (local instanceof MemoizedSentinel) {
          // Receives the full class-to-mapper table, like the page, space, group, title and grid
          // mappers. Building it never constructs another mapper, because only providers are
          // stored.
          local = new HorizontalScrollBlockMapper(mapOfClassOfAndProviderOfViewBlueprintMapperV2());
          horizontalScrollBlockMapper = DoubleCheck.reentrantCheck(horizontalScrollBlockMapper, local);
        }
      }
    }
    return (HorizontalScrollBlockMapper) local;
  }

  public final HorizontalAItemMapper horizontalAItemMapper() {
    Object local = horizontalAItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = horizontalAItemMapper;
        if (local instanceof MemoizedSentinel) {
          // The eight item mappers take a Router and no map. They are the leaves of the mapper
          // graph: building one never triggers the construction of another mapper.
          local = new HorizontalAItemMapper(router());
          horizontalAItemMapper = DoubleCheck.reentrantCheck(horizontalAItemMapper, local);
        }
      }
    }
    return (HorizontalAItemMapper) local;
  }

  public final HorizontalBItemMapper horizontalBItemMapper() {
    Object local = horizontalBItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = horizontalBItemMapper;
        if (local instanceof MemoizedSentinel) {
          local = new HorizontalBItemMapper(router());
          horizontalBItemMapper = DoubleCheck.reentrantCheck(horizontalBItemMapper, local);
        }
      }
    }
    return (HorizontalBItemMapper) local;
  }

  public final HorizontalCItemMapper horizontalCItemMapper() {
    Object local = horizontalCItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = horizontalCItemMapper;
        if (local instanceof MemoizedSentinel) {
          local = new HorizontalCItemMapper(router());
          horizontalCItemMapper = DoubleCheck.reentrantCheck(horizontalCItemMapper, local);
        }
      }
    }
    return (HorizontalCItemMapper) local;
  }

  public final VerticalAItemMapper verticalAItemMapper() {
    Object local = verticalAItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = verticalAItemMapper;
        if (local instanceof MemoizedSentinel) {
          local = new VerticalAItemMapper(router());
          verticalAItemMapper = DoubleCheck.reentrantCheck(verticalAItemMapper, local);
        }
      }
    }
    return (VerticalAItemMapper) local;
  }

  public final VerticalBItemMapper verticalBItemMapper() {
    Object local = verticalBItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = verticalBItemMapper;
        if (local instanceof MemoizedSentinel) {
          local = new VerticalBItemMapper(router());
          verticalBItemMapper = DoubleCheck.reentrantCheck(verticalBItemMapper, local);
        }
      }
    }
    return (VerticalBItemMapper) local;
  }

  public final VerticalCItemMapper verticalCItemMapper() {
    Object local = verticalCItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = verticalCItemMapper;
        if (local instanceof MemoizedSentinel) {
          local = new VerticalCItemMapper(router());
          verticalCItemMapper = DoubleCheck.reentrantCheck(verticalCItemMapper, local);
        }
      }
    }
    return (VerticalCItemMapper) local;
  }

  public final VerticalDItemMapper verticalDItemMapper() {
    Object local = verticalDItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = verticalDItemMapper;
        if (local instanceof MemoizedSentinel) {
          local = new VerticalDItemMapper(router());
          verticalDItemMapper = DoubleCheck.reentrantCheck(verticalDItemMapper, local);
        }
      }
    }
    return (VerticalDItemMapper) local;
  }

  public final VerticalEItemMapper verticalEItemMapper() {
    Object local = verticalEItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = verticalEItemMapper;
        if (local instanceof MemoizedSentinel) {
          local = new VerticalEItemMapper(router());
          verticalEItemMapper = DoubleCheck.reentrantCheck(verticalEItemMapper, local);
        }
      }
    }
    return (VerticalEItemMapper) local;
  }

  public final Map<Class<? extends AtomObject>, Provider<ViewBlueprintMapper>> mapOfClassOfAndProviderOfViewBlueprintMapperV2() {
    // Builds a new table from AtomObject subclass to mapper on every call, sized for its fourteen
    // entries. Keys are exact Class objects, so looking up a subclass of one of them finds
    // nothing. Values are providers, so the mappers that hold this table can be built before the
    // mappers it names. Building the table creates no mapper.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(14);
    Provider<BasicPageBlueprintMapper> basicPageProvider = basicPageBlueprintMapperProvider;
    if (basicPageProvider == null) {
      // Ids 1 to 14 below must match the cases in SwitchingProvider.get. A wrong id would hand
      // back another mapper type, and the unchecked cast there would not catch it.
      basicPageProvider = new SwitchingProvider<>(singletonCImpl, 1);
      basicPageBlueprintMapperProvider = basicPageProvider;
    }
    builder.put(BasicPage.class, basicPageProvider);
    Provider<MainSpaceMapper> mainSpaceProvider = mainSpaceMapperProvider;
    if (mainSpaceProvider == null) {
      mainSpaceProvider = new SwitchingProvider<>(singletonCImpl, 2);
      mainSpaceMapperProvider = mainSpaceProvider;
    }
    builder.put(MainSpace.class, mainSpaceProvider);
    Provider<WrapGroupMapper> wrapGroupProvider = wrapGroupMapperProvider;
    if (wrapGroupProvider == null) {
      wrapGroupProvider = new SwitchingProvider<>(singletonCImpl, 3);
      wrapGroupMapperProvider = wrapGroupProvider;
    }
    builder.put(WrapGroup.class, wrapGroupProvider);
    Provider<TitleBlockMapper> titleBlockProvider = titleBlockMapperProvider;
    if (titleBlockProvider == null) {
      titleBlockProvider = new SwitchingProvider<>(singletonCImpl, 4);
      titleBlockMapperProvider = titleBlockProvider;
    }
    builder.put(TitleBlock.class, titleBlockProvider);
    Provider<GridBlockMapper> gridBlockProvider = gridBlockMapperProvider;
    if (gridBlockProvider == null) {
      gridBlockProvider = new SwitchingProvider<>(singletonCImpl, 5);
      gridBlockMapperProvider = gridBlockProvider;
    }
    builder.put(GridBlock.class, gridBlockProvider);
    Provider<HorizontalScrollBlockMapper> horizontalScrollBlockProvider = horizontalScrollBlockMapperProvider;
    if (horizontalScrollBlockProvider == null) {
      horizontalScrollBlockProvider = new SwitchingProvider<>(singletonCImpl, 6);
      horizontalScrollBlockMapperProvider = horizontalScrollBlockProvider;
    }
    builder.put(HorizontalScrollBlock.class, horizontalScrollBlockProvider);
    Provider<HorizontalAItemMapper> horizontalAItemProvider = horizontalAItemMapperProvider;
    if (horizontalAItemProvider == null) {
      horizontalAItemProvider = new SwitchingProvider<>(singletonCImpl, 7);
      horizontalAItemMapperProvider = horizontalAItemProvider;
    }
    builder.put(HorizontalAItem.class, horizontalAItemProvider);
    Provider<HorizontalBItemMapper> horizontalBItemProvider = horizontalBItemMapperProvider;
    if (horizontalBItemProvider == null) {
      horizontalBItemProvider = new SwitchingProvider<>(singletonCImpl, 8);
      horizontalBItemMapperProvider = horizontalBItemProvider;
    }
    builder.put(HorizontalBItem.class, horizontalBItemProvider);
    Provider<HorizontalCItemMapper> horizontalCItemProvider = horizontalCItemMapperProvider;
    if (horizontalCItemProvider == null) {
      horizontalCItemProvider = new SwitchingProvider<>(singletonCImpl, 9);
      horizontalCItemMapperProvider = horizontalCItemProvider;
    }
    builder.put(HorizontalCItem.class, horizontalCItemProvider);
    Provider<VerticalAItemMapper> verticalAItemProvider = verticalAItemMapperProvider;
    if (verticalAItemProvider == null) {
      verticalAItemProvider = new SwitchingProvider<>(singletonCImpl, 10);
      verticalAItemMapperProvider = verticalAItemProvider;
    }
    builder.put(VerticalAItem.class, verticalAItemProvider);
    Provider<VerticalBItemMapper> verticalBItemProvider = verticalBItemMapperProvider;
    if (verticalBItemProvider == null) {
      verticalBItemProvider = new SwitchingProvider<>(singletonCImpl, 11);
      verticalBItemMapperProvider = verticalBItemProvider;
    }
    builder.put(VerticalBItem.class, verticalBItemProvider);
    Provider<VerticalCItemMapper> verticalCItemProvider = verticalCItemMapperProvider;
    if (verticalCItemProvider == null) {
      verticalCItemProvider = new SwitchingProvider<>(singletonCImpl, 12);
      verticalCItemMapperProvider = verticalCItemProvider;
    }
    builder.put(VerticalCItem.class, verticalCItemProvider);
    Provider<VerticalDItemMapper> verticalDItemProvider = verticalDItemMapperProvider;
    if (verticalDItemProvider == null) {
      verticalDItemProvider = new SwitchingProvider<>(singletonCImpl, 13);
      verticalDItemMapperProvider = verticalDItemProvider;
    }
    builder.put(VerticalDItem.class, verticalDItemProvider);
    Provider<VerticalEItemMapper> verticalEItemProvider = verticalEItemMapperProvider;
    if (verticalEItemProvider == null) {
      verticalEItemProvider = new SwitchingProvider<>(singletonCImpl, 14);
      verticalEItemMapperProvider = verticalEItemProvider;
    }
    builder.put(VerticalEItem.class, verticalEItemProvider);
    // ImmutableMap.Builder.build throws on a duplicate key, so each AtomObject class can be put
    // only once.
    return builder.build();
  }

  public final YLBarcodeReaderHistoryUseCase barcodeReaderHistoryUseCase() {
    Object local = barcodeReaderHistoryUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = barcodeReaderHistoryUseCase;
        if (local instanceof MemoizedSentinel) {
          // Wraps the shared repository. YLBarcodeReaderActivity is injected with the repository
          // directly, so the history view model and the activity reach the same instance.
          local = new YLBarcodeReaderHistoryUseCase(barcodeReaderHistoryRepository());
          barcodeReaderHistoryUseCase = DoubleCheck.reentrantCheck(barcodeReaderHistoryUseCase, local);
        }
      }
    }
    return (YLBarcodeReaderHistoryUseCase) local;
  }

  public final YLBarcodeReaderHistoryRepository barcodeReaderHistoryRepository() {
    Object local = barcodeReaderHistoryRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = barcodeReaderHistoryRepository;
        if (local instanceof MemoizedSentinel) {
          local = new YLBarcodeReaderHistoryRepository(barcodeReaderHistoryLocalDataSource());
          barcodeReaderHistoryRepository = DoubleCheck.reentrantCheck(barcodeReaderHistoryRepository, local);
        }
      }
    }
    return (YLBarcodeReaderHistoryRepository) local;
  }

  public final YLBarcodeReaderHistoryLocalDataSource barcodeReaderHistoryLocalDataSource() {
    Object local = barcodeReaderHistoryLocalDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = barcodeReaderHistoryLocalDataSource;
        if (local instanceof MemoizedSentinel) {
          // Gets orma() and the IO dispatcher from DispatcherModule once, at construction, and
          // keeps both.
          local = new YLBarcodeReaderHistoryLocalDataSource(orma(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(dispatcherModule));
          barcodeReaderHistoryLocalDataSource = DoubleCheck.reentrantCheck(barcodeReaderHistoryLocalDataSource, local);
        }
      }
    }
    return (YLBarcodeReaderHistoryLocalDataSource) local;
  }

  public final YLAuthRepository authRepository() {
    Object local = authRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authRepository;
        if (local instanceof MemoizedSentinel) {
          // Besides the memoized remote source and JSON mapper, it takes a service() result of its
          // own. The same repository is injected into YLMainActivity and passed to each
          // YLAuthViewModel.
          local = new YLAuthRepository(authRemoteDataSource(), authJSONMapper(), service());
          authRepository = DoubleCheck.reentrantCheck(authRepository, local);
        }
      }
    }
    return (YLAuthRepository) local;
  }

  public final YLAuthRemoteDataSource authRemoteDataSource() {
    Object local = authRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          local = new YLAuthRemoteDataSource(service());
          authRemoteDataSource = DoubleCheck.reentrantCheck(authRemoteDataSource, local);
        }
      }
    }
    return (YLAuthRemoteDataSource) local;
  }

  public final AuthJSONMapper authJSONMapper() {
    Object local = authJSONMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authJSONMapper;
        if (local instanceof MemoizedSentinel) {
          local = new AuthJSONMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          authJSONMapper = DoubleCheck.reentrantCheck(authJSONMapper, local);
        }
      }
    }
    return (AuthJSONMapper) local;
  }

  public final AtomRepository atomRepository() {
    Object local = atomRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = atomRepository;
        if (local instanceof MemoizedSentinel) {
          // Receives kotlinx GlobalScope rather than a lifecycle scope, so work it launches there
          // is bound to no activity or fragment. The layout and property sources and the layout
          // mapper are built in the argument order shown.
          local = new AtomRepository(atomLayoutRemoteDataSource(), atomPropertyRemoteDataSource(), layoutMapper(), kotlinx.coroutines.GlobalScope.INSTANCE);
          atomRepository = DoubleCheck.reentrantCheck(atomRepository, local);
        }
      }
    }
    return (AtomRepository) local;
  }

  public final GetApplicationDesignSettingsUseCase getApplicationDesignSettingsUseCase() {
    Object local = getApplicationDesignSettingsUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getApplicationDesignSettingsUseCase;
        if (local instanceof MemoizedSentinel) {
          // One instance, shared by every ErrorViewBuilder and by
          // YLValviLiaSearchMultipleSelectionFragment. All of them read through the single design
          // settings repository.
          local = new GetApplicationDesignSettingsUseCase(applicationDesignSettingsRepository());
          getApplicationDesignSettingsUseCase = DoubleCheck.reentrantCheck(getApplicationDesignSettingsUseCase, local);
        }
      }
    }
    return (GetApplicationDesignSettingsUseCase) local;
  }

  public final AtomLayoutRemoteDataSource atomLayoutRemoteDataSource() {
    Object local = atomLayoutRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = atomLayoutRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          local = new AtomLayoutRemoteDataSource(service());
          atomLayoutRemoteDataSource = DoubleCheck.reentrantCheck(atomLayoutRemoteDataSource, local);
        }
      }
    }
    return (AtomLayoutRemoteDataSource) local;
  }

  public final AtomPropertyRemoteDataSource atomPropertyRemoteDataSource() {
    Object local = atomPropertyRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = atomPropertyRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          local = new AtomPropertyRemoteDataSource(service());
          atomPropertyRemoteDataSource = DoubleCheck.reentrantCheck(atomPropertyRemoteDataSource, local);
        }
      }
    }
    return (AtomPropertyRemoteDataSource) local;
  }

  public final LayoutMapper layoutMapper() {
    Object local = layoutMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = layoutMapper;
        if (local instanceof MemoizedSentinel) {
          // The only caller of layoutAppearanceMapper(). Since this mapper is memoized, that
          // appearance tree is built once per component. ActionMapper is created inline with no
          // dependencies.
          local = new LayoutMapper(layoutAppearanceMapper(), new ActionMapper(), atomDataRemoteDataSource());
          layoutMapper = DoubleCheck.reentrantCheck(layoutMapper, local);
        }
      }
    }
    return (LayoutMapper) local;
  }

  public final AtomDataRemoteDataSource atomDataRemoteDataSource() {
    Object local = atomDataRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = atomDataRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          local = new AtomDataRemoteDataSource(service());
          atomDataRemoteDataSource = DoubleCheck.reentrantCheck(atomDataRemoteDataSource, local);
        }
      }
    }
    return (AtomDataRemoteDataSource) local;
  }

  public final LayoutAppearanceMapper layoutAppearanceMapper() {
    // A new tree on each call, with nothing shared inside it: three separate
    // BackgroundAppearanceMapper objects, two BorderAppearanceMapper and two TextAppearanceMapper.
    // TextAppearanceMapper here is the atom one from the imports. The atom ImageAppearanceMapper
    // is written out in full because the imported name refers to the valvilia mapper.
    return new LayoutAppearanceMapper(new SpaceAppearanceMapper(new BackgroundAppearanceMapper()), new PageAppearanceMapper(), new GroupAppearanceMapper(), new BlockAppearanceMapper(new BackgroundAppearanceMapper(), new BorderAppearanceMapper(), new TextAppearanceMapper()), new ItemAppearanceMapper(new BackgroundAppearanceMapper(), new BorderAppearanceMapper(), new li.yapp.sdk.features.atom.data.api.mapper.ImageAppearanceMapper(), new TextAppearanceMapper()));
  }

  public final LocationRepository locationRepository() {
    Object local = locationRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = locationRepository;
        if (local instanceof MemoizedSentinel) {
          // The context is fetched twice, once for the fused location client and once for the
          // settings client. The repository is memoized, so this happens once, and every
          // Form2ViewModel gets the same instance.
          local = new LocationRepository(ApplicationModule_ProvideFusedLocationProviderClientFactory.provideFusedLocationProviderClient(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), ApplicationModule_ProvideSettingsClientFactory.provideSettingsClient(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
          locationRepository = DoubleCheck.reentrantCheck(locationRepository, local);
        }
      }
    }
    return (LocationRepository) local;
  }

  public final YLBookReaderUseCase bookReaderUseCase() {
    Object local = bookReaderUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bookReaderUseCase;
        if (local instanceof MemoizedSentinel) {
          // bookReaderRepository() is shared with pdfReaderUseCase, so the book reader and the PDF
          // reader use one repository instance.
          local = new YLBookReaderUseCase(bookReaderRepository());
          bookReaderUseCase = DoubleCheck.reentrantCheck(bookReaderUseCase, local);
        }
      }
    }
    return (YLBookReaderUseCase) local;
  }

  public final YLBookReaderRepository bookReaderRepository() {
    Object local = bookReaderRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bookReaderRepository;
        if (local instanceof MemoizedSentinel) {
          local = new YLBookReaderRepository(service());
          bookReaderRepository = DoubleCheck.reentrantCheck(bookReaderRepository, local);
        }
      }
    }
    return (YLBookReaderRepository) local;
  }

  public final YLBookUseCase bookUseCase() {
    Object local = bookUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bookUseCase;
        if (local instanceof MemoizedSentinel) {
          // The book list path has its own repository, separate from the reader repository above,
          // though both get a service() result at construction.
          local = new YLBookUseCase(bookRepository());
          bookUseCase = DoubleCheck.reentrantCheck(bookUseCase, local);
        }
      }
    }
    return (YLBookUseCase) local;
  }

  public final YLBookRepository bookRepository() {
    Object local = bookRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bookRepository;
        if (local instanceof MemoizedSentinel) {
          local = new YLBookRepository(service());
          bookRepository = DoubleCheck.reentrantCheck(bookRepository, local);
        }
      }
    }
    return (YLBookRepository) local;
  }

  public final YLValviLiaSearchRepository valviLiaSearchRepository() {
    Object local = valviLiaSearchRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = valviLiaSearchRepository;
        if (local instanceof MemoizedSentinel) {
          // Arguments run left to right. A fresh service() comes first, then searchItemMapper(),
          // which may build six appearance mappers, then the child query mapper.
          local = new YLValviLiaSearchRepository(service(), searchItemMapper(), childQueryParamsMapper());
          valviLiaSearchRepository = DoubleCheck.reentrantCheck(valviLiaSearchRepository, local);
        }
      }
    }
    return (YLValviLiaSearchRepository) local;
  }

  public final SearchItemMapper searchItemMapper() {
    Object local = searchItemMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = searchItemMapper;
        if (local instanceof MemoizedSentinel) {
          // Needs Resources and six appearance mappers. priceTextBoxAppearanceMapper() itself
          // needs the container and text mappers. Both are memoized, so the instances passed here
          // and those inside the price box mapper are the same objects.
          local = new SearchItemMapper(ApplicationModule_ProvideResourcesFactory.provideResources(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), containerAppearanceMapper(), imageAppearanceMapper(), priceTextBoxAppearanceMapper(), listBorderAppearanceMapper(), radioButtonAppearanceMapper(), valviLiaTextAppearanceMapper());
          searchItemMapper = DoubleCheck.reentrantCheck(searchItemMapper, local);
        }
      }
    }
    return (SearchItemMapper) local;
  }

  public final ContainerAppearanceMapper containerAppearanceMapper() {
    Object local = containerAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = containerAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // A no-argument mapper, yet memoized. The search item, price box, list view, search view
          // and free word search mappers all hold this one instance.
          local = new ContainerAppearanceMapper();
          containerAppearanceMapper = DoubleCheck.reentrantCheck(containerAppearanceMapper, local);
        }
      }
    }
    return (ContainerAppearanceMapper) local;
  }

  public final ImageAppearanceMapper imageAppearanceMapper() {
    Object local = imageAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = imageAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          local = new ImageAppearanceMapper();
          imageAppearanceMapper = DoubleCheck.reentrantCheck(imageAppearanceMapper, local);
        }
      }
    }
    return (ImageAppearanceMapper) local;
  }

  public final PriceTextBoxAppearanceMapper priceTextBoxAppearanceMapper() {
    Object local = priceTextBoxAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = priceTextBoxAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // Built from the shared container and text mappers. It is used both by searchItemMapper
          // and by searchViewAppearanceMapper, so both see the same price box mapper.
          local = new PriceTextBoxAppearanceMapper(containerAppearanceMapper(), valviLiaTextAppearanceMapper());
          priceTextBoxAppearanceMapper = DoubleCheck.reentrantCheck(priceTextBoxAppearanceMapper, local);
        }
      }
    }
    return (PriceTextBoxAppearanceMapper) local;
  }

  /**
   * The return type is written in full because TextAppearanceMapper in the imports names the atom
   * mapper. This one instance is shared by the price box, edit text, list view, search view, free
   * word search and search item mappers, and is injected into YLValviLiaDetailFragment.
   */
  public final li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper valviLiaTextAppearanceMapper() {
    Object local = valviLiaTextAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = valviLiaTextAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          local = new li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper();
          valviLiaTextAppearanceMapper = DoubleCheck.reentrantCheck(valviLiaTextAppearanceMapper, local);
        }
      }
    }
    return (li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper) local;
  }

  public final RadioButtonAppearanceMapper radioButtonAppearanceMapper() {
    Object local = radioButtonAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = radioButtonAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          local = new RadioButtonAppearanceMapper();
          radioButtonAppearanceMapper = DoubleCheck.reentrantCheck(radioButtonAppearanceMapper, local);
        }
      }
    }
    return (RadioButtonAppearanceMapper) local;
  }

  public final ChildQueryParamsMapper childQueryParamsMapper() {
    Object local = childQueryParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = childQueryParamsMapper;
        if (local instanceof MemoizedSentinel) {
          local = new ChildQueryParamsMapper();
          childQueryParamsMapper = DoubleCheck.reentrantCheck(childQueryParamsMapper, local);
        }
      }
    }
    return (ChildQueryParamsMapper) local;
  }

  public final YLMusicUseCase musicUseCase() {
    // A new use case on each call, over the memoized repository. The Application is first passed
    // through the module's customApplication method, and the use case receives its result.
    return new YLMusicUseCase(ApplicationModule_CustomApplicationFactory.customApplication(applicationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)), musicRepository());
  }

  public final YLMusicRepository musicRepository() {
    Object local = musicRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = musicRepository;
        if (local instanceof MemoizedSentinel) {
          // The remote source is built before the local one. Both are memoized, so every music use
          // case, and so every YLMusicViewModel, shares one repository and its two sources.
          local = new YLMusicRepository(musicRemoteDataSource(), musicLocalDataSource());
          musicRepository = DoubleCheck.reentrantCheck(musicRepository, local);
        }
      }
    }
    return (YLMusicRepository) local;
  }

  public final YLMusicLocalDataSource musicLocalDataSource() {
    Object local = musicLocalDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = musicLocalDataSource;
        if (local instanceof MemoizedSentinel) {
          // Takes the context and the IO dispatcher once, at construction.
          local = new YLMusicLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(dispatcherModule));
          musicLocalDataSource = DoubleCheck.reentrantCheck(musicLocalDataSource, local);
        }
      }
    }
    return (YLMusicLocalDataSource) local;
  }

  public final YLMusicRemoteDataSource musicRemoteDataSource() {
    Object local = musicRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = musicRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          local = new YLMusicRemoteDataSource(service());
          musicRemoteDataSource = DoubleCheck.reentrantCheck(musicRemoteDataSource, local);
        }
      }
    }
    return (YLMusicRemoteDataSource) local;
  }

  public final YLPdfReaderUseCase pdfReaderUseCase() {
    Object local = pdfReaderUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = pdfReaderUseCase;
        if (local instanceof MemoizedSentinel) {
          // Uses the same memoized bookReaderRepository as bookReaderUseCase, so PDF and book
          // reading share one repository object.
          local = new YLPdfReaderUseCase(bookReaderRepository());
          pdfReaderUseCase = DoubleCheck.reentrantCheck(pdfReaderUseCase, local);
        }
      }
    }
    return (YLPdfReaderUseCase) local;
  }

  public final YLPhotoFrameUseCase photoFrameUseCase() {
    Object local = photoFrameUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = photoFrameUseCase;
        if (local instanceof MemoizedSentinel) {
          // The photo frame chain is use case, then repository, then remote source over service().
          // Each link is memoized, and the use case is injected into each YLPhotoFrameFragment.
          local = new YLPhotoFrameUseCase(photoFrameRepository());
          photoFrameUseCase = DoubleCheck.reentrantCheck(photoFrameUseCase, local);
        }
      }
    }
    return (YLPhotoFrameUseCase) local;
  }

  public final YLPhotoFrameRepository photoFrameRepository() {
    Object local = photoFrameRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = photoFrameRepository;
        if (local instanceof MemoizedSentinel) {
          local = new YLPhotoFrameRepository(photoFrameRemoteDataSource());
          photoFrameRepository = DoubleCheck.reentrantCheck(photoFrameRepository, local);
        }
      }
    }
    return (YLPhotoFrameRepository) local;
  }

  public final YLPhotoFrameRemoteDataSource photoFrameRemoteDataSource() {
    Object local = photoFrameRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = photoFrameRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          local = new YLPhotoFrameRemoteDataSource(service());
          photoFrameRemoteDataSource = DoubleCheck.reentrantCheck(photoFrameRemoteDataSource, local);
        }
      }
    }
    return (YLPhotoFrameRemoteDataSource) local;
  }

  public final EditTextAppearanceMapper editTextAppearanceMapper() {
    Object local = editTextAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = editTextAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // Depends only on the shared text mapper. The list view and free word search mappers
          // both take this instance.
          local = new EditTextAppearanceMapper(valviLiaTextAppearanceMapper());
          editTextAppearanceMapper = DoubleCheck.reentrantCheck(editTextAppearanceMapper, local);
        }
      }
    }
    return (EditTextAppearanceMapper) local;
  }

  public final ListViewAppearanceMapper listViewAppearanceMapper() {
    Object local = listViewAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = listViewAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // Container, image, text and edit text mappers are passed in that order. All four are
          // memoized, so the list view mapper shares them with the other view mappers.
          local = new ListViewAppearanceMapper(containerAppearanceMapper(), imageAppearanceMapper(), valviLiaTextAppearanceMapper(), editTextAppearanceMapper());
          listViewAppearanceMapper = DoubleCheck.reentrantCheck(listViewAppearanceMapper, local);
        }
      }
    }
    return (ListViewAppearanceMapper) local;
  }

  public final DetailViewAppearanceMapper detailViewAppearanceMapper() {
    Object local = detailViewAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = detailViewAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // No dependencies. It is reached only through appearanceMapper().
          local = new DetailViewAppearanceMapper();
          detailViewAppearanceMapper = DoubleCheck.reentrantCheck(detailViewAppearanceMapper, local);
        }
      }
    }
    return (DetailViewAppearanceMapper) local;
  }

  public final SearchViewAppearanceMapper searchViewAppearanceMapper() {
    Object local = searchViewAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = searchViewAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // Takes five shared sub-mappers. priceTextBoxAppearanceMapper() is the same instance
          // that searchItemMapper received.
          local = new SearchViewAppearanceMapper(containerAppearanceMapper(), imageAppearanceMapper(), priceTextBoxAppearanceMapper(), radioButtonAppearanceMapper(), valviLiaTextAppearanceMapper());
          searchViewAppearanceMapper = DoubleCheck.reentrantCheck(searchViewAppearanceMapper, local);
        }
      }
    }
    return (SearchViewAppearanceMapper) local;
  }

  public final ListBorderAppearanceMapper listBorderAppearanceMapper() {
    Object local = listBorderAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = listBorderAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          local = new ListBorderAppearanceMapper();
          listBorderAppearanceMapper = DoubleCheck.reentrantCheck(listBorderAppearanceMapper, local);
        }
      }
    }
    return (ListBorderAppearanceMapper) local;
  }

  public final FreeWordSearchViewAppearanceMapper freeWordSearchViewAppearanceMapper() {
    Object local = freeWordSearchViewAppearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = freeWordSearchViewAppearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // Combines the shared container, image, list border, text and edit text mappers. It is
          // the fourth branch under appearanceMapper().
          local = new FreeWordSearchViewAppearanceMapper(containerAppearanceMapper(), imageAppearanceMapper(), listBorderAppearanceMapper(), valviLiaTextAppearanceMapper(), editTextAppearanceMapper());
          freeWordSearchViewAppearanceMapper = DoubleCheck.reentrantCheck(freeWordSearchViewAppearanceMapper, local);
        }
      }
    }
    return (FreeWordSearchViewAppearanceMapper) local;
  }

  public final AppearanceMapper appearanceMapper() {
    Object local = appearanceMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appearanceMapper;
        if (local instanceof MemoizedSentinel) {
          // Top of the valvilia appearance tree. Its four view mappers reach the container, image,
          // text, edit text, price box, radio button and list border mappers, each built once and
          // shared. The first call on a fresh component can build all twelve of these objects
          // while this lock is held.
          local = new AppearanceMapper(listViewAppearanceMapper(), detailViewAppearanceMapper(), searchViewAppearanceMapper(), freeWordSearchViewAppearanceMapper());
          appearanceMapper = DoubleCheck.reentrantCheck(appearanceMapper, local);
        }
      }
    }
    return (AppearanceMapper) local;
  }

  public final YLValviLiaRepository valviLiaRepository() {
    Object local = valviLiaRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = valviLiaRepository;
        if (local instanceof MemoizedSentinel) {
          // The remote source is built before the appearance tree. GetValviLiaAppearanceUseCase
          // wraps this repository.
          local = new YLValviLiaRepository(valviLiaRemoteDataSource(), appearanceMapper());
          valviLiaRepository = DoubleCheck.reentrantCheck(valviLiaRepository, local);
        }
      }
    }
    return (YLValviLiaRepository) local;
  }

  public final YLValviLiaRemoteDataSource valviLiaRemoteDataSource() {
    Object local = valviLiaRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = valviLiaRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          local = new YLValviLiaRemoteDataSource(service());
          valviLiaRemoteDataSource = DoubleCheck.reentrantCheck(valviLiaRemoteDataSource, local);
        }
      }
    }
    return (YLValviLiaRemoteDataSource) local;
  }

  /**
   * Backed by the field named valviLiaAppearanceUseCase, not by a field with this method's name.
   */
  public final GetValviLiaAppearanceUseCase getValviLiaAppearanceUseCase() {
    Object local = valviLiaAppearanceUseCase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = valviLiaAppearanceUseCase;
        if (local instanceof MemoizedSentinel) {
          local = new GetValviLiaAppearanceUseCase(valviLiaRepository());
          valviLiaAppearanceUseCase = DoubleCheck.reentrantCheck(valviLiaAppearanceUseCase, local);
        }
      }
    }
    return (GetValviLiaAppearanceUseCase) local;
  }

  public final YLFavoriteRepository favoriteRepository() {
    Object local = favoriteRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = favoriteRepository;
        if (local instanceof MemoizedSentinel) {
          // Also passed to YLMainUseCase in every retained component. All retained components
          // therefore share this one favorite repository.
          local = new YLFavoriteRepository(favoriteRemoteDataSource(), favoriteLocalDataSource());
          favoriteRepository = DoubleCheck.reentrantCheck(favoriteRepository, local);
        }
      }
    }
    return (YLFavoriteRepository) local;
  }

  public final YLFavoriteRemoteDataSource favoriteRemoteDataSource() {
    Object local = favoriteRemoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = favoriteRemoteDataSource;
        if (local instanceof MemoizedSentinel) {
          // Takes service() and a Gson from the module, both fetched once here.
          local = new YLFavoriteRemoteDataSource(service(), ApplicationModule_ProvideGsonFactory.provideGson(applicationModule));
          favoriteRemoteDataSource = DoubleCheck.reentrantCheck(favoriteRemoteDataSource, local);
        }
      }
    }
    return (YLFavoriteRemoteDataSource) local;
  }

  public final YLFavoriteLocalDataSource favoriteLocalDataSource() {
    Object local = favoriteLocalDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = favoriteLocalDataSource;
        if (local instanceof MemoizedSentinel) {
          // Reads and writes through the orma() database object obtained at construction.
          local = new YLFavoriteLocalDataSource(orma());
          favoriteLocalDataSource = DoubleCheck.reentrantCheck(favoriteLocalDataSource, local);
        }
      }
    }
    return (YLFavoriteLocalDataSource) local;
  }

  public final Form2Repository form2Repository() {
    // A new repository on each call, meaning one per Form2ViewModel. It sits over a fresh
    // service() result and the shared layout info mapper.
    return new Form2Repository(service(), fromLayoutInfoMapper());
  }

  public final FromLayoutInfoMapper fromLayoutInfoMapper() {
    Object local = fromLayoutInfoMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fromLayoutInfoMapper;
        if (local instanceof MemoizedSentinel) {
          // Takes eight parameter mappers. The address and name mappers reuse the memoized input
          // text mapper, and the address and bottom sheet shop mappers reuse the memoized bottom
          // sheet mapper, so each of those appears once in the whole tree.
          local = new FromLayoutInfoMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), textParamsMapper(), imageParamsMapper(), inputTextParamsMapper(), bottomSheetParamsMapper(), bottomSheetShopParamsMapper(), dateParamsMapper(), addressParamsMapper(), nameParamsMapper());
          fromLayoutInfoMapper = DoubleCheck.reentrantCheck(fromLayoutInfoMapper, local);
        }
      }
    }
    return (FromLayoutInfoMapper) local;
  }

  public final TextParamsMapper textParamsMapper() {
    Object local = textParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = textParamsMapper;
        if (local instanceof MemoizedSentinel) {
          local = new TextParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          textParamsMapper = DoubleCheck.reentrantCheck(textParamsMapper, local);
        }
      }
    }
    return (TextParamsMapper) local;
  }

  public final ImageParamsMapper imageParamsMapper() {
    Object local = imageParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = imageParamsMapper;
        if (local instanceof MemoizedSentinel) {
          local = new ImageParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          imageParamsMapper = DoubleCheck.reentrantCheck(imageParamsMapper, local);
        }
      }
    }
    return (ImageParamsMapper) local;
  }

  public final InputTextParamsMapper inputTextParamsMapper() {
    Object local = inputTextParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = inputTextParamsMapper;
        if (local instanceof MemoizedSentinel) {
          local = new InputTextParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          inputTextParamsMapper = DoubleCheck.reentrantCheck(inputTextParamsMapper, local);
        }
      }
    }
    return (InputTextParamsMapper) local;
  }

  public final BottomSheetParamsMapper bottomSheetParamsMapper() {
    Object local = bottomSheetParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bottomSheetParamsMapper;
        if (local instanceof MemoizedSentinel) {
          local = new BottomSheetParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          bottomSheetParamsMapper = DoubleCheck.reentrantCheck(bottomSheetParamsMapper, local);
        }
      }
    }
    return (BottomSheetParamsMapper) local;
  }

  public final BottomSheetShopParamsMapper bottomSheetShopParamsMapper() {
    Object local = bottomSheetShopParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = bottomSheetShopParamsMapper;
        if (local instanceof MemoizedSentinel) {
          // Holds the same bottom sheet mapper that fromLayoutInfoMapper and addressParamsMapper
          // receive.
          local = new BottomSheetShopParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), bottomSheetParamsMapper());
          bottomSheetShopParamsMapper = DoubleCheck.reentrantCheck(bottomSheetShopParamsMapper, local);
        }
      }
    }
    return (BottomSheetShopParamsMapper) local;
  }

  public final DateParamsMapper dateParamsMapper() {
    Object local = dateParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dateParamsMapper;
        if (local instanceof MemoizedSentinel) {
          local = new DateParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          dateParamsMapper = DoubleCheck.reentrantCheck(dateParamsMapper, local);
        }
      }
    }
    return (DateParamsMapper) local;
  }

  public final AddressParamsMapper addressParamsMapper() {
    Object local = addressParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = addressParamsMapper;
        if (local instanceof MemoizedSentinel) {
          // Its sub-mappers are the shared input text and bottom sheet mappers, not private
          // copies.
          local = new AddressParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), inputTextParamsMapper(), bottomSheetParamsMapper());
          addressParamsMapper = DoubleCheck.reentrantCheck(addressParamsMapper, local);
        }
      }
    }
    return (AddressParamsMapper) local;
  }

  public final NameParamsMapper nameParamsMapper() {
    Object local = nameParamsMapper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = nameParamsMapper;
        if (local instanceof MemoizedSentinel) {
          // Wraps the shared input text mapper, the same one the address mapper holds.
          local = new NameParamsMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), inputTextParamsMapper());
          nameParamsMapper = DoubleCheck.reentrantCheck(nameParamsMapper, local);
        }
      }
    }
    return (NameParamsMapper) local;
  }

  public final InputTextComponentValidator inputTextComponentValidator() {
    Object local = inputTextComponentValidator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = inputTextComponentValidator;
        if (local instanceof MemoizedSentinel) {
          // Each of the three validators needs only the Application and is memoized. Every
          // Form2ViewModel gets the same three validator objects.
          local = new InputTextComponentValidator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          inputTextComponentValidator = DoubleCheck.reentrantCheck(inputTextComponentValidator, local);
        }
      }
    }
    return (InputTextComponentValidator) local;
  }

  public final InputSelectComponentValidator inputSelectComponentValidator() {
    Object local = inputSelectComponentValidator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = inputSelectComponentValidator;
        if (local instanceof MemoizedSentinel) {
          local = new InputSelectComponentValidator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          inputSelectComponentValidator = DoubleCheck.reentrantCheck(inputSelectComponentValidator, local);
        }
      }
    }
    return (InputSelectComponentValidator) local;
  }

  public final InputDateComponentValidator inputDateComponentValidator() {
    Object local = inputDateComponentValidator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = inputDateComponentValidator;
        if (local instanceof MemoizedSentinel) {
          local = new InputDateComponentValidator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          inputDateComponentValidator = DoubleCheck.reentrantCheck(inputDateComponentValidator, local);
        }
      }
    }
    return (InputDateComponentValidator) local;
  }

  /**
   * One Provider class serves several bindings: the id given at construction picks the binding in
   * get(). Id 0 is the worker factory, and ids 1 to 14 are the atom mappers, in the order
   * mapOfClassOfAndProviderOfViewBlueprintMapperV2 assigns them.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

    public final int id;

    public SwitchingProvider(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Ids 1 to 14 delegate to memoized accessors, so repeated get() calls return the same
      // mapper. Id 0 asks WorkerModule for a new worker factory on every call.
      switch (id) {
        case 0: // YLYappliAnalytics.Worker factory
        return (T) WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory.provideYappliAnalyticsWorkerFactory(singletonCImpl.workerModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

        case 1: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.BasicPageBlueprintMapper
        return (T) singletonCImpl.basicPageBlueprintMapper();

        case 2: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.MainSpaceMapper
        return (T) singletonCImpl.mainSpaceMapper();

        case 3: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.WrapGroupMapper
        return (T) singletonCImpl.wrapGroupMapper();

        case 4: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.TitleBlockMapper
        return (T) singletonCImpl.titleBlockMapper();

        case 5: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.GridBlockMapper
        return (T) singletonCImpl.gridBlockMapper();

        case 6: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalScrollBlockMapper
        return (T) singletonCImpl.horizontalScrollBlockMapper();

        case 7: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalAItemMapper
        return (T) singletonCImpl.horizontalAItemMapper();

        case 8: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalBItemMapper
        return (T) singletonCImpl.horizontalBItemMapper();

        case 9: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalCItemMapper
        return (T) singletonCImpl.horizontalCItemMapper();

        case 10: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalAItemMapper
        return (T) singletonCImpl.verticalAItemMapper();

        case 11: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalBItemMapper
        return (T) singletonCImpl.verticalBItemMapper();

        case 12: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalCItemMapper
        return (T) singletonCImpl.verticalCItemMapper();

        case 13: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalDItemMapper
        return (T) singletonCImpl.verticalDItemMapper();

        case 14: // li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalEItemMapper
        return (T) singletonCImpl.verticalEItemMapper();

        // Reached only by a provider created with an id outside 0 to 14. The id is put in the
        // error so the caller that made it can be found.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Service-scoped component. It keeps the root reference and takes every dependency from there.
   */
  public static final class ServiceCImpl extends YLApplication_HiltComponents.ServiceC {
    public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

    public ServiceCImpl(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectYLFirebaseMessagingService(
        YLFirebaseMessagingService yLFirebaseMessagingService) {
      // Both values come from the root: a new RequestCacheObservable over the shared client, and
      // the one shared notifier.
      YLFirebaseMessagingService_MembersInjector.injectRequestCacheObservable(yLFirebaseMessagingService, singletonCImpl.requestCacheObservable());
      YLFirebaseMessagingService_MembersInjector.injectNotifier(yLFirebaseMessagingService, singletonCImpl.notifier());
    }
  }

  /**
   * Takes the service to inject; build() requires it.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

    public ServiceCBuilder(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected at once with NullPointerException, so build() never sees a null that was
      // passed on purpose.
      Objects.requireNonNull(service);
      this.service = service;
      return this;
    }

    @Override
    public YLApplication_HiltComponents.ServiceC build() {
      // Fails if service(...) was never called on this builder.
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component kept across activity recreation, as Hilt's retained scope provides. It memoizes its
   * lifecycle and its YLMainUseCase, so view models built under one retained component share that
   * use case.
   */
  public static final class ActivityRetainedCImpl extends YLApplication_HiltComponents.ActivityRetainedC {
    /**
     * Self reference, passed to the activity builders and so on to every activity, fragment and
     * view model component below this one.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public volatile Object lifecycle = new MemoizedSentinel();

    public volatile Object mainUseCase = new MemoizedSentinel();

    public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

    public ActivityRetainedCImpl(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    public final YLCouponRepository couponRepository() {
      // Not memoized: each call builds a new remote source, local source and YLCouponManager. Its
      // only caller is mainUseCase(), which is memoized, so one repository is built per retained
      // component.
      return new YLCouponRepository(new YLCouponRemoteDataSource(singletonCImpl.service()), new YLCouponLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new YLCouponManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes both the root and this retained component, so activity components built from it
      // share this retained state.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            // Created once per retained component. Every caller of getActivityRetainedLifecycle in
            // this scope gets the same object.
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    public final YLMainUseCase mainUseCase() {
      Object local = mainUseCase;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = mainUseCase;
          if (local instanceof MemoizedSentinel) {
            // Mixes scopes: the favorite repository is the root's shared one, while the coupon
            // repository belongs to this retained component.
            local = new YLMainUseCase(singletonCImpl.favoriteRepository(), couponRepository());
            mainUseCase = DoubleCheck.reentrantCheck(mainUseCase, local);
          }
        }
      }
      return (YLMainUseCase) local;
    }

    /**
     * One component per view model creation request. No view model is memoized here: each method
     * below builds a new one.
     */
    public static final class ViewModelCImpl extends YLApplication_HiltComponents.ViewModelC {
      /**
       * Provider fields stay null until getHiltViewModelMap first runs. Later map builds reuse
       * them, but each get() still builds a new view model.
       */
      public volatile Provider<Form2ViewModel> form2ViewModelProvider;

      public volatile Provider<YLAuthViewModel> yLAuthViewModelProvider;

      public volatile Provider<YLBarcodeReaderHistoryViewModel> yLBarcodeReaderHistoryViewModelProvider;

      public volatile Provider<YLBookReaderViewModel> yLBookReaderViewModelProvider;

      public volatile Provider<YLBookViewModel> yLBookViewModelProvider;

      public volatile Provider<YLCouponDetailViewModel> yLCouponDetailViewModelProvider;

      public volatile Provider<YLCouponViewModel> yLCouponViewModelProvider;

      public volatile Provider<YLValviLiaFreeWordSearchViewModel> yLValviLiaFreeWordSearchViewModelProvider;

      public volatile Provider<YLValviLiaSearchViewModel> yLValviLiaSearchViewModelProvider;

      public volatile Provider<YLMainViewModel> yLMainViewModelProvider;

      public volatile Provider<YLMusicViewModel> yLMusicViewModelProvider;

      public volatile Provider<YLPdfReaderViewModel> yLPdfReaderViewModelProvider;

      public volatile Provider<YLPointCardViewModel> yLPointCardViewModelProvider;

      public volatile Provider<YappliReviewDialogViewModel> yappliReviewDialogViewModelProvider;

      public final ViewModelCImpl viewModelCImpl = this;

      public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ViewModelCImpl(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      public YLBarcodeReaderHistoryViewModel yLBarcodeReaderHistoryViewModel() {
        // New view model over the shared barcode history use case.
        return new YLBarcodeReaderHistoryViewModel(singletonCImpl.barcodeReaderHistoryUseCase());
      }

      public YLBookReaderViewModel yLBookReaderViewModel() {
        Object companion = YLBookReaderViewModel.Companion;
        // Gets the Application and the shared reader use case. The reader repository behind it is
        // the one PDF readers use too.
        return new YLBookReaderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.bookReaderUseCase());
      }

      public YLBookViewModel yLBookViewModel() {
        return new YLBookViewModel(singletonCImpl.bookUseCase());
      }

      public YLValviLiaSearchViewModel yLValviLiaSearchViewModel() {
        Object companion = YLValviLiaSearchViewModel.Companion;
        return new YLValviLiaSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.valviLiaSearchRepository());
      }

      public YLMainViewModel yLMainViewModel() {
        // The only view model that uses the retained component. It gets that component's memoized
        // YLMainUseCase, so two YLMainViewModel instances created under one retained component
        // share it.
        return new YLMainViewModel(activityRetainedCImpl.mainUseCase());
      }

      public YLMusicViewModel yLMusicViewModel() {
        // musicUseCase() is not memoized, so each music view model gets its own use case, while
        // the repository under it is shared.
        return new YLMusicViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.musicUseCase());
      }

      public YLPdfReaderViewModel yLPdfReaderViewModel() {
        return new YLPdfReaderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.pdfReaderUseCase());
      }

      public YLAuthViewModel yLAuthViewModel() {
        Object companion = YLAuthViewModel.Companion;
        // Built over the shared YLAuthRepository, the same instance injected into YLMainActivity.
        return new YLAuthViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.authRepository());
      }

      public YLCouponDetailViewModel yLCouponDetailViewModel() {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule);
        Object companion = YLCouponDetailUseCase.Companion;
        // Builds the whole coupon detail chain inline. Each view model gets its own use case,
        // repository, two sources and YLCouponManager, and the Application is fetched several
        // times from the same module. It also gets a fresh ReviewUseCase and a fresh Router.
        return new YLCouponDetailViewModel(application, new YLCouponDetailUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), new YLCouponDetailRepository(new YLCouponDetailRemoteDataSource(singletonCImpl.service()), new YLCouponDetailLocalDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), new YLCouponManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))))), singletonCImpl.reviewUseCase(), singletonCImpl.router());
      }

      public YLCouponViewModel yLCouponViewModel() {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule);
        Object companion = YLCouponUseCase.Companion;
        // Builds its own coupon repository rather than taking the retained component's one. Its
        // repository is therefore separate from the one inside YLMainUseCase.
        return new YLCouponViewModel(application, new YLCouponUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), new YLCouponRepository(new YLCouponRemoteDataSource(singletonCImpl.service()), new YLCouponLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new YLCouponManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))))));
      }

      public YLValviLiaFreeWordSearchViewModel yLValviLiaFreeWordSearchViewModel() {
        Object companion = YLValviLiaFreeWordSearchViewModel.Companion;
        // Gets Resources from the module and the shared free word search repository.
        return new YLValviLiaFreeWordSearchViewModel(ApplicationModule_ProvideResourcesFactory.provideResources(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), singletonCImpl.valviLiaFreeWordSearchRepository());
      }

      public YLPointCardViewModel yLPointCardViewModel() {
        Object companion = YLPointCardViewModel.Companion;
        // Point2Module builds a repository for each view model, from the context and a fresh
        // service() result. The CookieManager also comes from the module on each call.
        return new YLPointCardViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), Point2Module_RepositoryFactory.repository(singletonCImpl.point2Module, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.service()), ApplicationModule_ProvideCookieManagerFactory.provideCookieManager(singletonCImpl.applicationModule));
      }

      public YappliReviewDialogViewModel yappliReviewDialogViewModel() {
        // Gets a fresh ReviewUseCase, separate from the one held by ReviewDialogManager; both
        // write through the same memoized data store source.
        return new YappliReviewDialogViewModel(singletonCImpl.reviewUseCase());
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(14);
        Provider<Form2ViewModel> form2Provider = form2ViewModelProvider;
        if (form2Provider == null) {
          // Ids 0 to 13 here select cases in the nested SwitchingProvider below, not in the root
          // SwitchingProvider with the same name.
          form2Provider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
          form2ViewModelProvider = form2Provider;
        }
        builder.put("li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel", form2Provider);
        Provider<YLAuthViewModel> authProvider = yLAuthViewModelProvider;
        if (authProvider == null) {
          authProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
          yLAuthViewModelProvider = authProvider;
        }
        builder.put("li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel", authProvider);
        Provider<YLBarcodeReaderHistoryViewModel> barcodeReaderHistoryProvider = yLBarcodeReaderHistoryViewModelProvider;
        if (barcodeReaderHistoryProvider == null) {
          barcodeReaderHistoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
          yLBarcodeReaderHistoryViewModelProvider = barcodeReaderHistoryProvider;
        }
        builder.put("li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel", barcodeReaderHistoryProvider);
        Provider<YLBookReaderViewModel> bookReaderProvider = yLBookReaderViewModelProvider;
        if (bookReaderProvider == null) {
          bookReaderProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
          yLBookReaderViewModelProvider = bookReaderProvider;
        }
        builder.put("li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel", bookReaderProvider);
        Provider<YLBookViewModel> bookProvider = yLBookViewModelProvider;
        if (bookProvider == null) {
          bookProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
          yLBookViewModelProvider = bookProvider;
        }
        builder.put("li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel", bookProvider);
        Provider<YLCouponDetailViewModel> couponDetailProvider = yLCouponDetailViewModelProvider;
        if (couponDetailProvider == null) {
          couponDetailProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
          yLCouponDetailViewModelProvider = couponDetailProvider;
        }
        builder.put("li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel", couponDetailProvider);
        Provider<YLCouponViewModel> couponProvider = yLCouponViewModelProvider;
        if (couponProvider == null) {
          couponProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
          yLCouponViewModelProvider = couponProvider;
        }
        builder.put("li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel", couponProvider);
        Provider<YLValviLiaFreeWordSearchViewModel> freeWordSearchProvider = yLValviLiaFreeWordSearchViewModelProvider;
        if (freeWordSearchProvider == null) {
          freeWordSearchProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
          yLValviLiaFreeWordSearchViewModelProvider = freeWordSearchProvider;
        }
        builder.put("li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel", freeWordSearchProvider);
        Provider<YLValviLiaSearchViewModel> valviLiaSearchProvider = yLValviLiaSearchViewModelProvider;
        if (valviLiaSearchProvider == null) {
          valviLiaSearchProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
          yLValviLiaSearchViewModelProvider = valviLiaSearchProvider;
        }
        builder.put("li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel", valviLiaSearchProvider);
        Provider<YLMainViewModel> mainProvider = yLMainViewModelProvider;
        if (mainProvider == null) {
          mainProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
          yLMainViewModelProvider = mainProvider;
        }
        builder.put("li.yapp.sdk.viewmodel.activity.YLMainViewModel", mainProvider);
        Provider<YLMusicViewModel> musicProvider = yLMusicViewModelProvider;
        if (musicProvider == null) {
          musicProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
          yLMusicViewModelProvider = musicProvider;
        }
        builder.put("li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel", musicProvider);
        Provider<YLPdfReaderViewModel> pdfReaderProvider = yLPdfReaderViewModelProvider;
        if (pdfReaderProvider == null) {
          pdfReaderProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
          yLPdfReaderViewModelProvider = pdfReaderProvider;
        }
        builder.put("li.yapp.sdk.features.ebook.presentation.viewmodel.YLPdfReaderViewModel", pdfReaderProvider);
        Provider<YLPointCardViewModel> pointCardProvider = yLPointCardViewModelProvider;
        if (pointCardProvider == null) {
          pointCardProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
          yLPointCardViewModelProvider = pointCardProvider;
        }
        builder.put("li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel", pointCardProvider);
        Provider<YappliReviewDialogViewModel> reviewDialogProvider = yappliReviewDialogViewModelProvider;
        if (reviewDialogProvider == null) {
          reviewDialogProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
          yappliReviewDialogViewModelProvider = reviewDialogProvider;
        }
        builder.put("li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel", reviewDialogProvider);
        return builder.build();
      }

      public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Keeps only the view model component. The root is reached through
         * viewModelCImpl.singletonCImpl, and every get() builds a new view model.
         */
        public final ViewModelCImpl viewModelCImpl;

        public final int id;

        public SwitchingProvider(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
            {
              // A local variable that shadows no field, used only to shorten the long constructor
              // call below.
              DaggerYLApplication_HiltComponents_SingletonC singletonCImpl = viewModelCImpl.singletonCImpl;
              // Built inline rather than by a helper. Each instance gets a fresh
              // WebFormAutoCompleteRepository, Form2Repository and service. It also gets the
              // shared validators and location repository, plus a YLDefaultManager and a
              // CookieManager from the module.
              return (T) new Form2ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.inputTextComponentValidator(), singletonCImpl.inputSelectComponentValidator(), singletonCImpl.inputDateComponentValidator(), singletonCImpl.form2Repository(), new WebFormAutoCompleteRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ApplicationModule_AccountManagerFactory.accountManager(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))), singletonCImpl.locationRepository(), ApplicationModule_ProvideYLDefaultManagerFactory.provideYLDefaultManager(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), ApplicationModule_ProvideCookieManagerFactory.provideCookieManager(singletonCImpl.applicationModule));
            }

            case 1: // li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel
            return (T) viewModelCImpl.yLAuthViewModel();

            case 2: // li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel
            return (T) viewModelCImpl.yLBarcodeReaderHistoryViewModel();

            case 3: // li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel
            return (T) viewModelCImpl.yLBookReaderViewModel();

            case 4: // li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel
            return (T) viewModelCImpl.yLBookViewModel();

            case 5: // li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel
            return (T) viewModelCImpl.yLCouponDetailViewModel();

            case 6: // li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel
            return (T) viewModelCImpl.yLCouponViewModel();

            case 7: // li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel
            return (T) viewModelCImpl.yLValviLiaFreeWordSearchViewModel();

            case 8: // li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel
            return (T) viewModelCImpl.yLValviLiaSearchViewModel();

            case 9: // li.yapp.sdk.viewmodel.activity.YLMainViewModel
            return (T) viewModelCImpl.yLMainViewModel();

            case 10: // li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel
            return (T) viewModelCImpl.yLMusicViewModel();

            case 11: // li.yapp.sdk.features.ebook.presentation.viewmodel.YLPdfReaderViewModel
            return (T) viewModelCImpl.yLPdfReaderViewModel();

            case 12: // li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel
            return (T) viewModelCImpl.yLPointCardViewModel();

            case 13: // li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel
            return (T) viewModelCImpl.yappliReviewDialogViewModel();

            // Reached only by an id outside 0 to 13.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Takes the view model's SavedStateHandle; build() requires it.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ViewModelCBuilder(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Null is rejected with NullPointerException before build() checks for a missing handle.
        Objects.requireNonNull(handle);
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public YLApplication_HiltComponents.ViewModelC build() {
        // Fails if savedStateHandle(...) was never called.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * Per-activity component. It keeps the Activity so fragment-level view builders can use it as
     * their context. It also hands out the view model factory for this activity.
     */
    public static final class ActivityCImpl extends YLApplication_HiltComponents.ActivityC {
      public final ActivityCImpl activityCImpl = this;

      public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final Activity activity;

      public ActivityCImpl(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activityParam;
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory is built anew on each call, with the Application, the key set and a new
        // ViewModelCBuilder. Each view model it creates gets its own ViewModelCImpl.
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule);
        // The fourteen keys listed here are the same as in getViewModelKeys and in the same order.
        // Adding a view model means updating both lists and getHiltViewModelMap.
        ImmutableSet<String> keys = ImmutableSet.of(
            Form2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLBarcodeReaderHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLBookReaderViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLCouponDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLCouponViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLValviLiaFreeWordSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLValviLiaSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLMusicViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLPdfReaderViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLPointCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YappliReviewDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, builder);
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder each time, tied to this activity's retained component. View models built
        // through it share that retained component's YLMainUseCase.
        return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      }

      @Override
      public Set<String> getViewModelKeys() {
        // Returns a new immutable set on each call. ImmutableSet.of drops repeated values, so a
        // duplicated key would shrink the set without any error.
        return ImmutableSet.of(
            Form2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLBarcodeReaderHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLBookReaderViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLCouponDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLCouponViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLValviLiaFreeWordSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLValviLiaSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLMusicViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLPdfReaderViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YLPointCardViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            YappliReviewDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      @Override
      public void injectYLBarcodeReaderActivity(YLBarcodeReaderActivity yLBarcodeReaderActivity) {
        // The barcode activity receives the shared repository directly, the same one behind the
        // history view model's use case.
        YLBarcodeReaderActivity_MembersInjector.injectRepository(yLBarcodeReaderActivity, singletonCImpl.barcodeReaderHistoryRepository());
      }

      @Override
      public void injectYLFragmentBaseActivity(YLFragmentBaseActivity yLFragmentBaseActivity) {
        YLFragmentActivity_MembersInjector.injectRequestCacheObservable(yLFragmentBaseActivity, singletonCImpl.requestCacheObservable());
      }

      @Override
      public void injectYLMainActivity(YLMainActivity yLMainActivity) {
        // The main activity gets three shared objects: notifier, auth repository and review dialog
        // manager. It also gets two new ones: a RequestCacheObservable over the shared client and
        // an AuthenticationManager.
        YLFragmentActivity_MembersInjector.injectRequestCacheObservable(yLMainActivity, singletonCImpl.requestCacheObservable());
        YLMainActivity_MembersInjector.injectNotifier(yLMainActivity, singletonCImpl.notifier());
        YLMainActivity_MembersInjector.injectAuthenticationManager(yLMainActivity, singletonCImpl.authenticationManager());
        YLMainActivity_MembersInjector.injectAuthRepository(yLMainActivity, singletonCImpl.authRepository());
        YLMainActivity_MembersInjector.injectReviewDialogManager(yLMainActivity, singletonCImpl.reviewDialogManager());
      }

      /**
       * Empty body: nothing is set on this activity, and several other activity inject methods
       * below are empty as well.
       */
      @Override
      public void injectYLPointCardFullScreenActivity(
          YLPointCardFullScreenActivity yLPointCardFullScreenActivity) {
      }

      @Override
      public void injectYLSplashActivity(YLSplashActivity yLSplashActivity) {
        // The splash activity gets the shared client itself, plus a new AuthenticationManager and
        // a new RequestCacheObservable that wraps that same client.
        YLSplashActivity_MembersInjector.injectOkHttpClient(yLSplashActivity, singletonCImpl.okHttpClient());
        YLSplashActivity_MembersInjector.injectAuthenticationManager(yLSplashActivity, singletonCImpl.authenticationManager());
        YLSplashActivity_MembersInjector.injectRequestCacheObservable(yLSplashActivity, singletonCImpl.requestCacheObservable());
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        // Each call returns a new view builder that keeps all three ancestor references.
        return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      /**
       * Empty, like the preview, full screen, AR, auth, reader, photo frame, search, video, web
       * and welcome activity injections: calling any of them changes nothing.
       */
      @Override
      public void injectForPreviewHiltFragmentActivity(
          ForPreviewHiltFragmentActivity forPreviewHiltFragmentActivity) {
      }

      @Override
      public void injectFullScreenFragmentActivity(FullScreenFragmentActivity fullScreenFragmentActivity) {
      }

      @Override
      public void injectYLARCoreActivity(YLARCoreActivity yLARCoreActivity) {
      }

      @Override
      public void injectYLAuthActivity(YLAuthActivity yLAuthActivity) {
      }

      @Override
      public void injectYLBookReaderActivity(YLBookReaderActivity yLBookReaderActivity) {
      }

      @Override
      public void injectYLPdfReaderActivity(YLPdfReaderActivity yLPdfReaderActivity) {
      }

      @Override
      public void injectYLPhotoFrameActivity(YLPhotoFrameActivity yLPhotoFrameActivity) {
      }

      @Override
      public void injectYLPrSearchActivity(YLPrSearchActivity yLPrSearchActivity) {
      }

      @Override
      public void injectYLVideoActivity(YLVideoActivity yLVideoActivity) {
      }

      @Override
      public void injectYLWebActivity(YLWebActivity yLWebActivity) {
      }

      @Override
      public void injectYLWelcomeActivity(YLWelcomeActivity yLWelcomeActivity) {
      }

      /**
       * Takes the view to inject; build() requires it.
       */
      public static final class ViewCBuilder implements ViewComponentBuilder {
        public View view;

        public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public ViewCBuilder(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
          // Null is rejected at once with NullPointerException.
          Objects.requireNonNull(view);
          this.view = view;
          return this;
        }

        @Override
        public YLApplication_HiltComponents.ViewC build() {
          // Fails if view(...) was never called.
          dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
      }

      /**
       * View scope. No view is injected here, so it holds nothing.
       */
      public static final class ViewCImpl extends YLApplication_HiltComponents.ViewC {
        public ViewCImpl(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
        }
      }

      /**
       * Per-fragment component. It builds the atom view builders, which need the host activity and
       * this fragment's coroutine scope, and it hands view model factories to the ValviLia
       * fragments. Nothing is memoized here, so each provider get() creates a new builder.
       */
      public static final class FragmentCI extends YLApplication_HiltComponents.FragmentC {
        /**
         * Builder providers, SwitchingProvider ids 0 to 14. They stay null until the builder table
         * is first built for this fragment component.
         */
        public volatile Provider<ProgressViewBuilder> progressViewBuilderProvider;

        public volatile Provider<ErrorViewBuilder> errorViewBuilderProvider;

        public volatile Provider<FrameLayoutBuilder> frameLayoutBuilderProvider;

        public volatile Provider<ScrollableVerticalLinearLayoutBuilder> scrollableVerticalLinearLayoutBuilderProvider;

        public volatile Provider<TextViewBuilder> textViewBuilderProvider;

        public volatile Provider<SectionRecyclerViewBuilder> sectionRecyclerViewBuilderProvider;

        public volatile Provider<HorizontalLinearRecyclerViewBuilder> horizontalLinearRecyclerViewBuilderProvider;

        public volatile Provider<HorizontalItemAViewBuilder> horizontalItemAViewBuilderProvider;

        public volatile Provider<HorizontalItemBViewBuilder> horizontalItemBViewBuilderProvider;

        public volatile Provider<HorizontalItemCViewBuilder> horizontalItemCViewBuilderProvider;

        public volatile Provider<VerticalItemAViewBuilder> verticalItemAViewBuilderProvider;

        public volatile Provider<VerticalItemBViewBuilder> verticalItemBViewBuilderProvider;

        public volatile Provider<VerticalItemCViewBuilder> verticalItemCViewBuilderProvider;

        public volatile Provider<VerticalItemDViewBuilder> verticalItemDViewBuilderProvider;

        public volatile Provider<VerticalItemEViewBuilder> verticalItemEViewBuilderProvider;

        public final FragmentCI fragmentCI = this;

        public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final Fragment fragment;

        public FragmentCI(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            Fragment fragmentParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
          this.fragment = fragmentParam;
        }

        public final BackgroundLoader backgroundLoader() {
          // A new loader on each call, given the context, Resources and the shared Coil loader, so
          // every builder that uses it draws images through one Coil instance.
          return new BackgroundLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ApplicationModule_ProvideResourcesFactory.provideResources(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), singletonCImpl.imageLoader());
        }

        public final LifecycleCoroutineScope lifecycleCoroutineScope() {
          // Asks the module for a scope based on this fragment on each call. Builders made for
          // this fragment launch their work into that scope.
          return FragmentComponentModule_ProvideViewLifecycleScopeFactory.provideViewLifecycleScope(fragment);
        }

        public final li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader imageLoader() {
          // Not the Coil ImageLoader: this atom wrapper class shares its simple name, so it is
          // written in full. Each call wraps the shared Coil loader in a new wrapper.
          return new li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.imageLoader());
        }

        public final Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>> mapOfClassOfAndProviderOfViewBuilderV2() {
          // Table from blueprint class to view builder, with fifteen entries and ids 0 to 14.
          // Container builders receive a table like this, so a layout blueprint can build its
          // children by class. Example: ScrollableVerticalLinearLayoutBlueprint.class leads to
          // provider 3, whose get() makes a builder with a new table; a TextViewBlueprint child
          // there leads to provider 4 and a new TextViewBuilder.
          ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(15);
          Provider<ProgressViewBuilder> progressViewBuilder = progressViewBuilderProvider;
          if (progressViewBuilder == null) {
            // Ids must match the cases of this component's own SwitchingProvider, not the root or
            // view model providers with the same name.
            progressViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 0);
            progressViewBuilderProvider = progressViewBuilder;
          }
          builder.put(ProgressViewBlueprint.class, progressViewBuilder);
          Provider<ErrorViewBuilder> errorViewBuilder = errorViewBuilderProvider;
          if (errorViewBuilder == null) {
            errorViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 1);
            errorViewBuilderProvider = errorViewBuilder;
          }
          builder.put(ErrorViewBlueprint.class, errorViewBuilder);
          Provider<FrameLayoutBuilder> frameLayoutBuilder = frameLayoutBuilderProvider;
          if (frameLayoutBuilder == null) {
            frameLayoutBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 2);
            frameLayoutBuilderProvider = frameLayoutBuilder;
          }
          builder.put(FrameLayoutBlueprint.class, frameLayoutBuilder);
          Provider<ScrollableVerticalLinearLayoutBuilder> scrollableVerticalLinearLayoutBuilder = scrollableVerticalLinearLayoutBuilderProvider;
          if (scrollableVerticalLinearLayoutBuilder == null) {
            scrollableVerticalLinearLayoutBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 3);
            scrollableVerticalLinearLayoutBuilderProvider = scrollableVerticalLinearLayoutBuilder;
          }
          builder.put(ScrollableVerticalLinearLayoutBlueprint.class, scrollableVerticalLinearLayoutBuilder);
          Provider<TextViewBuilder> textViewBuilder = textViewBuilderProvider;
          if (textViewBuilder == null) {
            textViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 4);
            textViewBuilderProvider = textViewBuilder;
          }
          builder.put(TextViewBlueprint.class, textViewBuilder);
          Provider<SectionRecyclerViewBuilder> sectionRecyclerViewBuilder = sectionRecyclerViewBuilderProvider;
          if (sectionRecyclerViewBuilder == null) {
            sectionRecyclerViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 5);
            sectionRecyclerViewBuilderProvider = sectionRecyclerViewBuilder;
          }
          builder.put(SectionRecyclerViewBlueprint.class, sectionRecyclerViewBuilder);
          Provider<HorizontalLinearRecyclerViewBuilder> horizontalLinearRecyclerViewBuilder = horizontalLinearRecyclerViewBuilderProvider;
          if (horizontalLinearRecyclerViewBuilder == null) {
            horizontalLinearRecyclerViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 6);
            horizontalLinearRecyclerViewBuilderProvider = horizontalLinearRecyclerViewBuilder;
          }
          builder.put(HorizontalLinearRecyclerViewBlueprint.class, horizontalLinearRecyclerViewBuilder);
          Provider<HorizontalItemAViewBuilder> horizontalItemAViewBuilder = horizontalItemAViewBuilderProvider;
          if (horizontalItemAViewBuilder == null) {
            horizontalItemAViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 7);
            horizontalItemAViewBuilderProvider = horizontalItemAViewBuilder;
          }
          builder.put(HorizontalItemAViewBlueprint.class, horizontalItemAViewBuilder);
          Provider<HorizontalItemBViewBuilder> horizontalItemBViewBuilder = horizontalItemBViewBuilderProvider;
          if (horizontalItemBViewBuilder == null) {
            horizontalItemBViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 8);
            horizontalItemBViewBuilderProvider = horizontalItemBViewBuilder;
          }
          builder.put(HorizontalItemBViewBlueprint.class, horizontalItemBViewBuilder);
          Provider<HorizontalItemCViewBuilder> horizontalItemCViewBuilder = horizontalItemCViewBuilderProvider;
          if (horizontalItemCViewBuilder == null) {
            horizontalItemCViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 9);
            horizontalItemCViewBuilderProvider = horizontalItemCViewBuilder;
          }
          builder.put(HorizontalItemCViewBlueprint.class, horizontalItemCViewBuilder);
          Provider<VerticalItemAViewBuilder> verticalItemAViewBuilder = verticalItemAViewBuilderProvider;
          if (verticalItemAViewBuilder == null) {
            verticalItemAViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 10);
            verticalItemAViewBuilderProvider = verticalItemAViewBuilder;
          }
          builder.put(VerticalItemAViewBlueprint.class, verticalItemAViewBuilder);
          Provider<VerticalItemBViewBuilder> verticalItemBViewBuilder = verticalItemBViewBuilderProvider;
          if (verticalItemBViewBuilder == null) {
            verticalItemBViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 11);
            verticalItemBViewBuilderProvider = verticalItemBViewBuilder;
          }
          builder.put(VerticalItemBViewBlueprint.class, verticalItemBViewBuilder);
          Provider<VerticalItemCViewBuilder> verticalItemCViewBuilder = verticalItemCViewBuilderProvider;
          if (verticalItemCViewBuilder == null) {
            verticalItemCViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 12);
            verticalItemCViewBuilderProvider = verticalItemCViewBuilder;
          }
          builder.put(VerticalItemCViewBlueprint.class, verticalItemCViewBuilder);
          Provider<VerticalItemDViewBuilder> verticalItemDViewBuilder = verticalItemDViewBuilderProvider;
          if (verticalItemDViewBuilder == null) {
            verticalItemDViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 13);
            verticalItemDViewBuilderProvider = verticalItemDViewBuilder;
          }
          builder.put(VerticalItemDViewBlueprint.class, verticalItemDViewBuilder);
          Provider<VerticalItemEViewBuilder> verticalItemEViewBuilder = verticalItemEViewBuilderProvider;
          if (verticalItemEViewBuilder == null) {
            verticalItemEViewBuilder = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, 14);
            verticalItemEViewBuilderProvider = verticalItemEViewBuilder;
          }
          builder.put(VerticalItemEViewBlueprint.class, verticalItemEViewBuilder);
          // Duplicate blueprint keys would make build() throw, so each blueprint class maps to one
          // builder.
          return builder.build();
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates to the activity, so a fragment and its activity use the same view model
          // keys. The factory is still built anew on each call.
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectAtomFragment(AtomFragment atomFragment) {
          // The factory defers creation until the fragment supplies its id. Each create() makes
          // a new AtomViewModel, while the AtomUseCase behind it is container-wide.
          AtomFragment_MembersInjector.injectViewModelFactory(atomFragment, new DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$1(fragmentCI));
          // A new table per injection. Its providers are the ones cached in this fragment
          // component, so a second injection into a fragment under the same component reuses them.
          AtomFragment_MembersInjector.injectBuilders(atomFragment, mapOfClassOfAndProviderOfViewBuilderV2());
        }

        @Override
        public void injectRequestCacheFragment(RequestCacheFragment requestCacheFragment) {
          RequestCacheFragment_MembersInjector.injectRequestCacheObservable(requestCacheFragment, singletonCImpl.requestCacheObservable());
        }

        @Override
        public void injectYLValviLiaCategoryChildFragment(
            YLValviLiaCategoryChildFragment yLValviLiaCategoryChildFragment) {
          // The factory object is given this fragment component, so it can use the fragment's
          // bindings and, through them, the root's shared objects.
          YLValviLiaCategoryChildFragment_MembersInjector.injectViewModelFactory(yLValviLiaCategoryChildFragment, new DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$2(fragmentCI));
        }

        @Override
        public void injectYLValviLiaCategoryFragment(
            YLValviLiaCategoryFragment yLValviLiaCategoryFragment) {
          // Same arrangement as the category child fragment: a factory object bound to this
          // fragment component.
          YLValviLiaCategoryFragment_MembersInjector.injectViewModelFactory(yLValviLiaCategoryFragment, new DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$3(fragmentCI));
        }

        @Override
        public void injectYLValviLiaDetailFragment(
            YLValviLiaDetailFragment yLValviLiaDetailFragment) {
          // Besides its view model factory, the detail fragment receives the shared valvilia text
          // mapper directly.
          YLValviLiaDetailFragment_MembersInjector.injectTextAppearanceMapper(yLValviLiaDetailFragment, singletonCImpl.valviLiaTextAppearanceMapper());
          YLValviLiaDetailFragment_MembersInjector.injectViewModelFactory(yLValviLiaDetailFragment, new DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$4(fragmentCI));
        }

        @Override
        public void injectYLValviLiaListFragment(YLValviLiaListFragment yLValviLiaListFragment) {
          // The list fragment gets its own factory object over this fragment component.
          YLValviLiaListFragment_MembersInjector.injectViewModelFactory(yLValviLiaListFragment, new DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$5(fragmentCI));
        }

        @Override
        public void injectYLValviLiaSearchMultipleSelectionFragment(
            YLValviLiaSearchMultipleSelectionFragment yLValviLiaSearchMultipleSelectionFragment) {
          // Receives the memoized design settings use case, the same one given to every
          // ErrorViewBuilder.
          YLValviLiaSearchMultipleSelectionFragment_MembersInjector.injectApplicationDesignSettingsUseCase(yLValviLiaSearchMultipleSelectionFragment, singletonCImpl.getApplicationDesignSettingsUseCase());
        }

        @Override
        public void injectYLNotificationDialogFragment(
            YLNotificationDialogFragment yLNotificationDialogFragment) {
          // The dialog gets the shared OkHttpClient itself, not a wrapper.
          YLNotificationDialogFragment_MembersInjector.injectClient(yLNotificationDialogFragment, singletonCImpl.okHttpClient());
        }

        @Override
        public void injectYLNotificationFragment(YLNotificationFragment yLNotificationFragment) {
          // Receives the shared notification use case that the notifier also holds.
          YLNotificationFragment_MembersInjector.injectUseCase(yLNotificationFragment, singletonCImpl.notificationUseCase());
        }

        @Override
        public void injectYLPhotoFrameFragment(YLPhotoFrameFragment yLPhotoFrameFragment) {
          // Receives the memoized photo frame use case.
          YLPhotoFrameFragment_MembersInjector.injectUseCase(yLPhotoFrameFragment, singletonCImpl.photoFrameUseCase());
        }

        @Override
        public void injectYLPointCardFragment(YLPointCardFragment yLPointCardFragment) {
          // The fragment's repository comes from its own module call, separate from the call made
          // for YLPointCardViewModel, with the context and a fresh service() result.
          YLPointCardFragment_MembersInjector.injectRepository(yLPointCardFragment, Point2Module_RepositoryFactory.repository(singletonCImpl.point2Module, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.service()));
          YLPointCardFragment_MembersInjector.injectCookieManager(yLPointCardFragment, ApplicationModule_ProvideCookieManagerFactory.provideCookieManager(singletonCImpl.applicationModule));
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // A new builder on each call. It keeps every ancestor reference, including this fragment
          // component.
          return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI);
        }

        /**
         * Empty body. The form, auth, barcode history, book, coupon, search, home, music, point
         * card content and review dialog fragment injections below are empty too, so calling them
         * has no effect.
         */
        @Override
        public void injectForm2Fragment(Form2Fragment form2Fragment) {
        }

        @Override
        public void injectYLAuthFragment(YLAuthFragment yLAuthFragment) {
        }

        @Override
        public void injectYLBarcodeReaderHistoryFragment(
            YLBarcodeReaderHistoryFragment yLBarcodeReaderHistoryFragment) {
        }

        @Override
        public void injectYLBookFragment(YLBookFragment yLBookFragment) {
        }

        @Override
        public void injectYLCouponDetailFragment(YLCouponDetailFragment yLCouponDetailFragment) {
        }

        @Override
        public void injectYLCouponFragment(YLCouponFragment yLCouponFragment) {
        }

        @Override
        public void injectYLValviLiaFreeWordSearchFragment(
            YLValviLiaFreeWordSearchFragment yLValviLiaFreeWordSearchFragment) {
        }

        @Override
        public void injectYLValviLiaSearchFragment(YLValviLiaSearchFragment yLValviLiaSearchFragment) {
        }

        @Override
        public void injectYLHomeHorizontalFragment(YLHomeHorizontalFragment yLHomeHorizontalFragment) {
        }

        @Override
        public void injectYLHomeVerticalFragment(YLHomeVerticalFragment yLHomeVerticalFragment) {
        }

        @Override
        public void injectYLMusicFragment(YLMusicFragment yLMusicFragment) {
        }

        @Override
        public void injectYLPointCardContentFragment(
            YLPointCardContentFragment yLPointCardContentFragment) {
        }

        @Override
        public void injectYappliReviewDialogFragment(
            YappliReviewDialogFragment yappliReviewDialogFragment) {
        }

        public static final class SwitchingProvider<T> implements Provider<T> {
          /**
           * Keeps only the fragment component. Activity and root are reached through it, so other
           * constructor arguments are not needed to build anything.
           */
          public final FragmentCI fragmentCI;

          public final int id;

          public SwitchingProvider(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCI fragmentCI, int id) {
            this.fragmentCI = fragmentCI;
            this.id = id;
          }

          @SuppressWarnings("unchecked")
          @Override
          public T get() {
            // No case is memoized, so each get() returns a new builder, even for the same id.
            switch (id) {
              case 0: // ProgressViewBuilder
              // The progress view builder needs only the activity as its context.
              return (T) new ProgressViewBuilder(fragmentCI.activityCImpl.activity);

              case 1: // ErrorViewBuilder
              // The error view builder also gets the shared design settings use case.
              return (T) new ErrorViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.singletonCImpl.getApplicationDesignSettingsUseCase());

              case 2: // FrameLayoutBuilder
              // Gets a newly built table, so the table can hold a provider for FrameLayoutBuilder
              // itself. A frame nested in a frame creates another builder only when that child is
              // reached.
              return (T) new FrameLayoutBuilder(fragmentCI.activityCImpl.activity, fragmentCI.mapOfClassOfAndProviderOfViewBuilderV2());

              case 3: // ScrollableVerticalLinearLayoutBuilder
              // A container builder. It gets the fragment's scope, a new table for its children
              // and a new background loader.
              return (T) new ScrollableVerticalLinearLayoutBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.mapOfClassOfAndProviderOfViewBuilderV2(), fragmentCI.backgroundLoader());

              case 4: // TextViewBuilder
              return (T) new TextViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader());

              case 5: // SectionRecyclerViewBuilder
              // Gets both the background loader and the Coil ImageLoader itself, unlike the item
              // builders, which get the atom wrapper.
              return (T) new SectionRecyclerViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.mapOfClassOfAndProviderOfViewBuilderV2(), fragmentCI.backgroundLoader(), fragmentCI.singletonCImpl.imageLoader());

              case 6: // HorizontalLinearRecyclerViewBuilder
              return (T) new HorizontalLinearRecyclerViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.mapOfClassOfAndProviderOfViewBuilderV2(), fragmentCI.backgroundLoader());

              case 7: // HorizontalItemAViewBuilder
              // The horizontal and vertical A to C item builders take the scope, a background
              // loader and the atom image loader wrapper.
              return (T) new HorizontalItemAViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader(), fragmentCI.imageLoader());

              case 8: // HorizontalItemBViewBuilder
              return (T) new HorizontalItemBViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader(), fragmentCI.imageLoader());

              case 9: // HorizontalItemCViewBuilder
              return (T) new HorizontalItemCViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader(), fragmentCI.imageLoader());

              case 10: // VerticalItemAViewBuilder
              return (T) new VerticalItemAViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader(), fragmentCI.imageLoader());

              case 11: // VerticalItemBViewBuilder
              return (T) new VerticalItemBViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader(), fragmentCI.imageLoader());

              case 12: // VerticalItemCViewBuilder
              return (T) new VerticalItemCViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader(), fragmentCI.imageLoader());

              case 13: // VerticalItemDViewBuilder
              // The D and E vertical item builders take no image loader, only the scope and a
              // background loader.
              return (T) new VerticalItemDViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader());

              case 14: // VerticalItemEViewBuilder
              return (T) new VerticalItemEViewBuilder(fragmentCI.activityCImpl.activity, fragmentCI.lifecycleCoroutineScope(), fragmentCI.backgroundLoader());

              // Reached only by an id outside 0 to 14.
              default: throw new AssertionError(id);
            }
          }
        }

        /**
         * Takes the view to inject; build() requires it.
         */
        public static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
          public View view;

          public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

          public final ActivityRetainedCImpl activityRetainedCImpl;

          public final ActivityCImpl activityCImpl;

          public final FragmentCI fragmentCI;

          public ViewWithFragmentCBuilder(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCI fragmentCI) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCI = fragmentCI;
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // Null is rejected at once with NullPointerException.
            Objects.requireNonNull(view);
            this.view = view;
            return this;
          }

          @Override
          public YLApplication_HiltComponents.ViewWithFragmentC build() {
            // Fails if view(...) was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCI, view);
          }
        }

        /**
         * View scope under a fragment. No view is injected here, so it holds nothing.
         */
        public static final class ViewWithFragmentCImpl extends YLApplication_HiltComponents.ViewWithFragmentC {
          public ViewWithFragmentCImpl(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCI fragmentCI, View viewParam) {
          }
        }
      }

      /**
       * Takes the fragment to inject; build() requires it.
       */
      public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public FragmentCBuilder(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // Null is rejected at once with NullPointerException.
          Objects.requireNonNull(fragment);
          this.fragment = fragment;
          return this;
        }

        @Override
        public YLApplication_HiltComponents.FragmentC build() {
          // Fails if fragment(...) was never called. The FragmentCI it returns keeps the fragment
          // for its lifecycle scope.
          dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCI(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
      }
    }

    /**
     * Takes the activity to inject; build() requires it.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ActivityCBuilder(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // Null is rejected at once with NullPointerException.
        Objects.requireNonNull(activity);
        this.activity = activity;
        return this;
      }

      @Override
      public YLApplication_HiltComponents.ActivityC build() {
        // Fails if activity(...) was never called. The activity is kept because view builders need
        // it as their context.
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
      }
    }
  }

  /**
   * Needs no input. build() can be called right away and returns a new retained component each
   * time.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final DaggerYLApplication_HiltComponents_SingletonC singletonCImpl;

    public ActivityRetainedCBuilder(DaggerYLApplication_HiltComponents_SingletonC singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public YLApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects module instances. Only ApplicationContextModule has no default; the other six are
   * created in build() if not set.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public ApplicationModule applicationModule;

    public DispatcherModule dispatcherModule;

    public NetworkModule networkModule;

    public OkHttpClientModule okHttpClientModule;

    public Point2Module point2Module;

    public WorkerModule workerModule;

    public Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Objects.requireNonNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      Objects.requireNonNull(applicationModule);
      this.applicationModule = applicationModule;
      return this;
    }

    public YLApplication_HiltComponents.SingletonC build() {
      // Fails if applicationContextModule(...) was never called, since there is no default for the
      // context module.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each missing module is replaced by a new instance with no arguments. A module set earlier
      // through its setter is kept.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (okHttpClientModule == null) {
        this.okHttpClientModule = new OkHttpClientModule();
      }
      if (point2Module == null) {
        this.point2Module = new Point2Module();
      }
      if (workerModule == null) {
        this.workerModule = new WorkerModule();
      }
      return new DaggerYLApplication_HiltComponents_SingletonC(applicationContextModule, applicationModule, dispatcherModule, networkModule, okHttpClientModule, point2Module, workerModule);
    }

    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      // Every setter rejects null at once. Passing null never falls back to the default that
      // build() would create.
      Objects.requireNonNull(dispatcherModule);
      this.dispatcherModule = dispatcherModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      Objects.requireNonNull(networkModule);
      this.networkModule = networkModule;
      return this;
    }

    public Builder okHttpClientModule(OkHttpClientModule okHttpClientModule) {
      Objects.requireNonNull(okHttpClientModule);
      this.okHttpClientModule = okHttpClientModule;
      return this;
    }

    public Builder point2Module(Point2Module point2Module) {
      Objects.requireNonNull(point2Module);
      this.point2Module = point2Module;
      return this;
    }

    public Builder workerModule(WorkerModule workerModule) {
      Objects.requireNonNull(workerModule);
      this.workerModule = workerModule;
      return this;
    }
  }
}
