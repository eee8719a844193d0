/*
 * Pairs each web source with two flags; no entry sets both or neither.
 */
package li.yapp.sdk.analytics.constants

enum class YLAnalyticsWebSource(
    val needYappliAnalytics: Boolean,
    val needKarte: Boolean
) {
    Contact(false, true),
    Legal(false, true),
    Form1(false, true),
    Login(false, true),
    NotYappli(true, false)
}
