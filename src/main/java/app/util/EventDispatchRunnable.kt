package app.util

import com.google.android.exoplayer2.util.ListenerSet
import li.yapp.sdk.features.form2.presentation.view.Form2InputPageFragment
import li.yapp.sdk.features.form2.presentation.view.Form2SmoothScroller
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Kind 0 dispatches a listener event; kind 1 starts a form smooth scroll, reusing index as the
 * flag or target position.
 */
internal class EventDispatchRunnable : Runnable {
    private val kind: Int
    private val target: Any
    private val index: Int
    private val argument: Any?

    constructor(
            listeners: CopyOnWriteArraySet<*>,
            eventFlag: Int,
            event: ListenerSet.Event<*>
    ) : this(0, listeners, eventFlag, event)

    constructor(
            fragment: Form2InputPageFragment,
            onStop: () -> Unit,
            position: Int
    ) : this(1, fragment, position, onStop)

    private constructor(kind: Int, target: Any, index: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.index = index
        this.argument = argument
    }

    override fun run() {
        when (kind) {
            0 -> {
                for (holder in target as CopyOnWriteArraySet<ListenerSet.ListenerHolder<Any>>) {
                    // Released holders are skipped so listeners removed during dispatch receive
                    // nothing.
                    if (!holder.released) {
                        // -1 means the event carries no flag to record
                        if (index != -1) {
                            holder.flagsBuilder.flags.append(index, true)
                        }
                        // Marks the holder so it later receives the iteration-finished callback.
                        holder.needsIterationFinishedEvent = true
                        (argument as ListenerSet.Event<Any>).invoke(holder.listener)
                    }
                }
            }
            else -> {
                val thiz = target as Form2InputPageFragment
                val onStop = argument as () -> Unit
                val rv = thiz.recyclerView
                // Without a recycler view or layout manager the scroll is silently skipped and
                // onStop is never passed on.
                rv?.layoutManager?.let {
                    val scroller = Form2SmoothScroller(thiz, onStop, thiz.context)
                    scroller.targetPosition = index
                    it.startSmoothScroll(scroller)
                }
            }
        }
    }
}
