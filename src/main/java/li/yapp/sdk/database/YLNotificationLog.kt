/*
 * Creates and opens an SQLite database with one notifications table of auto-numbered rows holding
 * entry id, entry text and update time. On an upgrade the table is rebuilt rather than migrated.
 */
package li.yapp.sdk.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class YLNotificationLog internal constructor(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

	override fun onCreate(db: SQLiteDatabase) {
		db.execSQL("create table $TABLE(id integer primary key autoincrement,entry_id text,entry text,updated_at text);")
	}

	override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
		// Dropping the table discards every stored row, so raising DB_VERSION empties the log.
		db.execSQL("drop table $TABLE")
		onCreate(db)
	}

	companion object {
		const val DB_NAME = "notification_log.sqlite"
		const val DB_VERSION = 2
		const val TABLE = "notifications"
	}
}
