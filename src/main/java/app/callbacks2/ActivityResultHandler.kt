/*
 * Handles a result returned from a launched activity, and the kind fixed at construction chooses
 * the path. Kind 0 reads a transition URL extra from an OK result and passes it to
 * YLRouter.redirectToFakeEntry. Any other kind first needs the barcode-validity flag, then
 * redirects with the completion URL extra, and shows a toast when the flag is missing or false. A
 * non-OK result code does nothing.
 */
package app.callbacks2

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.snackbar.Snackbar
import li.yapp.sdk.R
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.extension.makeSnackbar

class ActivityResultHandler : ActivityResultCallback<ActivityResult> {
    private val kind: Int
    private val activity: Activity

    constructor(activity: Activity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
        0 -> {
        if (result.resultCode == Activity.RESULT_OK) {
            // orEmpty turns a null intent or a missing extra into an empty string, so the
            // emptiness check below covers both cases and a missing URL is ignored without a
            // message.
            val urlScheme = result.data?.getStringExtra("EX_TRANSITION_URL").orEmpty()
            if (urlScheme.isNotEmpty()) {
                val errorResult = YLRouter.redirectToFakeEntry(activity, urlScheme)
                if (errorResult is YLRouterRedirectResult.Error) {
                    // A router Error is shown as a long snackbar on the activity's content view,
                    // with its message resolved against the activity.
                    activity.makeSnackbar(activity.findViewById<View>(android.R.id.content), errorResult.errorMessage.get(activity), Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
        else -> {
        if (result.resultCode == Activity.RESULT_OK) {
            // Comparing with true treats a null intent the same as a false flag, so both lead to
            // the invalid-code toast.
            if (result.data?.getBooleanExtra("EX_IS_VALID_BARCODE", false) == true) {
                val urlScheme = result.data?.getStringExtra("EX_BARCODE_COMPLETION").orEmpty()
                if (urlScheme.isNotEmpty()) {
                    val errorResult = YLRouter.redirectToFakeEntry(activity, urlScheme)
                    if (errorResult is YLRouterRedirectResult.Error) {
                        activity.makeSnackbar(activity.findViewById<View>(android.R.id.content), errorResult.errorMessage.get(activity), Snackbar.LENGTH_LONG).show()
                    }
                }
            } else {
                Toast.makeText(activity, R.string.invalid_code, Toast.LENGTH_LONG).show()
            }
        }
    }
        }
    }
}
