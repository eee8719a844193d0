/*
 * Keeps a message as a resource id, so it resolves in whatever language the reading context uses.
 */
package li.yapp.sdk.core.domain.entity

import android.content.Context
import androidx.annotation.StringRes

/** A message to show the user, held as a string resource until a context reads it. */
data class MessageString(@StringRes val resId: Int) {
    fun get(context: Context): String = context.getString(resId)
}
