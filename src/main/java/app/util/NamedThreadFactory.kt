/*
 * Creates threads in one of two modes: kind 0 gives every thread the same fixed name, while kind 1
 * numbers daemon worker threads from a shared counter.
 */
package app.util

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {
    private val kind: Int
    private val state: Any

    constructor(name: String) : this(0, name)

    constructor(workerCount: AtomicInteger) : this(1, workerCount)

    private constructor(kind: Int, state: Any) {
        this.kind = kind
        this.state = state
    }

    override fun newThread(task: Runnable): Thread {
        return when (kind) {
            0 -> Thread(task, state as String)
            else -> {
                // Factories sharing one counter never reuse a number; from 0 the first thread is
                // CommonPool-worker-1.
                val t = Thread(task, "CommonPool-worker-${(state as AtomicInteger).incrementAndGet()}")
                // Daemon workers do not keep the JVM alive on exit.
                t.isDaemon = true
                t
            }
        }
    }
}
