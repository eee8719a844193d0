/*
 * Stateless helpers that start an animation on a view as soon as they are called. collapse and
 * expand use a custom Animation that rewrites layoutParams.height on each frame and calls
 * requestLayout. The fades use AlphaAnimation. move and scaling run property animators together in
 * one AnimatorSet. addViewToOverlay builds a fixed-size blank view that draws in a ViewGroup's
 * overlay, and the caller must remove it from the overlay when done.
 */
package li.yapp.sdk.util.animation

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.Transformation
import android.widget.ScrollView

object YLAnimationUtil {

    interface AnimationCallback {
        fun removeAnimationView()
    }

    /**
     * 指定した [ViewGroup] のオーバーレイに View を追加して返す
     */
    fun addViewToOverlay(
        root: ViewGroup,
        // オーバーレイに対するターゲットの View の大きさ
        width: Int,
        height: Int,
        // アニメーションに使う画像
        background: Drawable? = null
    ): View =
        object : View(root.context) {}.apply {
            // 指定がある場合にのみ、アニメーションに画像を使う
            background?.let { this.background = it }

            // サイズを即時反映させるためにレイアウトを実施
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            // The root does not measure or lay out overlay children, so the bounds are fixed here
            // at (0,0)-(width,height); move the view afterwards with translation.
            layout(0, 0, width, height)

            // The view stays in root.overlay until the caller removes it.
            root.overlay.add(this)
        }

    /**
     *
     * Collapse a view to top
     *
     * if viewHeight <=0 -> measured height is the start height
     */
    fun collapse(v: View, viewHeight: Int = -1, listener: AnimationListener? = null) {
        // This is the start height that shrinks to zero. A positive viewHeight overrides the
        // current measured height.
        val height = if (viewHeight > 0) viewHeight else v.measuredHeight

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the view is hidden and layoutParams.height keeps the previous
                // frame's value, so showing it again needs a new height (expand sets one).
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    // Example: height 300 at interpolatedTime 0.25 gives 300 - 75 = 225 px.
                    v.layoutParams.height = height - (height * interpolatedTime).toInt()
                    v.requestLayout()
                }
                super.applyTransformation(interpolatedTime, t)
            }

            // True tells the framework that the animation changes the view's bounds, so layout
            // passes run during it.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 1dp/ms
        a.duration = ((height / v.context.getResources().getDisplayMetrics().density).toLong() + 100)
        // For the duration above, 300 px at density 2.0 is 150 dp, so the duration is 150 + 100 =
        // 250 ms. A null listener is passed through as is.
        a.setAnimationListener(listener)
        v.startAnimation(a)
    }

    /**
     *
     * Expand a view from top
     *
     * if viewHeight <=0 -> wrap_content
     */
    fun expand(
        v: View,
        viewHeight: Int = -1,
        scrollView: ScrollView? = null,
        listener: AnimationListener? = null
    ) {
        val height: Int
        if (viewHeight > 0) {
            height = viewHeight
        } else {
            // Without a fixed target, the view is measured here, and its measured height drives
            // both the frames and the duration.
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            height = v.measuredHeight
        }

        // Shrinking to 1 px before making the view visible keeps the first drawn frame from
        // showing the full height.
        v.getLayoutParams().height = 1
        v.visibility = View.VISIBLE
        val a = object : Animation() {
            // Height change from the previous frame. It is applied as a scroll on the next frame,
            // so the scroll trails the growth by one frame.
            var dy: Int = 0

            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (scrollView != null) {
                    // Scrolls the enclosing ScrollView down by the last growth, which keeps the
                    // expanding content in view.
                    scrollView.scrollBy(0, dy)
                }

                val lParams = v.layoutParams
                val newHeight: Int

                if (interpolatedTime == 1f) {
                    // The final frame sets viewHeight, or WRAP_CONTENT when none was given, so the
                    // content can resize itself later.
                    newHeight = if (viewHeight > 0) viewHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    newHeight = (height * interpolatedTime).toInt()
                }

                // Example: height 200, with frames at 0.5 then 0.75, gives dy 100 - 1 = 99 and
                // then 150 - 100 = 50.
                dy = newHeight - lParams.height
                v.layoutParams.height = newHeight
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Same timing as collapse: height in dp plus 100 ms.
        a.duration = ((height / v.context.getResources().getDisplayMetrics().density).toLong() + 100)
        a.setAnimationListener(listener)
        v.startAnimation(a)
    }

    /**
     * fillAfter is not set, so the view's own alpha returns once the animation ends. Visibility is
     * left to the caller or the listener.
     */
    fun fadeIn(v: View, listener: AnimationListener? = null, durationCustom: Long = 100) {
        val a = AlphaAnimation(0.0f, 1.0f)
        a.duration = durationCustom
        if (listener != null) a.setAnimationListener(listener)
        v.startAnimation(a)
    }

    /**
     * The view draws again at its own alpha after the fade unless the listener hides it.
     */
    fun fadeOut(v: View, listener: AnimationListener? = null, durationCustom: Long = 100) {
        val a = AlphaAnimation(1.0f, 0.0f)
        a.duration = durationCustom
        if (listener != null) a.setAnimationListener(listener)
        v.startAnimation(a)
    }

    fun move(
        v: View,
        translationX: Float,
        translationY: Float,
        listener: AnimatorListener? = null,
        durationCustom: Long = 100
    ) {
        // With a single value, each animator runs from the current translation to the target.
        val animationX = ObjectAnimator.ofFloat(v, "translationX", translationX)
        val animationY = ObjectAnimator.ofFloat(v, "translationY", translationY)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animationX, animationY)
        // 終了時に移動先の位置を確定させ、指定されたリスナーへ通知する
        animatorSet.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Cancelling an Animator also calls onAnimationEnd, so the target translation is
                // pinned on both finish and cancel.
                v.translationX = translationX
                v.translationY = translationY
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                listener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                listener?.onAnimationRepeat(animation)
            }
        })
        animatorSet.setDuration(durationCustom)
        animatorSet.start()
    }

    /**
     * scaling
     *
     * - パラメータ
     * startScale: スタートスケールX,Yは同じ値を指定(スケーリングは等比のみ)
     * endScale: エンドスケールX,Yは同じ値を指定(スケーリングは等比のみ)
     * pivotX: ズーム中心位置X
     * pivotY: ズーム中心位置Y
     *
     * translationXとtranslationYを追加することでズーム中心の調整としている。
     * スタートスケールよりエンドスケールの方が大きい場合、(スケーリングが拡大状態の時)は、
     * translationX:=translationX-中心座標X, translationY:=translationY-中心座標Y
     * となり、逆(スケーリングが縮小状態の時)では、0,0でいいことになる。
     */
    fun scaling(
        v: View,
        startScale: Float,
        endScale: Float,
        pivotX: Float,
        pivotY: Float,
        listener: AnimatorListener? = null,
        durationCustom: Long = 100
    ) {
        // Both axes use the same values, so scaling is uniform.
        val animationSX = ObjectAnimator.ofFloat(v, "scaleX", startScale, endScale)
        val animationSY = ObjectAnimator.ofFloat(v, "scaleY", startScale, endScale)

        // スケールイン(拡大)中であれば、translationX(ズームX中心座標)とtranslationY(ズームY中心座標)を移動する。
        // fun返却値：Pair(translationX, translationY)
        val (translationX, translationY) =
            if (startScale <= endScale) {
                // Example: with v.pivotX at 100 and pivotX at 150, translationX goes to -50. When
                // shrinking, the translation animates back to 0.
                Pair(v.pivotX - pivotX, v.pivotY - pivotY)
            } else Pair(0f, 0f)

        val animationTX = ObjectAnimator.ofFloat(v, "translationX", translationX)
        val animationTY = ObjectAnimator.ofFloat(v, "translationY", translationY)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animationSX, animationSY, animationTX, animationTY)
        // Only a non-null listener is attached.
        if (listener != null) animatorSet.addListener(listener)
        animatorSet.setDuration(durationCustom)
        animatorSet.start()
    }
}
