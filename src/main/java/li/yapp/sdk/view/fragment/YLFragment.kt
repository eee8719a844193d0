/*
 * Base fragment that, each time it resumes with a non-null navigationTitle, pushes that title to
 * its host activity when the host is a YLFragmentActivity.
 */
package li.yapp.sdk.view.fragment

import androidx.fragment.app.Fragment
import li.yapp.sdk.view.activity.YLFragmentActivity

open class YLFragment : Fragment() {
    /*
     * ナビゲーションバータイトル
     */
    var navigationTitle: String? = null

    override fun onResume() {
        super.onResume()

        if (navigationTitle != null) {
            val activity = activity as? YLFragmentActivity
            activity?.setNavigationTitle(navigationTitle!!)
        }
    }
}
