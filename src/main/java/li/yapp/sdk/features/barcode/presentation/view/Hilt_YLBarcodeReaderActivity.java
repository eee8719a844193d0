/*
 * Adds Hilt field injection to the barcode reader activity. The constructor registers a listener
 * that calls inject() once the activity's context is available. inject() lazily builds a single
 * ActivityComponentManager and asks its component to inject this object as
 * YLBarcodeReaderActivity. The default ViewModel factory is replaced by Hilt's activity factory,
 * which wraps the superclass factory.
 */
package li.yapp.sdk.features.barcode.presentation.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLBarcodeReaderActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_YLBarcodeReaderActivity() {
        // Injection waits for the context-available callback rather than running in the
        // constructor, because the component manager needs an attached activity.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile read lets the common path skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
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
        // The flag is set before the injector runs, so a repeated context-available callback does
        // nothing.
        if (!injected) {
            injected = true;
            ((YLBarcodeReaderActivity_GeneratedInjector) generatedComponent()).injectYLBarcodeReaderActivity((YLBarcodeReaderActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
