/*
 * Hilt entry point for YLMainActivity: once the activity's context is available, the registered
 * listener calls inject(), which asks the lazily built activity component for
 * YLMainActivity_GeneratedInjector and injects this instance as a YLMainActivity. The component
 * manager is created at most once under the lock, and Hilt's ViewModel factory wraps the one
 * inherited from YLFragmentActivity.
 */
package li.yapp.sdk.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLMainActivity extends YLFragmentActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_YLMainActivity() {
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

  /**
   * Only called from activityComponentManager while holding the lock; overriding it changes which
   * manager every later component lookup uses.
   */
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
    // Guards against a second injection if the listener or a direct call runs inject() again.
    if (!injected) {
      injected = true;
      ((YLMainActivity_GeneratedInjector) generatedComponent()).injectYLMainActivity(((YLMainActivity) this));
    }
  }
}
