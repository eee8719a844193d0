/*
 * Shows the navigation bar's buttons as a vertical list of text rows in a plain dialog, one row
 * per button in list order. Tapping a row closes the dialog and then passes the tapped row view to
 * that button's listener.
 */
package li.yapp.sdk.view

import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * The dialog opened by the navigation bar's dot button when its buttons don't fit in the bar: one
 * row per button, titled with the button's title. Choosing a row closes the dialog and runs the
 * button's click action.
 */
class YLMoreButtonDialogView(
    private val activity: FragmentActivity,
    private val buttons: List<YLNavigationBar.NavigationBarButtonBaseData>
) {

    fun show() {
        // The dialog is created before the rows exist so that each row's click handler can close
        // it.
        val dialog = AlertDialog.Builder(activity).create()
        // Converts the dp padding to pixels. At density 2.0 the 16 dp become 32 px on every side
        // of a row.
        val padding = (ROW_PADDING_DP * activity.resources.displayMetrics.density).toInt()
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (button in buttons) {
            val row = TextView(activity).apply {
                text = button.title
                setPadding(padding, padding, padding, padding)
            }
            // The dialog is closed before the listener runs. A button with no listener only closes
            // the dialog.
            row.setOnClickListener { view ->
                dialog.dismiss()
                button.listener?.onClick(view)
            }
            list.addView(row)
        }
        dialog.setView(list)
        dialog.show()
    }

    companion object {
        private const val ROW_PADDING_DP = 16
    }
}
