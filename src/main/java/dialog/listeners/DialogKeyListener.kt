/*
 * Serves as the back-key handler for two dialogs: each public constructor fixes the kind and the
 * target, and onKey casts the target back by kind, so 0 must stay paired with the image fragment
 * and 1 with YLSlideFadeDialog. Returning true consumes the back event; kind 0 dismisses the
 * fragment's dialogFragment and kind 1 runs animateSlideFade(false).
 */
package dialog.listeners

import android.content.DialogInterface
import android.view.KeyEvent
import li.yapp.sdk.features.valvilia.presentation.view.dialog.YLValviLiaImagePagerDialog
import li.yapp.sdk.view.dialog.YLSlideFadeDialog

// Back key handling: kind 0 closes the image pager on key down, kind 1 slides the dialog out on key up
class DialogKeyListener private constructor(
    val kind: Int,
    val target: Any  // YLValviLiaImageFragment or YLSlideFadeDialog
) : DialogInterface.OnKeyListener {

    constructor(fragment: YLValviLiaImagePagerDialog.YLValviLiaImageFragment) : this(0, fragment)

    constructor(slideDialog: YLSlideFadeDialog) : this(1, slideDialog)

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val fragment = target as YLValviLiaImagePagerDialog.YLValviLiaImageFragment
                // Kind 0 acts on ACTION_DOWN and kind 1 on ACTION_UP; any other key or action
                // returns false so default handling runs.
                if (keyCode != KeyEvent.KEYCODE_BACK || event!!.action != KeyEvent.ACTION_DOWN) {
                    false
                } else {
                    fragment.dialogFragment.dismiss()
                    true
                }
            }
            else -> {
                val slideDialog = target as YLSlideFadeDialog
                if (event == null || keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) {
                    false
                } else {
                    slideDialog.animateSlideFade(false)
                    true
                }
            }
        }
    }
}
