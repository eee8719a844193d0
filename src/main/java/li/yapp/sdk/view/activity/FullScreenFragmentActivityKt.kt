/*
 * Launches the same full-screen fragment screen through an ActivityResultLauncher, so the caller
 * can get a result back, rather than through a plain startActivity. The extras are filled the same
 * way as in the companion start methods, and the extra keys declared here are the ones
 * FullScreenFragmentActivity reads back in onCreate.
 */
@file:JvmName("FullScreenFragmentActivityKt")

package li.yapp.sdk.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import kotlin.Pair
import li.yapp.sdk.view.activity.FullScreenFragmentActivity.TransitionAnimation

fun ActivityResultLauncher<Intent>.launchFullScreenFragmentActivity(
    activity: Activity,
    fragment: Fragment,
    animation: TransitionAnimation? = null,
    sharedElements: List<Pair<View, String>> = emptyList()
) {
    // Delegates with the fragment's class and arguments, so the started screen builds a fresh
    // instance.
    launchFullScreenFragmentActivity(
        activity,
        fragment::class.java,
        fragment.arguments,
        animation,
        sharedElements
    )
}

fun ActivityResultLauncher<Intent>.launchFullScreenFragmentActivity(
    activity: Activity,
    fragmentClass: Class<out Fragment>,
    fragmentArguments: Bundle?,
    animation: TransitionAnimation? = null,
    sharedElements: List<Pair<View, String>> = emptyList()
) {
    val intent = Intent(activity, FullScreenFragmentActivity::class.java)
    intent.putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.name)
    intent.putExtra(EXTRA_FRAGMENT_ARGUMENTS, fragmentArguments)
    intent.putExtra(EXTRA_TRANSITION_ANIMATION, animation)

    // Null when no animation is given, so launch gets no options and the shared elements are
    // ignored.
    val animationBundle = animation?.run {
        val pairs = sharedElements.map { androidx.core.util.Pair(it.first, it.second) }.toTypedArray()
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs)
    }

    this.launch(intent, animationBundle)
}

/**
 * These keys are shared by both launch paths and by the reads in FullScreenFragmentActivity, so
 * renaming one breaks the lookup on the receiving side.
 */
const val EXTRA_FRAGMENT_CLASS_NAME = "fragmentClassName"
const val EXTRA_FRAGMENT_ARGUMENTS = "fragmentArguments"
const val EXTRA_TRANSITION_ANIMATION = "transitionAnimation"
