/*
 * ContentProvider that gives each insert a new numbered item, backed by a file in the app's media
 * directory, and registers the item's uri with Robolectric's shadow resolver for reading and
 * writing. Queries, types, updates and deletes answer null or 0, and the inserted values are not
 * stored.
 */
package li.yapp.sdk

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The device's media store (the system's MediaStore provider, which Robolectric lacks): an item inserted gets a
 * file, which the app writes and the apps it hands the item to read (through the resolver's streams, as
 * Robolectric's file descriptors need java.io opened to reflection).
 */
class HostMediaStore : ContentProvider() {
    /**
     * Ids start at 1: the first insert into a uri U returns U/1 with the file media/1, the second
     * returns U/2 with media/2.
     */
    private var count = 0L

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val item = ContentUris.withAppendedId(uri, ++count)
        // The file is not created here. The output stream creates it on the first open, and an
        // input stream opened before that fails because the file does not exist.
        val file = File(context!!.getDir("media", 0), "$count")
        // The lambdas open the file only when the resolver asks for a stream, not at insert time.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { FileOutputStream(file) }
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(item) { FileInputStream(file) }
        return item
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
