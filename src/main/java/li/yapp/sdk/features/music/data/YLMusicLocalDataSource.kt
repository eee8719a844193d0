/*
 * Looks up audio files in the device's external media store by exact artist and album, and returns
 * each match as a map holding its ID and title. The query runs on the injected IO dispatcher, so
 * callers can suspend from any thread without blocking it.
 */
package li.yapp.sdk.features.music.data

import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import li.yapp.sdk.di.IoDispatcher

class YLMusicLocalDataSource
constructor(private val context: Context,
            @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    companion object {
        private val TAG = YLMusicLocalDataSource::class.simpleName
    }

    suspend fun requestLocalMusic (artist: String, album: String)
            : List<Map<String, String>> {
        // The content resolver query blocks, so it is moved off the caller's thread.
        return withContext(ioDispatcher) {
            val musicList = arrayListOf<Map<String, String>>()
            // If query returns a null cursor, the loop is skipped and an empty list is returned;
            // use closes the cursor even when reading throws.
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE
                ),
                "${MediaStore.Audio.Media.ARTIST}=? " +
                        "and ${MediaStore.Audio.Media.ALBUM}=?",
                arrayOf(artist, album),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                    )
                    val title = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                    )
                    // YLMusicRepository reads these "_id" and "title" keys.
                    musicList.add(mapOf("_id" to id, "title" to title))
                }
            }
            // Returns a read-only copy of the collected rows.
            musicList.toList()
        }
    }
}
