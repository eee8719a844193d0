/*
 * Dialog button handler that sends the stamp request for the stored url whichever button was
 * pressed, since which is ignored.
 */
package app.weldetor.tasks

import android.app.Activity
import android.content.DialogInterface
import li.yapp.sdk.fragment.YLWeldetorFragment

class WeldetorDialogListener(
    val fragment: YLWeldetorFragment,
    val activity: Activity,
    val url: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.requestPutStamp(activity, url)
    }
}
