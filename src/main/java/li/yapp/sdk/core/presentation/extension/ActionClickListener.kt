/*
 * Turns a no-argument lambda into a View.OnClickListener, and every click runs the action whatever
 * the index is.
 */
package li.yapp.sdk.core.presentation.extension

import android.view.View

@Suppress("PrivatePropertyName", "UNUSED_PARAMETER")
class ActionClickListener(
    val action: () -> Unit,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            else -> action.invoke()
        }
    }
}
