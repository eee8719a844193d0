/*
 * Lets YLFragmentBaseActivity, which sits below YLFragmentActivity, receive Hilt injection. A
 * context-available listener added in the constructor calls inject(), which obtains the activity
 * component from a manager created on first use and hands this activity to
 * YLFragmentBaseActivity_GeneratedInjector. getDefaultViewModelProviderFactory wraps the
 * superclass factory with Hilt's activity factory.
 */
package li.yapp.sdk.view.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLFragmentBaseActivity extends YLFragmentActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_YLFragmentBaseActivity() {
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
        // Second null check inside the lock: two threads can both pass the outer check, and only
        // the first to enter creates the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag makes injection one-shot per instance; casting this to YLFragmentBaseActivity fails
    // for any other subclass.
    if (!injected) {
      injected = true;
      ((YLFragmentBaseActivity_GeneratedInjector) generatedComponent()).injectYLFragmentBaseActivity(((YLFragmentBaseActivity) this));
    }
  }
}
