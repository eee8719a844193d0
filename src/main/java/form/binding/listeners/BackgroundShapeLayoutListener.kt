/*
 * Rebuilds a view's background on every global layout as a state list, using the focused
 * appearance for focused or selected states and the normal appearance otherwise.
 */
package form.binding.listeners

import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewTreeObserver
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.presentation.view.binding.createBackgroundDrawable

class BackgroundShapeLayoutListener(
    val view:View,
    val focusedAppearance: BackgroundShapeAppearance?,
    val normalAppearance: BackgroundShapeAppearance?
) :ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        val stateDrawable = StateListDrawable()
        // フォーカス状態で背景を構築
        if (focusedAppearance != null) {
            val outlineBorderShape = createBackgroundDrawable(focusedAppearance, view)
            // One drawable serves both focused and selected, and both are added before the
            // empty-state entry because StateListDrawable uses the first state that matches.
            stateDrawable.addState(intArrayOf(android.R.attr.state_focused), outlineBorderShape)
            stateDrawable.addState(intArrayOf(android.R.attr.state_selected), outlineBorderShape)
        }
        // デフォルト状態で背景を構築
        if (normalAppearance != null) {
            stateDrawable.addState(intArrayOf(), createBackgroundDrawable(normalAppearance, view))
        }
        view.background = stateDrawable
    }
}
