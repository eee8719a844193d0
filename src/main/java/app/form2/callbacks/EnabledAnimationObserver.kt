/*
 * On a Boolean change, sets the view's enabled state and slides it over 600 ms to translationY 0
 * when enabled, or to translation when disabled.
 */
package app.form2.callbacks

import android.widget.LinearLayout
import androidx.lifecycle.Observer

class EnabledAnimationObserver(val view: LinearLayout, val translation: Float, val variant: Int) :
    Observer<Any> {
    override fun onChanged(input: Any) {
        val enabled = input as Boolean
        if (view.isEnabled != enabled) {
            view.isEnabled = enabled
            view.animate().setDuration(600L).translationY(if (enabled) 0F else translation)
        }
    }
}
