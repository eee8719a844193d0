/*
 * Drives a crossfade between two images on the auth screen. On each frame it reads the animated
 * Float and sets the previous image's alpha to 1 minus that value and the current image's alpha to
 * the value. A non-Float value leaves both alphas unchanged, and the `else` branch runs whatever
 * the type.
 */
package animation2

import android.animation.ValueAnimator

import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity

/**
 * 認証画面の画像のクロスフェードアニメーション
 *
 * @property type 1: 認証画面
 */
class AnimatorUpdateListener : ValueAnimator.AnimatorUpdateListener {
  val type: Int
  val target: Any

  constructor(activity: YLAuthActivity) {
    type = 1
    target = activity
  }

  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (type) {
      else -> {
        val activity = target as YLAuthActivity
        (activity.let { animation.animatedValue as? Float })?.let { value ->
          val support = YLAuthActivity.GLSupport
          // With fewer than two images nothing fades. With three images and imageIndex 0, the
          // previous image is (0 + 3 - 1) % 3 = 2.
          if (support.imageInfo.size >= 2) {
            val size = support.imageInfo.size
            // 直前の画像をフェードアウトし、現在の画像をフェードインする
            support.imageInfo[(activity.imageIndex + size - 1) % size].alpha = 1.0f - value
            support.imageInfo[activity.imageIndex % size].alpha = value
          }
        }
      }
    }
  }
}
