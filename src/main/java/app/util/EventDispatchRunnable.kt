/*
 * Posts a deferred smooth scroll on a form input page's list. The public constructor stores the
 * fragment, the target position and a stop callback under kind 1. When run, it hands these to a
 * form smooth scroller.
 */
package app.util

import li.yapp.sdk.features.form2.presentation.view.Form2InputPageFragment
import li.yapp.sdk.features.form2.presentation.view.Form2SmoothScroller

/**
 * Kind 1 starts a form smooth scroll to the target position in index.
 */
internal class EventDispatchRunnable : Runnable {
    private val kind: Int
    private val target: Any
    private val index: Int
    private val argument: Any?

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

    /**
     * Every kind reaches the single branch below, and only the public constructor creates
     * instances.
     */
    override fun run() {
        when (kind) {
            else -> {
                val thiz = target as Form2InputPageFragment
                // The cast is unchecked and relies on the constructor having stored the function
                // as the argument.
                val onStop = argument as () -> Unit
                val rv = thiz.recyclerView
                // If the fragment has no recycler view or layout manager yet, the scroll is
                // silently dropped.
                rv?.layoutManager?.let {
                    val scroller = Form2SmoothScroller(thiz, onStop, thiz.context)
                    // The target must be set before starting, because the layout manager scrolls
                    // toward this position.
                    scroller.targetPosition = index
                    it.startSmoothScroll(scroller)
                }
            }
        }
    }
}
