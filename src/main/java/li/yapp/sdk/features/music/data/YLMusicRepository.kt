/*
 * Fetches a music layout from the remote source and, when local music is requested, rewrites the
 * audio links of entries that match songs on the device so they point at the local media store.
 * The feed's first author name is used as the artist and the feed title as the album. The JSON
 * object is changed in place and then returned.
 */
package li.yapp.sdk.features.music.data

import android.net.Uri
import android.provider.MediaStore
import li.yapp.sdk.features.music.data.api.YLMusicJSON

class YLMusicRepository
constructor(private val remoteDataSource: YLMusicRemoteDataSource,
            private val localDataSource: YLMusicLocalDataSource
) {
    suspend fun getMusicJSON(
        url: String, queryMap: Map<String, String>, useLocalMusic: Boolean
    ): YLMusicJSON {
        val musicJSON = remoteDataSource.requestLayout(url, queryMap)
        if (!useLocalMusic) return musicJSON

        val author = musicJSON.feed.author.let {
            // A null or empty author list gives "" as the artist.
            if (it.isNullOrEmpty()) "" else it[0].name
        }
        val album = musicJSON.feed.title ?: ""

        val musicMapList = localDataSource.requestLocalMusic(author, album)

        // point audio links of entries found on the device to the local media
        musicJSON.feed.entry.forEach { entry ->
            val fileList = musicMapList.filter { entry.title == it["title"] }
            if (fileList.isNotEmpty()) {
                entry.link?.forEach {
                    if (it._type == "audio/mp4") {
                        // Example: an _id of "42" gives EXTERNAL_CONTENT_URI with "/42" appended.
                        it._href = Uri.withAppendedPath(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, fileList[0]["_id"]
                        ).toString()
                    }
                }
            }
        }
        return musicJSON
    }

    companion object
}
