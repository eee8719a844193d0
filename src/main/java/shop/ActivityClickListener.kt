package shop

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Closes the activity (type 0) or opens this app's settings screen (any other type).
 */
class ActivityClickListener(val activity: FragmentActivity,
                            val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (type) {
            // Close the screen
            0 -> {
                activity.finish()
            }
            // Open this app's settings
            else -> {
                // The package URI points the settings screen at this app's own details page.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(intent)
            }
        }
    }
}
