/*
 * Injects the activity once it has a context. The constructor registers a listener that calls
 * inject, and inject fills the YLAuthActivity subclass from a component that is built lazily.
 * generatedComponent and componentManager share that component's single manager. The default
 * ViewModel factory is wrapped so view models can come from the same component.
 */
package li.yapp.sdk.features_y4c.auth.presentation.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLAuthActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * volatile so the double-checked creation below hands a fully built manager to other threads.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a repeated context callback does not inject a second time.
   */
  public boolean injected = false;

  public Hilt_YLAuthActivity() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // The unlocked check skips locking once the manager exists. The locked recheck stops two
    // threads that both saw null from each creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates the component manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((YLAuthActivity_GeneratedInjector) generatedComponent())
          .injectYLAuthActivity((YLAuthActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
