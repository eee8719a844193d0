/*
 * Holds fixed analytics names: one event category and a pair of actions recorded when a shop's
 * heart is switched on or off.
 */
package li.yapp.sdk.constant

/**
 * Names the app gives its own analytics events where the feed names none: the event category and
 * the actions it records.
 */
object YLCommonLogConst {
    const val CATEGORY_EVENT = "event"
    const val ACTION_NAME_SHOP_HEART_ON = "shop_heart_on"
    const val ACTION_NAME_SHOP_HEART_OFF = "shop_heart_off"
}
