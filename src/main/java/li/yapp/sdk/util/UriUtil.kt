/*
 * Inserts an image row through the content resolver and hands its URI to the caller's writer. On
 * Android 10 and later it then clears the pending flag, in that order, so the file becomes visible
 * only after it has been written.
 */
package li.yapp.sdk.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object UriUtil {
    /**
     * Creates a file in the shared Pictures collection and hands its URI to [write], which fills
     * it. On Android 10 and later the file stays hidden (pending) until [write] returns.
     */
    @JvmStatic
    fun createPicturesFile(context: Context, displayName: String, mimeType: String, write: (Uri) -> Unit) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        // When the insert returns null, write is never called and the caller is not told.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        write(uri)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // values is cleared so that the update changes only IS_PENDING, not the name, type or
            // path.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
    }
}
