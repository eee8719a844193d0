/*
 * Cancels a coroutine job when the watched view detaches from its window and then stops listening.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.view.View
import kotlinx.coroutines.Job

internal class JobCancelOnDetach(
    private val attachedView: View,
    private val job: Job
) : View.OnAttachStateChangeListener {


    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        // SectionAdapterAttacher registers this on the same view, so removing it here makes it
        // fire once.
        attachedView.removeOnAttachStateChangeListener(this)
        job.cancel()
    }
}
