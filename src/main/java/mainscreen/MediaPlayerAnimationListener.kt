/*
 * On each frame, slides a target view down by distance times the animated fraction and moves
 * related UI the opposite way. The first constructor targets the media player container with type
 * 0 or 1. The second targets the shop list and fixes the type at 2.
 */
package mainscreen

import android.animation.ValueAnimator
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.view.activity.YLMainActivity

/**
 * @property type 0: メディアプレイヤーとタブバー・余白, 1: メディアプレイヤーとタブバー, 2: 店舗一覧
 */
class MediaPlayerAnimationListener : ValueAnimator.AnimatorUpdateListener {
  val type: Int
  val target: Any
  val distance: Int
  val owner: Any

  constructor(mediaPlayerContainer: FrameLayout, mediaPlayerHeight: Int, mainActivity: YLMainActivity, type: Int) {
    this.type = type
    target = mediaPlayerContainer
    distance = mediaPlayerHeight
    owner = mainActivity
  }

  constructor(shopList: ViewPager, shopListHeight: Int, shopMapFragment: YLShopMapFragment) {
    type = 2
    target = shopList
    distance = shopListHeight
    owner = shopMapFragment
  }

  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (type) {
      0 -> {
        val mediaPlayerContainer = target as FrameLayout
        val mainActivity = owner as YLMainActivity
        // The animated value is parsed from its string form, so any numeric type works. Fraction 0
        // leaves the container in place and fraction 1 shifts it by the full player height, while
        // the tab bar and content padding get 1 - fraction.
        val fraction = animation.animatedValue.toString().toFloat()
        mediaPlayerContainer.translationY = distance * fraction
        val progress = 1 - fraction
        mainActivity.setTabBarTransitionY(progress)
        mainActivity.setContentPaddingBottom(progress)
      }
      1 -> {
        val mediaPlayerContainer = target as FrameLayout
        val mainActivity = owner as YLMainActivity
        val fraction = animation.animatedValue.toString().toFloat()
        mediaPlayerContainer.translationY = distance * fraction
        // Unlike type 0, content padding is left unchanged here.
        mainActivity.setTabBarTransitionY(1 - fraction)
      }
      else -> {
        val shopList = target as ViewPager
        val shopMapFragment = owner as YLShopMapFragment
        val fraction = animation.animatedValue.toString().toFloat()
        shopList.translationY = distance * fraction
        // Map padding shrinks as the list slides away: with a detailCardOffset of 200 and a
        // fraction of 0.25, padding becomes 150.
        shopMapFragment.setMapPaddingBottom(((1 - fraction) * shopMapFragment.detailCardOffset).toInt())
      }
    }
  }
}
