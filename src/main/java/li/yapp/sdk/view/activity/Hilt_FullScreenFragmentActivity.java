/*
 * Hooks FullScreenFragmentActivity into Hilt: the constructor registers a listener that runs
 * inject() once the activity's context becomes available. inject() fetches the activity component
 * through an ActivityComponentManager created on first use and passes the concrete activity to its
 * injector. The default ViewModel factory is also routed through Hilt's DefaultViewModelFactories,
 * which wraps the framework's own factory.
 */
package li.yapp.sdk.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FullScreenFragmentActivity extends FragmentActivity implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked null test in activityComponentManager sees a manager that another
   * thread has fully built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_FullScreenFragmentActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a later call does nothing; the cast below requires this object to
      // actually be a FullScreenFragmentActivity.
      injected = true;
      ((FullScreenFragmentActivity_GeneratedInjector) generatedComponent()).injectFullScreenFragmentActivity(((FullScreenFragmentActivity) this));
    }
  }
}
