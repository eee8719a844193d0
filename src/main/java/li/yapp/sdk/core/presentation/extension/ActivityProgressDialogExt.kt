/*
 * Shows and hides one loading dialog fragment, found by its class simple name as tag, and keeps a
 * dismiss observer on the activity lifecycle only while the dialog is shown.
 */
package li.yapp.sdk.core.presentation.extension

import androidx.fragment.app.FragmentActivity
import li.yapp.sdk.fragment.YLLoadingDialogFragment

/**
 * プログレスダイアログの表示
 *
 */
fun FragmentActivity.showProgressDialog() {
    //すでにプログレスが表示されている場合は何もしない
    val manager = supportFragmentManager
    // The tag lookup stops repeated calls from stacking a second dialog.
    if (manager.findFragmentByTag(YLLoadingDialogFragment::class.simpleName) == null) {
        YLLoadingDialogFragment.newInstance()
            .show(supportFragmentManager, YLLoadingDialogFragment::class.simpleName)
        try {
            // Commits the show at once so later tag lookups find the dialog;
            // IllegalStateException, as after state is saved, is ignored.
            manager.executePendingTransactions()
        } catch (_: IllegalStateException) {
        }
        // Removing first keeps the observer registered only once.
        lifecycle.removeObserver(LifecycleObserverForLoadingDialogFragmentDismiss)
        lifecycle.addObserver(LifecycleObserverForLoadingDialogFragmentDismiss)
    }
}

/**
 * プログレスダイアログの非表示
 *
 */
fun FragmentActivity.hideProgressDialog() {
    val progress = (supportFragmentManager.findFragmentByTag(YLLoadingDialogFragment::class.simpleName) as? YLLoadingDialogFragment)
    progress?.dismissAllowingStateLoss()
    lifecycle.removeObserver(LifecycleObserverForLoadingDialogFragmentDismiss)
}
