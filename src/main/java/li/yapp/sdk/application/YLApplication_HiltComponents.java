/*
 * Defines the Dagger component types for each Hilt scope of the app as abstract classes that the
 * Hilt runtime reaches through the interfaces they implement. The singleton component hands out
 * builders for the activity-retained and service components. The retained component builds
 * activity components, and the activity component builds fragment, view and ViewModel components.
 * The fragment component builds views tied to a fragment. Each `_GeneratedInjector` interface a
 * class implements lets that component inject the matching Android class, and component managers
 * reach child builders by casting the parent to the entry-point interfaces listed here.
 */
package li.yapp.sdk.application;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import li.yapp.sdk.YLSplashActivity_GeneratedInjector;
import li.yapp.sdk.core.presentation.view.YappliReviewDialogFragment_GeneratedInjector;
import li.yapp.sdk.di.ApplicationEntryPoint;
import li.yapp.sdk.di.preview.ForPreviewHiltFragmentActivity_GeneratedInjector;
import li.yapp.sdk.features.animationlayout.presentation.view.YLHomeHorizontalFragment_GeneratedInjector;
import li.yapp.sdk.features.animationlayout.presentation.view.YLHomeVerticalFragment_GeneratedInjector;
import li.yapp.sdk.features.ar.presentation.view.YLARCoreActivity_GeneratedInjector;
import li.yapp.sdk.features.atom.presentation.view.AtomFragment_GeneratedInjector;
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity_GeneratedInjector;
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderHistoryFragment_GeneratedInjector;
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment_GeneratedInjector;
import li.yapp.sdk.features.coupon.presentation.view.YLCouponFragment_GeneratedInjector;
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment_GeneratedInjector;
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity_GeneratedInjector;
import li.yapp.sdk.features.ebook.presentation.view.YLPdfReaderActivity_GeneratedInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryChildFragment_GeneratedInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryFragment_GeneratedInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment_GeneratedInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaFreeWordSearchFragment_GeneratedInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment_GeneratedInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchFragment_GeneratedInjector;
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchMultipleSelectionFragment_GeneratedInjector;
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment_GeneratedInjector;
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity_GeneratedInjector;
import li.yapp.sdk.features.music.presentation.view.YLMusicFragment_GeneratedInjector;
import li.yapp.sdk.features.news.presentation.view.YLPrSearchActivity_GeneratedInjector;
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationDialogFragment_GeneratedInjector;
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationFragment_GeneratedInjector;
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameActivity_GeneratedInjector;
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment_GeneratedInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment_GeneratedInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment_GeneratedInjector;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity_GeneratedInjector;
import li.yapp.sdk.features.video.presentation.view.YLVideoActivity_GeneratedInjector;
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity_GeneratedInjector;
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthFragment_GeneratedInjector;
import li.yapp.sdk.service.YLFirebaseMessagingService_GeneratedInjector;
import li.yapp.sdk.view.activity.FullScreenFragmentActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLMainActivity_GeneratedInjector;
import li.yapp.sdk.view.activity.YLWebActivity_GeneratedInjector;
import li.yapp.sdk.view.fragment.RequestCacheFragment_GeneratedInjector;

/**
 * A collection of Hilt generated components.
 */
public final class YLApplication_HiltComponents {

  /**
   * A component whose lifetime is the generated {@code YLApplication}.
   */
  public abstract static class SingletonC
      implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      YLApplication_GeneratedInjector,
      ApplicationEntryPoint {
    /**
     * SingletonC is the root and lives as long as the application; it also carries the injector
     * for YLApplication and ApplicationEntryPoint, so code holding the application can pull
     * singleton bindings. Returning a builder rather than a component lets each activity build its
     * own child on demand.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Service components are built straight from the singleton, since a service has no activity
     * parent; YLFirebaseMessagingService is injected through the component this builder produces.
     */
    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * ServiceC declares no accessors of its own; beyond the component marker interfaces it only adds
   * the injector for YLFirebaseMessagingService.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      YLFirebaseMessagingService_GeneratedInjector {
  }

  /**
   * ViewModelC is the scope of a single ViewModel; HiltViewModelFactory reads its provider map to
   * construct ViewModels that Hilt manages.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Keyed by ViewModel class name; the factory looks up the requested class here and calls get()
     * on the matching provider to make the instance.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
  }

  /**
   * ActivityRetainedC survives configuration changes such as rotation, so bindings scoped to it
   * outlive a recreated activity, and it is the parent each new activity instance builds its
   * ActivityC from.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * ActivityComponentManager calls this through ActivityComponentBuilderEntryPoint when an
     * activity is injected, so a recreated activity gets a fresh ActivityC under the same retained
     * parent.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Gives retained-scope code a lifecycle whose clear callbacks run when the retained component
     * is finally discarded, not on each recreation.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  /**
   * ActivityC is per activity instance and injects each activity class listed after
   * GeneratedComponent; the builder accessors below let fragments, views and ViewModels in that
   * activity chain their components to it.
   */
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      YLSplashActivity_GeneratedInjector,
      ForPreviewHiltFragmentActivity_GeneratedInjector,
      YLARCoreActivity_GeneratedInjector,
      YLBarcodeReaderActivity_GeneratedInjector,
      YLBookReaderActivity_GeneratedInjector,
      YLPdfReaderActivity_GeneratedInjector,
      YLWelcomeActivity_GeneratedInjector,
      YLPrSearchActivity_GeneratedInjector,
      YLPhotoFrameActivity_GeneratedInjector,
      YLPointCardFullScreenActivity_GeneratedInjector,
      YLVideoActivity_GeneratedInjector,
      YLAuthActivity_GeneratedInjector,
      FullScreenFragmentActivity_GeneratedInjector,
      YLFragmentBaseActivity_GeneratedInjector,
      YLMainActivity_GeneratedInjector,
      YLWebActivity_GeneratedInjector {
    /**
     * FragmentComponentManager uses this to create a FragmentC for a fragment attached to the
     * activity, making activity bindings visible to fragment injection.
     */
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * Supplies the wrapper DefaultViewModelFactories applies to the activity's default ViewModel
     * factory so activity-owned ViewModels can be built by Hilt.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * When a Hilt ViewModel is requested in this activity, this builder yields the ViewModelC
     * whose provider map is read for the requested class.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Names of the ViewModels Hilt can build; a requested class is checked against this set to
     * choose the Hilt path over the default factory.
     */
    public abstract Set<String> getViewModelKeys();

    /**
     * Views whose context is this activity, rather than a fragment, get their ViewC from this
     * builder.
     */
    public abstract ViewComponentBuilder viewComponentBuilder();
  }

  /**
   * FragmentC is per fragment and injects each fragment class listed after GeneratedComponent,
   * dialog fragments included; its parent is the hosting activity's ActivityC.
   */
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      YappliReviewDialogFragment_GeneratedInjector,
      YLHomeHorizontalFragment_GeneratedInjector,
      YLHomeVerticalFragment_GeneratedInjector,
      AtomFragment_GeneratedInjector,
      YLBarcodeReaderHistoryFragment_GeneratedInjector,
      YLCouponDetailFragment_GeneratedInjector,
      YLCouponFragment_GeneratedInjector,
      YLBookFragment_GeneratedInjector,
      YLValviLiaCategoryChildFragment_GeneratedInjector,
      YLValviLiaCategoryFragment_GeneratedInjector,
      YLValviLiaDetailFragment_GeneratedInjector,
      YLValviLiaFreeWordSearchFragment_GeneratedInjector,
      YLValviLiaListFragment_GeneratedInjector,
      YLValviLiaSearchFragment_GeneratedInjector,
      YLValviLiaSearchMultipleSelectionFragment_GeneratedInjector,
      Form2Fragment_GeneratedInjector,
      YLMusicFragment_GeneratedInjector,
      YLNotificationDialogFragment_GeneratedInjector,
      YLNotificationFragment_GeneratedInjector,
      YLPhotoFrameFragment_GeneratedInjector,
      YLPointCardContentFragment_GeneratedInjector,
      YLPointCardFragment_GeneratedInjector,
      YLAuthFragment_GeneratedInjector,
      RequestCacheFragment_GeneratedInjector {
    /**
     * Same role as the activity's factory accessor, but for ViewModels owned by a fragment.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Views inflated with a fragment's context use this builder, so they can see fragment-scoped
     * bindings that a plain ViewC cannot.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
  }

  /**
   * Lists no view injectors; it provides view scope under an activity parent.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
  }

  /**
   * Lists no view injectors; it provides view scope under a fragment parent.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }
}
