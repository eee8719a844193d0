/*
 * Models a result response whose feed reuses the common feed and entry types and adds a notice
 * list, read from the feed and notice keys.
 */
package li.yapp.sdk.model.gson.fragmented

import com.google.gson.annotations.SerializedName
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLCommonFeed
import li.yapp.sdk.model.gson.YLNotice

class YLWeldetorResultJSON {

    @SerializedName("feed")
    val feed: Feed = Feed()

    class Feed : YLCommonFeed<Entry>() {

        @SerializedName("notice")
        val notice: List<YLNotice> = emptyList()

    }

    class Entry : YLCommonEntry()

}
