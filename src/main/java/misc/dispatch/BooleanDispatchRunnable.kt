package misc.dispatch

import android.view.View
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.journeyapps.barcodescanner.camera.CameraInstance
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment

/**
 * The constructor used fixes the mode and therefore the cast in run. A target of another type
 * throws ClassCastException.
 */
class BooleanDispatchRunnable private constructor(
    val mode: Int,
    val target: Any,
    val flag: Boolean
) : Runnable {

    constructor(target: AudioRendererEventListener.EventDispatcher, flag: Boolean) : this(0, target, flag)

    constructor(target: CameraInstance, flag: Boolean) : this(3, target, flag)

    constructor(flag: Boolean, target: YLValviLiaListFragment) : this(4, target, flag)

    override fun run() {
        when (mode) {
            0 -> {
                (target as AudioRendererEventListener.EventDispatcher).skipSilenceEnabledChanged(flag)
            }
            3 -> {
                (target as CameraInstance).setTorch(flag)
            }
            else -> {
                (target as YLValviLiaListFragment).also {
                    // True acts only when the list is not already at the top. False always jumps
                    // to position 0. Both paths hide the upward arrow.
                    if (flag) {
                        if (!it.isListAtTop()) {
                            it.binding.list.smoothScrollToPosition(0)
                            it.binding.upwardsArrow.visibility = View.GONE
                        }
                    } else {
                        it.binding.list.scrollToPosition(0)
                        it.binding.upwardsArrow.visibility = View.GONE
                    }
                }
            }
        }
    }
}
