/*
 * Base Application that owns the dependency container: its component manager builds the singleton
 * component, with this application as the context module, when the component is first requested.
 * onCreate injects the concrete YLApplication through that component before the framework's own
 * onCreate runs.
 */
package li.yapp.sdk.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLApplication extends Application implements GeneratedComponentManager  {
  /**
   * Final field, so each application instance holds exactly one manager.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
    	  return DaggerYLApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(Hilt_YLApplication.this))
            .build();
      }
    }
  );

  @Override
  public final Object generatedComponent() {
    // The returned component is the one built by the supplier above.
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // YLApplication extends Hilt_YLApplication
    ((YLApplication_GeneratedInjector) generatedComponent()).injectYLApplication((YLApplication) this);
    // Runs after injection, so injected members are already set when Application.onCreate
    // proceeds.
    super.onCreate();
  }
}
