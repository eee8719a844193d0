/*
 * A deferred action, run as a plain function, that sets a view's background and then its padding
 * from dp values.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.graphics.drawable.Drawable
import android.view.View
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.presentation.extension.setPadding

internal class ApplyCellBackground(
    private val view: View,
    private val drawable: Drawable,
    private val dp: RectDp
) : () -> Unit {

    override fun invoke() {
        view.background = drawable
        // Padding comes after the background because setting a background can apply the drawable's
        // own padding.
        view.setPadding(dp)
    }
}
