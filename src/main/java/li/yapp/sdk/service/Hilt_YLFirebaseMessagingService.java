/*
 * Injects dependencies into YLFirebaseMessagingService before the platform onCreate runs. The
 * component manager is created on first use and shared by generatedComponent() and
 * componentManager(), and inject() casts the generated component to the service's injector.
 */
package li.yapp.sdk.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
  /**
   * Declared volatile so the unlocked null check in lazyComponentManager sees a fully built
   * manager from another thread.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public void inject() {
    // The flag makes repeated inject() calls a no-op, so fields are injected once per instance.
    if (!injected) {
      injected = true;
      ((YLFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectYLFirebaseMessagingService((YLFirebaseMessagingService) this);
    }
  }

  @Override
  public void onCreate() {
    // Injecting first means fields are set before the superclass onCreate runs.
    inject();
    super.onCreate();
  }

  // Lazily creates the component manager with double-checked locking
  public final ServiceComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
