/*
 * Decides whether to ask for a review when the app returns to the foreground or its CMS settings
 * change, and shows the matching dialog. Both entry points wait until the main activity is resumed
 * and refresh trigger state through ReviewUseCase. They then share one routine that branches on
 * the configured dialog type and reports back which type was shown.
 */
package li.yapp.sdk.core.presentation

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.domain.entity.ReviewDialogType
import li.yapp.sdk.core.domain.usecase.ReviewUseCase
import li.yapp.sdk.core.presentation.view.YappliReviewDialogFragment
import li.yapp.sdk.view.activity.YLMainActivity

/**
 * レビューダイアログの表示制御を管理しているクラス。
 *
 * アクティブなトリガーパターンを調査し、レビューダイアログの表示をするクラス。
 *
 */
internal class ReviewDialogManager(
    private val useCase: ReviewUseCase,
) {
    /**
     * The fully qualified class name is used as the fragment tag, so an earlier review dialog can
     * be found and removed.
     */
    private val fragmentTag: String = ReviewDialogManager::class.java.name

    private suspend fun showReviewDialogIfNeed(activity: YLMainActivity) {
        if (!useCase.isReviewRequest()) {
            return
        }
        val reviewSetting = useCase.reviewSetting()
        when (reviewSetting.dialogType) {
            ReviewDialogType.YappliDataHub -> {
                val fragmentManager = activity.supportFragmentManager
                val oldFragment = fragmentManager.findFragmentByTag(fragmentTag)
                // The leftover dialog is removed first so that it is not left beside the new one
                // under the same tag.
                if (oldFragment != null) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(oldFragment)
                    transaction.commit()
                }
                YappliReviewDialogFragment.newInstance()
                    .show(fragmentManager, fragmentTag)
            }
            ReviewDialogType.PlayStore -> {
                // The review manager is built from the application context, falling back to the
                // activity if that is null, but launching the flow still needs the activity.
                val context: Context = activity.applicationContext ?: activity
                val reviewManager = ReviewManagerFactory.create(context)
                val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
                // Once the review info is available, launch the in-app review flow
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewManager.launchReviewFlow(activity, task.result)
                    }
                }
            }
            // Returning here skips shownReviewDialog, so an unknown type is never recorded as
            // shown.
            ReviewDialogType.Unknown -> {
                return
            }
        }
        // For Play Store this runs as soon as the request is started, without waiting for its
        // completion listener.
        useCase.shownReviewDialog(reviewSetting.dialogType)
    }

    fun onApplicationEnterForeground(application: YLApplication) {
        application.runOnMainActivity {
            // launchWhenResumed holds the coroutine until the activity is at least resumed, so
            // nothing is shown over a paused screen.
            it.lifecycleScope.launchWhenResumed {
                reviewDialogCoroutine(it)
            }
        }
    }

    /** Counts the foreground towards the trigger, then shows the dialog if it is requested. */
    suspend fun reviewDialogCoroutine(activity: YLMainActivity) {
        useCase.updateActiveTriggerStatus()
        showReviewDialogIfNeed(activity)
    }

    fun onCmsSettingsUpdated(activity: YLMainActivity) {
        activity.lifecycleScope.launchWhenResumed {
            // The trigger status is refreshed only when the settings changed, but the display
            // check runs either way.
            val didUpdate = useCase.checkAndUpdateSetting()
            if (didUpdate) {
                useCase.updateActiveTriggerStatus()
            }
            showReviewDialogIfNeed(activity)
        }
    }
}
