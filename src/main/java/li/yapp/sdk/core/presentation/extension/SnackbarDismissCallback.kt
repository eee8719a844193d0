/*
 * Resets the app-wide warning target to NONE whenever the Snackbar closes, whatever the dismiss
 * event is, because the event code is not read.
 */
package li.yapp.sdk.core.presentation.extension

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import li.yapp.sdk.application.YLApplication

/**
 * ネットワーク警告のSnackbarが閉じたとき、アプリの警告先を解除する
 */
class SnackbarDismissCallback(private val application: YLApplication) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        application.warningTarget = SnackbarWarningTarget.NONE
    }
}
