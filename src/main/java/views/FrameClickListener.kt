package views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Passes the context of the given [FrameLayout] to the action on click.
 */
class FrameClickListener(val action: (Context) -> Unit,
                         val container: FrameLayout,
                         val type: Int) : View.OnClickListener {


    override fun onClick(v: View?) {

        // Every type runs the same action with the container's context, not the clicked view's.
        when (type) {
            0, 1, 2, 3, 4, 5, 6 -> {
                action(container.context)
            }
            else -> {
                action(container.context)
            }

        }

    }
}
