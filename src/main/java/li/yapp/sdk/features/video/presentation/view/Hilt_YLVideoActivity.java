/*
 * Injects the activity's dependencies once, as soon as it has a context, through an activity
 * component manager that is created lazily and at most once under a lock. It also wraps the
 * default ViewModel factory with Hilt's activity factory so that view models can come from the
 * same component.
 */
package li.yapp.sdk.features.video.presentation.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_YLVideoActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in getActivityComponentManager sees a manager that
     * another thread has fully published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_YLVideoActivity() {
        // Registered in the constructor, so injection is tied to the activity receiving its
        // context rather than to any subclass code.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_YLVideoActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating it.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns a repeated context callback into a no-op, so members are injected only
        // once.
        if (!this.injected) {
            this.injected = true;
            ((YLVideoActivity_GeneratedInjector) generatedComponent()).injectYLVideoActivity((YLVideoActivity) this);
        }
    }
}
