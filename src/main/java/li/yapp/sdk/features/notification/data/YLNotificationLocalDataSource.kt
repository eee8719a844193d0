/*
 * Keeps notification entries as JSON rows in a local SQLite table and reconciles them with entry
 * lists that callers supply. Two private readers build different maps over the same table: one is
 * keyed by row id and holds parsed entries with their stored update time, and the other maps entry
 * id to row id. The public suspend methods combine these maps with a caller's list to merge,
 * expire or delete rows, and every delete goes through one helper. All database work runs on the
 * IO dispatcher, and read status is exposed as RxJava Singles built from LastNotificationSingle.
 */
package li.yapp.sdk.features.notification.data

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import app.notification.lookup.LastNotificationSingle
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.database.YLNotificationLog
import li.yapp.sdk.features.notification.data.api.YLNotificationJSON
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLISO8601Date

/**
 * The application is used to open a new YLNotificationLog on every call, so no database connection
 * is held between calls.
 */
class YLNotificationLocalDataSource internal constructor(
    val application: Application,
    internal val defaultManager: YLDefaultManager
) {
    companion object {
        private val TAG = YLNotificationLocalDataSource::class.java.simpleName
    }

    /**
     * Every database read and delete below is wrapped in withContext on this dispatcher, so
     * callers may invoke the suspend methods from the main thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * 引数で指定されたデータとローカルDBの通知ログデータをマージして返します
     * @param[entries] マージ対象の通知エントリのリスト
     */
    suspend fun getMergedEntryList(entries: List<YLNotificationJSON.Entry>): List<YLNotificationJSON.Entry> {
        Log.d(TAG, "[getMergedEntryList] entries=$entries")

        // Keyed by row id in descending row order; only rows that have both an entry and an update
        // time appear here.
        val localHistoryMap = getEntryMap()
        val entryList = entries.toMutableList()
        // Ids of the incoming entries. An entry with a null id adds nothing, so it cannot block a
        // local entry, while an empty id is still recorded.
        val historyKeySet = mutableSetOf<String>().also {
            entries.forEach { entry ->
                entry.id?.let { key ->
                    it.add(key)
                }
            }
        }
        // A local entry is appended only if its id is non-empty and not yet seen. Marking it seen
        // also drops later local rows with the same id, so among duplicates the highest row id
        // wins. For example, incoming ids {a, b} with local rows holding b and c yield a, b, c,
        // where b is the incoming copy.
        localHistoryMap.values.forEach { entry ->
            entry.id?.takeIf { it.isNotEmpty() }?.let { key ->
                if (!historyKeySet.contains(key)) {
                    entryList.add(entry)
                    historyKeySet.add(key)
                }
            }
        }

        // Newest update first; entries read from the table carry the time from the updated_at
        // column, not from their JSON.
        if (entryList.size > 1) {
            entryList.sortByDescending { it.updated }
        }

        return entryList
    }

    /**
     * 通知が既読かどうかを返します
     * @param[id] 通知のID
     */
    fun isReadNotification(id: String): Single<Boolean> {
        Log.d(TAG, "[isReadNotification] id=$id")
        // Single.create runs the source once per subscription, so nothing happens until the result
        // is subscribed to.
        return Single.create(LastNotificationSingle(this, id))
    }

    /**
     * 更新日時が180日より古い通知ログをDBから削除します。
     */
    suspend fun removeExpiredNotificationLog() {
        val localHistoryMap = getEntryMap()
        val removeIdSet = mutableSetOf<String>()
        // Each row whose stored update time falls before the current moment minus 180 calendar
        // days is collected by its row id. A row updated 181 days ago is removed, while one
        // updated 179 days ago stays.
        localHistoryMap.onEach { entry ->
            val thresholdDate: Date = entry.value.updated
            val targetDate = Calendar.getInstance().also { calendar ->
                calendar.time = thresholdDate
            }
            val limitDate = Calendar.getInstance().also { calendar ->
                calendar.add(Calendar.DATE, -180)
            }
            if (targetDate.before(limitDate)) {
                removeIdSet.add(entry.key)
            }
        }
        removeLocalNotificationHistory(removeIdSet)
    }

    /**
     * 引数のリストに含まれない通知ログをIDで参照しDBから削除します。
     * @param[entryList] 残す通知エントリのリスト
     */
    suspend fun removeNotificationLog(entryList: List<YLNotificationJSON.Entry>) {
        Log.d(TAG, "[removeNotificationLog] entryList=$entryList")

        // Maps entry id to row id, built only from the newest 200 rows, so older rows are never
        // considered for removal here.
        val localHistoryMap = getAllLocalNotificationHistory()
        val removeIdSet = mutableSetOf<String>()
        localHistoryMap.onEach { entry ->
            val isExist =
                entryList.any { it.id == entry.key }
            if (!isExist) {
                // The map value is the row id, which is what the delete helper matches on.
                removeIdSet.add(entry.value)
            }
        }
        removeLocalNotificationHistory(removeIdSet)
    }

    /**
     * 引数のリストで指定されたデータをIDで参照しDBから削除します。<br/>
     * pushの通知ログのみ削除します<br/>
     * @param[entries] 削除対象の通知エントリのリスト
     */
    suspend fun removeNotificationLogOfPush(entries: List<YLNotificationJSON.Entry>): Boolean {
        Log.d(TAG, "[removeNotificationLogOfPush] entries=$entries")

        val localHistoryMap = getAllLocalNotificationHistory()
        // Keeps only entries with at least one category whose term is push, then turns their
        // non-empty ids into row ids; ids with no stored row are dropped.
        val removeIdSet = entries
            .filter { entry ->
                entry.category?.filter { it->it._term == "push" }.orEmpty().isNotEmpty()
            }
            .mapNotNull {
                it.id
            }
            .filter { it.isNotEmpty() }
            .mapNotNull { id ->
                localHistoryMap[id]
            }.toSet()
        return removeLocalNotificationHistory(removeIdSet)
    }

    /**
     * ローカルDBに記録されている通知ログを取得します。
     * @return 通知エントリのIDをキー、DBのIDを値とするMap
     */
    private suspend fun getAllLocalNotificationHistory(): Map<String, String> = withContext(this.dispatcher) {
        // When an entry id occurs in several rows, the later row overwrites the earlier one. Rows
        // arrive in descending id order, so the lowest row id wins.
        val historyMap = mutableMapOf<String, String>()
        YLNotificationLog(this@YLNotificationLocalDataSource.application).readableDatabase?.use { db ->
            // 200件まで取得する
            db.query(
                "notifications",
                arrayOf(
                    "id",
                    "entry"
                ),
                null,
                null,
                null,
                null,
                "id desc",
                "200"
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // The row id is read as an int and stored as its decimal string so it can
                        // be passed back as a delete argument.
                        @SuppressLint("Range") val id =
                            cursor.getInt(cursor.getColumnIndex("id"))
                        @SuppressLint("Range") val rawEntry =
                            cursor.getString(cursor.getColumnIndex("entry"))
                        if (!rawEntry.isNullOrEmpty()) {
                            val entry =
                                YLGsonUtil.gson().fromJson(rawEntry, YLNotificationJSON.Entry::class.java)
                            // Rows whose JSON has no entry id are left out, so they cannot be
                            // deleted through this map.
                            if (!entry.id.isNullOrEmpty()) {
                                historyMap[entry.id] = id.toString()
                            }
                        }
                    } while (cursor.moveToNext())
                }
            }
        }

        return@withContext historyMap
    }

    /**
     * ローカルDBに記録されている通知ログを取得します。
     * @return DBのIDをキーとする通知エントリのMap
     */
    private suspend fun getEntryMap(): Map<String, YLNotificationJSON.Entry> = withContext(this.dispatcher) {
        val historyMap = mutableMapOf<String, YLNotificationJSON.Entry>()
        YLNotificationLog(this@YLNotificationLocalDataSource.application).readableDatabase?.use { db ->
            db.query(
                "notifications",
                arrayOf(
                    "id",
                    "entry",
                    "updated_at"
                ),
                null,
                null,
                null,
                null,
                "id desc"
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range") val id =
                            cursor.getString(cursor.getColumnIndex("id"))
                        @SuppressLint("Range") val rawEntry =
                            cursor.getString(cursor.getColumnIndex("entry"))
                        @SuppressLint("Range") val rawUpdated =
                            cursor.getString(cursor.getColumnIndex("updated_at"))
                        if (!rawEntry.isNullOrEmpty() && !rawUpdated.isNullOrEmpty()) {
                            val entry =
                                YLGsonUtil.gson().fromJson(rawEntry, YLNotificationJSON.Entry::class.java)
                            // The updated_at column overrides any update time in the JSON, so
                            // merging and expiry both rely on the column value.
                            entry.updated = YLISO8601Date.parse(rawUpdated).date
                            historyMap[id] = entry
                        }
                    } while (cursor.moveToNext())
                }
            }
        }

        return@withContext historyMap
    }

    /**
     * 通知ログを削除するメソッド
     * @param[indicatorSet] 削除する通知ログのDBのID
     * @return 削除の成否を返却(今は何も処理していないので常にtrueを返す)
     */
    private suspend fun removeLocalNotificationHistory(indicatorSet: Set<String>): Boolean = withContext(this.dispatcher) {
        Log.d(TAG, "[removeLocalNotificationHistory] removeIdSet=$indicatorSet")
        // Each id is deleted by its own statement, and an id with no matching row deletes nothing.
        // If readableDatabase yields null, no deletes run.
        YLNotificationLog(this@YLNotificationLocalDataSource.application).readableDatabase?.use { db ->
            indicatorSet.forEach { indicator ->
                db.delete(
                    "notifications", "id = ?",
                    arrayOf(indicator)
                )
            }
        }
        // True is returned whether or not any row matched, so callers cannot tell from it how many
        // rows were removed.
        return@withContext true
    }

    /**
     * 通知ログの既読ステータス更新
     * @param[id] 通知のID
     */
    fun setReadNotification(id: String): Single<Boolean> {
        Log.d(TAG, "[setReadNotification] id=$id")
        // Same Single pattern as isReadNotification, but LastNotificationSingle receives the id
        // first and this source second.
        return Single.create(LastNotificationSingle(id, this))
    }
}
