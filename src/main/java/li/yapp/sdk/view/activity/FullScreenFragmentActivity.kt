/*
 * Shows any fragment full screen, given only its class name and argument bundle carried in the
 * launching intent, with an optional window content transition. The companion start methods put
 * the class name, the arguments and the animation into extras. Only when an animation is given do
 * they turn the shared element pairs into scene transition options. onCreate reads the animation
 * back through a lazy property, sets it as both the enter and return transition, and sets
 * useTransition so that finish plays the exit transition. It then builds a frame with a background
 * layout and a fragment container, and creates the fragment by name through the fragment factory.
 */
package li.yapp.sdk.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.Explode
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlin.Pair
import li.yapp.sdk.R
import li.yapp.sdk.view.YLCustomView

/**
 * Fragment全画面で表示するためのActivity
 *
 */
@AndroidEntryPoint
class FullScreenFragmentActivity : Hilt_FullScreenFragmentActivity() {

    companion object {

        @JvmStatic
        fun start(activity: Activity, fragment: Fragment, animation: TransitionAnimation? = null, sharedElements: List<Pair<View, String>> = emptyList()) {
            // Only the fragment's class and its current arguments are passed on, so the launched
            // activity creates a new instance and any state held outside the arguments is not
            // carried over.
            start(activity, fragment::class.java, fragment.arguments, animation, sharedElements)
        }

        @JvmStatic
        fun start(activity: Activity, fragmentClass: Class<out Fragment>, fragmentArguments: Bundle?, animation: TransitionAnimation? = null, sharedElements: List<Pair<View, String>> = emptyList()) {
            val intent = Intent(activity, FullScreenFragmentActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.name)
            intent.putExtra(EXTRA_FRAGMENT_ARGUMENTS, fragmentArguments)
            intent.putExtra(EXTRA_TRANSITION_ANIMATION, animation)

            // With a null animation, shared elements are ignored and no options bundle is passed,
            // so the platform's default launch animation is used.
            val animationBundle = if (animation != null) {
                val pairs = sharedElements.map { androidx.core.util.Pair(it.first, it.second) }.toTypedArray()
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs).toBundle()
            } else {
                null
            }
            activity.startActivity(intent, animationBundle)
        }
    }

    /**
     * Set in onCreate only when the intent carries an animation; finish reads it to decide whether
     * to play the return transition.
     */
    private var useTransition = false

    override fun finish() {
        // Routing finish through finishAfterTransition lets the return transition run before the
        // activity closes.
        if (useTransition) {
            finishAfterTransition()
        } else {
            super.finish()
        }
    }

    override fun finishAfterTransition() {
        // Cleared before calling super because the platform finishAfterTransition ends by calling
        // finish, which would otherwise come back here again.
        useTransition = false
        super.finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transitionAnimationLazy?.let { animation ->
            val transition = when (animation) {
                TransitionAnimation.Explode -> Explode()
                TransitionAnimation.Fade -> Fade()
                is TransitionAnimation.Slide -> Slide(animation.slideEdge)
            }
            // 常にステータスバーが表示されるようにトランジションから除外する
            transition.excludeTarget(android.R.id.statusBarBackground, true)
            window.run {
                // Content transitions must be requested before setContentView, which is why this
                // block runs before the layout is built below.
                requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
                enterTransition = transition
                returnTransition = transition
            }
            useTransition = true
        }

        val fragmentClassName = intent?.getStringExtra(EXTRA_FRAGMENT_CLASS_NAME) ?: ""
        val arguments = intent?.getParcelableExtra<Bundle>(EXTRA_FRAGMENT_ARGUMENTS) ?: Bundle()
        // Without a class name the activity returns here, with no content view and no fragment.
        if (fragmentClassName.isEmpty()) return
        // A generated id keeps the container from clashing with any id inside the inflated
        // background layout.
        val fragmentContainerId = View.generateViewId()
        val constraintLayout = FrameLayout(this).apply {
            this.addView(View.inflate(context, R.layout.custom_background, null))
            this.addView(FragmentContainerView(context).apply {
                id = fragmentContainerId
            })
        }
        setContentView(constraintLayout)
        YLCustomView.customActivityView(this)
        try {
            // The name is resolved with this activity's class loader; if instantiation fails, the
            // screen keeps only the background.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClassName)
            // Falls back to an empty Bundle when the extra is absent, so the fragment always
            // receives non-null arguments.
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainerId, fragment)
                .commit()
        } catch (e: Fragment.InstantiationException) {
        }
    }

    /**
     * Read once from the launching intent; the result is null when the extra is missing or is not
     * a TransitionAnimation.
     */
    private val transitionAnimationLazy by lazy {
        intent.extras?.run {
            get(EXTRA_TRANSITION_ANIMATION) as? TransitionAnimation
        }
    }

    /**
     * Serializable so a value can travel as an intent extra. The readResolve methods return the
     * existing singletons after deserialization, so the identity match in onCreate's when still
     * works for Fade and Explode.
     */
    sealed class TransitionAnimation : Serializable {
        object Fade : TransitionAnimation() {
            private fun readResolve(): Any = TransitionAnimation.Fade
        }

        object Explode : TransitionAnimation() {
            private fun readResolve(): Any = TransitionAnimation.Explode
        }

        /**
         * slideEdge is a Gravity edge passed to Slide, bottom by default; as a data class it
         * compares by this value.
         */
        data class Slide(val slideEdge: Int = Gravity.BOTTOM) : TransitionAnimation()
    }
}
