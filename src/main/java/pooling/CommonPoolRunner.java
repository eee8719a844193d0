package pooling;

import kotlinx.coroutines.CommonPool;

/**
 * Runnable that only touches {@link CommonPool}'s static instance.
 */
public final class CommonPoolRunner implements Runnable {
    public static final CommonPoolRunner INSTANCE = new CommonPoolRunner();

    @Override
    public final void run() {
        // Reading the field forces CommonPool's class initialization. The local is never used.
        CommonPool commonPool = CommonPool.l;
    }
}
