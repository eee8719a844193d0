/*
 * Injects YLPrSearchActivity: the constructor registers a listener that calls inject when the
 * activity's context becomes available, and inject gets the activity component from a lazily made
 * ActivityComponentManager and hands the activity to it. The same manager backs
 * generatedComponent, and view models come from Hilt's activity factory layered over the default
 * one.
 */
package li.yapp.sdk.features.news.presentation.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for YLPrSearchActivity on AppCompatActivity; inject casts this to YLPrSearchActivity.
 */
public abstract class Hilt_YLPrSearchActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_YLPrSearchActivity() {
    super();
    // Context becomes available during onCreate, so injected fields are set before the subclass's
    // code that follows super.onCreate.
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
    // The volatile read skips the lock once a manager exists; the check repeated under the lock
    // stops two threads from each creating one.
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
      injected = true;
      ((YLPrSearchActivity_GeneratedInjector) generatedComponent()).injectYLPrSearchActivity((YLPrSearchActivity) this);
    }
  }
}
