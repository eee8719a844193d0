/*
 * Handles an activity result on behalf of a Form2InputPageFragment, in a mode the caller chooses
 * through kind. Kind 0 treats the result as a barcode scan and writes the code into the text item
 * whose key the fragment stored in targetItemKey, asking first if that item already has a value.
 * Every other kind passes the result to the fragment's locationSettingResolutionCoroutine on the
 * fragment's lifecycle scope.
 */
package app.form2.callbacks

import android.app.Activity
import android.app.AlertDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ClickActionListener
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.presentation.view.Form2InputPageFragment
import li.yapp.sdk.features.form2.presentation.view.item.input.InputTextComponentItem

class ActivityResultListener : ActivityResultCallback<ActivityResult> {

    val fragment: Form2InputPageFragment
    /**
     * Only 0 (KIND_BARCODE) has its own branch; any other value falls to the location branch.
     */
    val kind: Int

    constructor(fragment: Form2InputPageFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            KIND_BARCODE -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val barcode = result.data?.getStringExtra("INTENT_RESULT_BARCODE").orEmpty()
                    // A result other than RESULT_OK, an empty code or no pending target leaves the
                    // form untouched and keeps targetItemKey as it is.
                    if (barcode.isNotEmpty() && fragment.targetItemKey.isNotEmpty()) {
                        fragment.items.filterIsInstance<InputTextComponentItem>().find {
                            it.componentInfo.key == fragment.targetItemKey
                        }?.also { targetTextItem ->
                            if (targetTextItem.componentInfo.hasValue()) {
                                // Yes hands the item and the code to ClickActionListener, and no
                                // passes a null listener, so the dialog just closes.
                                AlertDialog.Builder(fragment.activity)
                                    .setMessage(R.string.form2_text_input_number_confirm_override)
                                    .setPositiveButton(
                                        android.R.string.yes, ClickActionListener(targetTextItem, barcode)
                                    )
                                    .setNegativeButton(android.R.string.no, null)
                                    .show()
                            } else {
                                targetTextItem.updateText(barcode)
                            }
                        }
                        // Cleared even when no matching item was found or while the dialog is
                        // still open, so a later scan needs a new target.
                        fragment.targetItemKey = ""
                    }
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    fragment.locationSettingResolutionCoroutine(result)
                }
            }
        }
    }

    companion object {
        private const val KIND_BARCODE = 0
    }
}
