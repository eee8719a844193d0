package li.yapp.sdk.features.music.presentation.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * The motion layout of the music player view, moving between the player bar and the expanded
 * player.
 */
class YLMediaPlayerMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    // The scene follows each touch on its way to the views under it and takes it over only once it drags the player
    // (a swipe from its transitions' regions; onInterceptTouchReturnSwipe): taps on the bar, its buttons and the
    // tracks, and the list's scrolling, stay theirs.
    override fun onInterceptTouchEvent(event: MotionEvent) = super.onTouchEvent(event)

    // A touch that no view under it takes (the expanded player's picture and texts) is the scene's from its start.
    override fun onTouchEvent(event: MotionEvent) = super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
}
