/*
 * Shows a root fragment over the whole screen, passing it the starting intent's extras as
 * arguments plus a flag saying it is not inside the tab bar.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.os.Bundle
import li.yapp.sdk.R
import li.yapp.sdk.view.fragment.YLRootFragment

/**
 * The point card's pages shown over the whole screen (its log-in page, or a link the card opens
 * full screen): the "entry" the card passes is shown by a root fragment, which the router gives
 * the point card log-in page for a custom page opened here.
 */
class YLPointCardFullScreenActivity : Hilt_YLPointCardFullScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a recreation the fragment manager restores the fragment it
        // already holds.
        if (savedInstanceState == null) {
            // An intent without extras still gets a bundle to carry the flag.
            val bundle = intent.extras ?: Bundle()
            bundle.putBoolean("BUNDLE_IS_IN_TAB_BAR", false)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, YLRootFragment().apply { arguments = bundle })
                .commit()
        }
    }
}
