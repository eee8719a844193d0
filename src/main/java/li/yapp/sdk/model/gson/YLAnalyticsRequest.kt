/*
 * Describes one analytics row as a data class, so two rows with the same fields compare equal and
 * can be copied with changes. Its nested Data can be built only through two public constructors.
 * One fixes type to event and the other fixes it to screen; each leaves the other kind's fields
 * null.
 */
package li.yapp.sdk.model.gson

/**
 * One analytics row as sent to the app's analytics input: the device and app it comes from, and
 * the event or screen view ([Data], stored as JSON in data) with the time it happened.
 */
data class YLAnalyticsRequest(
    val udid: String,
    val sku: String,
    val activationCode: String,
    val data: String,
    val timestamp: String,
    val deviceOs: String,
    val deviceOsVersion: String,
    val yappliVersion: String,
    val adId: String,
) {
    /** An event (category, action, label, value) or a screen view (name and the screen before). */
    class Data private constructor(
        val type: String,
        val category: String? = null,
        val action: String? = null,
        val label: String? = null,
        val value: Long? = null,
        val name: String? = null,
        val screenNameId: String? = null,
        val prevScreenName: String? = null,
        val prevScreenNameId: String? = null,
    ) {
        /**
         * Picks the event type and leaves the screen fields null. The two constructors differ only
         * in their fourth parameter (Long? here, String? below), and that is how a four-argument
         * call chooses between them.
         */
        constructor(category: String, action: String, label: String, value: Long?) :
            this(TYPE_EVENT, category = category, action = action, label = label, value = value)

        constructor(name: String, screenNameId: String, prevScreenName: String?, prevScreenNameId: String?) :
            this(TYPE_SCREEN, name = name, screenNameId = screenNameId,
                prevScreenName = prevScreenName, prevScreenNameId = prevScreenNameId)

        /**
         * Written out because Data is a plain class, whose inherited toString would show only the
         * class name and a hash.
         */
        override fun toString(): String =
            "Data(type=$type, category=$category, action=$action, label=$label, value=$value, " +
                "name=$name, screenNameId=$screenNameId, prevScreenName=$prevScreenName, " +
                "prevScreenNameId=$prevScreenNameId)"

        companion object {
            const val TYPE_EVENT = "event"
            const val TYPE_SCREEN = "screen"
        }
    }
}
