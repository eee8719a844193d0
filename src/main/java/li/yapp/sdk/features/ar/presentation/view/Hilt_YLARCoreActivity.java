/*
 * Base activity that gives YLARCoreActivity its Hilt dependencies. A context-available listener is
 * registered in the constructor, and it calls inject once the activity has a context. inject
 * builds the ActivityComponentManager on first use and passes the activity to the component's
 * injector once. The component manager is created with double-checked locking, and the injected
 * flag stops later context callbacks from injecting a second time. Default ViewModel creation is
 * also routed through Hilt's activity factory.
 */
package li.yapp.sdk.features.ar.presentation.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLARCoreActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Assigned only under componentManagerLock. It is volatile so a thread that reads it as non-null
   * outside the lock also sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_YLARCoreActivity() {
    super();
    // Registering here, before any lifecycle callback, means injection runs as soon as a context
    // exists and ahead of later lifecycle code that reads injected fields.
    addOnContextAvailableListener(new Hilt_YLARCoreActivity.ActivityOnContextAvailableListener());
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getOrCreateComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeated call returns at once. The cast
      // requires the concrete subclass to be YLARCoreActivity.
      injected = true;
      ((YLARCoreActivity_GeneratedInjector) generatedComponent()).injectYLARCoreActivity((YLARCoreActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-aware ViewModels are created through the component, while
    // other ViewModels still fall back to the wrapped default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Runs injection as soon as the activity has a context.
  class ActivityOnContextAvailableListener implements OnContextAvailableListener {
    ActivityOnContextAvailableListener() {
    }

    @Override
    public void onContextAvailable(Context context) {
      inject();
    }
  }
}
