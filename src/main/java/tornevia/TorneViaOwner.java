package tornevia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

/** A {@link LifecycleOwner} backed by Coil's global lifecycle. */
public final class TorneViaOwner implements LifecycleOwner {
    /**
     * Stateless shared instance; the lifecycle always comes from the static field.
     */
    public static final TorneViaOwner INSTANCE = new TorneViaOwner();

    @Override
    public final Lifecycle getLifecycle() {
        // Every caller gets the same lifecycle object.
        return GlobalLifecycle.INSTANCE;
    }
}
