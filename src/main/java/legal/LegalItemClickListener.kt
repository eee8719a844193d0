/*
 * Routes taps on the legal list. The final row starts the web activity; every other row redirects
 * using the adapter's entry at that position.
 */
package legal

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import li.yapp.sdk.features.legal.data.api.YLLegalJSON
import li.yapp.sdk.features.legal.presentation.YLLegalFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.view.activity.YLWebActivity

class
LegalItemClickListener constructor(val fragment: YLLegalFragment,
                                   val view: View)
    : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?,
                             itemView: View?,
                             position: Int,
                             id: Long) {

        // The last row opens the web activity, the others redirect to their entry
        if (position == fragment.adapter!!.count - 1) {
            val intent = Intent(view.context, YLWebActivity::class.java)
            // The web activity receives the integer extra "type" set to 1.
            intent.putExtra("type", 1)
            fragment.startActivity(intent)
        } else {
            // The entry may be null if the adapter is gone; it is still passed to the builder.
            val entry: YLLegalJSON.Entry? = fragment.adapter?.getItem(position) as YLLegalJSON.Entry?
            val redirectConfig: YLRedirectConfig.Builder =
                    YLRedirectConfig.from(/*fragment = */fragment).entry(/*entry = */entry)
            redirectConfig.redirect()
        }
    }
}
