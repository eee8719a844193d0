package pooling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Runnable that only touches the default coroutine dispatcher (the shared pool).
 */
public final class CommonPoolRunner implements Runnable {
    public static final CommonPoolRunner INSTANCE = new CommonPoolRunner();

    @Override
    public final void run() {
        // Reading the dispatcher forces the pool's initialization. The local is never used.
        CoroutineDispatcher commonPool = Dispatchers.getDefault();
    }
}
