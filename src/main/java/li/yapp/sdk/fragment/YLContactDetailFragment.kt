/*
 * Only the analytics source differs from YLCustomDetailFragment; loading and showing the page are
 * inherited.
 */
package li.yapp.sdk.fragment

import li.yapp.sdk.analytics.constants.YLAnalyticsWebSource
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment

/**
 * A contact entry ("contact?id"): its feed leads to the contact form page, shown like a custom
 * page and reported as the app's own contact form.
 */
class YLContactDetailFragment : YLCustomDetailFragment() {
    /**
     * Read each time it is asked, and always Contact.
     */
    override val analyticsWebSource: YLAnalyticsWebSource
        get() = YLAnalyticsWebSource.Contact
}
