/*
 * On touch down, starts the reversed margin animation on the view and hides the media player close
 * button. It returns false so the touch is not consumed and other handling still runs.
 */
package mainscreen

import android.view.MotionEvent
import android.view.View

import li.yapp.sdk.core.presentation.animation.MarginAnimation

class MarginAnimationTouchListener(
  val view: View,
  val marginAnimation: MarginAnimation,
  val mediaPlayerCloseButton: View
) : View.OnTouchListener {
  override fun onTouch(touchedView: View?, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      view.startAnimation(marginAnimation.reverse())
      mediaPlayerCloseButton.visibility = View.GONE
    }
    return false
  }
}
