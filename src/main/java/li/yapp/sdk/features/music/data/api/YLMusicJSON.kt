/*
 * Response model for the music feed: a feed with an icon, whose entries each carry a source icon
 * and an author list, kept by @Keep during code shrinking.
 */
package li.yapp.sdk.features.music.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLAuthor
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

@Keep
data class YLMusicJSON (
    val feed:Feed
){
    @Keep
    data class Feed(
        val icon:String
    ): YLFeed<Entry>()

    @Keep
    data class Entry(
        val source:Source,
        val author:List<YLAuthor>
    ): YLEntry(){
        @Keep
        data class Source(
            val icon:String
        )
    }
}
