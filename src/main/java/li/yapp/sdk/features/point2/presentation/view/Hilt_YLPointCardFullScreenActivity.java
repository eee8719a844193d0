/*
 * Base activity that connects YLPointCardFullScreenActivity, built on YLSimpleToolbarActivity, to
 * Hilt injection. The constructor registers a listener that calls inject() when a context becomes
 * available. inject() lazily creates an ActivityComponentManager and runs the subclass injector
 * once, guarded by the injected flag. The default ViewModel factory is wrapped with Hilt's
 * activity factory.
 */
package li.yapp.sdk.features.point2.presentation.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import li.yapp.sdk.view.activity.YLSimpleToolbarActivity;

public abstract class Hilt_YLPointCardFullScreenActivity extends YLSimpleToolbarActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_YLPointCardFullScreenActivity() {
    // Registered in the constructor, so injection takes place as the activity is being created and
    // before its injected fields are read.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Double-checked locking: the volatile field makes a manager built by one thread visible to
    // others, and the inner check stops a second one from being built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public void inject() {
    // Setting injected before the injector runs means any repeated context callback skips
    // injection.
    if (!injected) {
      injected = true;
      ((YLPointCardFullScreenActivity_GeneratedInjector) generatedComponent()).injectYLPointCardFullScreenActivity((YLPointCardFullScreenActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
