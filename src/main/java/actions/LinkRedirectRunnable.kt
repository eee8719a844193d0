/*
 * Packages one deferred action to run against a YLMainActivity. Each constructor stores its
 * argument in data and records its kind, and run later casts data back according to that kind.
 * Four kinds end in the same YLRedirectConfig.from(activity).fakeEntry(...).redirect() chain, each
 * with a different entry. The review dialog manager kind instead starts a coroutine on the
 * activity's lifecycle scope.
 */
package actions

import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.ReviewDialogManager
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.activity.YLMainActivity

class LinkRedirectRunnable : YLApplication.MainActivityRunnable {

    /**
     * Holds the constructor argument untyped; only kind tells which type it can be cast back to.
     */
    val data: Any
    /**
     * Each constructor sets this once to one of the five private KIND constants, and run has a
     * branch for each.
     */
    val kind: Int

    constructor(link: String) {
        data = link
        kind = KIND_STRING
    }

    constructor(link: YLLink) {
        data = link
        kind = KIND_YLLINK
    }

    constructor(screen: Form2ViewModel.Screen) {
        data = screen
        kind = KIND_SCREEN
    }

    constructor(result: ActivityResult) {
        data = result
        kind = KIND_ACTIVITY_RESULT
    }

    internal constructor(manager: ReviewDialogManager) {
        data = manager
        kind = KIND_MANAGER
    }

    override fun run(activity: YLMainActivity) {
        when (kind) {
            KIND_STRING ->
                YLRedirectConfig.from(activity)
                    .fakeEntry(data as String)
                    .redirect()
            KIND_YLLINK ->
                YLRedirectConfig.from(activity)
                    .fakeEntry(data as YLLink)
                    .redirect()
            KIND_SCREEN ->
                YLRedirectConfig.from(activity)
                    .fakeEntry((data as Form2ViewModel.Screen.Exit).nextScreenUrl)
                    .redirect()
            KIND_ACTIVITY_RESULT -> {
                val result = data as ActivityResult
                // Redirects only when the result intent exists, has a link extra and that extra is
                // non-empty; otherwise nothing happens. The extra is JSON that Gson parses into a
                // YLLink.
                result.data?.getStringExtra("link")?.run {
                    if (isNotEmpty()) {
                        val link = YLGsonUtil.gson().fromJson(this, YLLink::class.java)
                        YLRedirectConfig.from(activity)
                            .fakeEntry(link)
                            .redirect()
                    }
                }
            }
            KIND_MANAGER -> {
                // Waits until the activity is resumed
                activity.lifecycleScope.launchWhenResumed {
                    val manager = data as ReviewDialogManager
                    manager.reviewDialogCoroutine(activity)
                }
            }
        }
    }

    companion object {
        private const val KIND_STRING = 4
        private const val KIND_YLLINK = 2
        private const val KIND_SCREEN = 1
        private const val KIND_ACTIVITY_RESULT = 3
        private const val KIND_MANAGER = 0
    }
}
