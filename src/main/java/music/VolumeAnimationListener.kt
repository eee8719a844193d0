/*
 * On each animation frame, copies the animator's current Float value into the player's volume.
 */
package music

import android.animation.ValueAnimator
import li.yapp.sdk.features.music.YLMusicService

/**
 * アニメーションの値をプレイヤーに渡すリスナー
 */
class VolumeAnimationListener constructor(val callback: YLMusicService.MediaSessionCallback, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation : ValueAnimator?) {

        when (type) {
            0 -> {
                // A null animator or a non-Float value yields null, so the volume is left
                // unchanged for that frame.
                val value = (animation?.animatedValue as? Float)?:null
                if (value != null) callback.exoPlayer?.volume = value
            }
            else -> {
                // The behavior is the same as for type 0, so the type does not change the result.
                val value = (animation?.animatedValue as? Float)?:null
                if (value != null) callback.exoPlayer?.volume = value
            }
        }


    }
}
