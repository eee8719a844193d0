/*
 * Keeps the notification-center cells in a state flow exposed as notifications. reloadData fetches
 * the remote feed, filters and merges it through findNotifications, converts each entry to a cell
 * and emits the list, returning the feed id or the caught exception. notifyPushEvent retries that
 * reload in the global scope and patches the pushed entry into the current list only when the
 * reload fails. Read state is delegated to the local data source as Single values.
 */
package li.yapp.sdk.features.notification.data

import android.app.Application
import android.view.View

import io.reactivex.Single

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.notification.data.api.YLNotificationJSON
import li.yapp.sdk.features.notification.domain.entity.YLNotificationCell
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.logd

class YLNotificationRepository(
    private val remoteDataSource: YLNotificationRemoteDataSource,
    private val localDataSource: YLNotificationLocalDataSource,
    private val application: Application
) {
    /** 通知センター画面の通知cell用データ */
    private val notificationCells = MutableStateFlow(listOf<YLNotificationCell>())
    val notifications: Flow<List<YLNotificationCell>> = notificationCells

    suspend fun reloadData(): DataResult<String> {
        return try {
            val feed = remoteDataSource.requestLayout()
            val displayEntries = findNotifications(feed.entry)
            "[convertToCellData] entries=${displayEntries}".logd()
            val cells = displayEntries.map(::convertToCell)
            // The list is emitted only after every earlier step succeeds, so on any exception
            // collectors keep the previous list.
            notificationCells.emit(cells)
            DataResult.Success(feed.id)
        } catch (e: Exception) {
            DataResult.Failure(e)
        }
    }

    private suspend fun syncNotifications(): DataResult<String> = reloadData()

    /**
     * プッシュイベント発生時の通知センターデータ更新
     */
    fun notifyPushEvent(entry: YLNotifyNotificationJSON.Entry) {
        // GlobalScope ties this work to no screen lifecycle, and the function returns before the
        // update finishes.
        GlobalScope.launch {
            if (syncNotifications() is DataResult.Failure) {
                val notifyJson = convertToYLNotificationJSONEntry(entry)
                val cell = convertToCell(notifyJson)
                val cells = notificationCells.value.toMutableList().apply {
                    // A cell with the same id is replaced, otherwise the new cell is appended, so
                    // a repeated push does not add a duplicate.
                    val pos = indexOfFirst { c -> c.id == cell.id }
                    if(pos>=0) {
                        this[pos] = cell
                    } else {
                        add(cell)
                    }
                    // Sorts newest first by date; a single cell needs no sorting.
                    if (size > 1) {
                        sortByDescending { it.date }
                    }
                }
                notificationCells.emit(cells)
            }
        }
    }

    /**
     * Copies eight fields into a fresh Entry; any other Entry fields keep their default values.
     */
    private fun convertToYLNotificationJSONEntry(event: YLNotifyNotificationJSON.Entry): YLNotificationJSON.Entry {
        return YLNotificationJSON.Entry().also { entry ->
            entry.id = event.id
            entry.title = event.title
            entry.summary = event.summary
            entry.content = event.content
            entry.updated = event.updated
            entry.cell_type = event.cell_type
            entry.category = event.category
            entry.link = event.link
        }
    }

    /**
     * APIから取得した通知データを除外する必要がある通知を除外して返す
     *
     * @param entries APIから取得した通知データ
     * @return 除外後の通知データ
     */
    suspend fun findNotifications(
        entries: List<YLNotificationJSON.Entry>,
    ): List<YLNotificationJSON.Entry> {
        // These three cleanup calls run in this order before merging, each given the full list,
        // including geofence, ibeacon and pull entries.
        localDataSource.removeNotificationLogOfPush(entries)
        localDataSource.removeNotificationLog(entries)
        localDataSource.removeExpiredNotificationLog()
        // Drops an entry if any of its category terms is geofence, ibeacon or pull; an entry with
        // a null or empty category list is kept.
        val notGeoNotifications = entries.filter {
            it.category?.filter { category ->
                category._term == "geofence" || category._term == "ibeacon" || category._term == "pull"
            }.isNullOrEmpty()
        }
        val notifications = localDataSource.getMergedEntryList(notGeoNotifications)
        return notifications
    }

    /**
     * 通知タブ名取得
     *
     * @param tabUrl 通知タブURL
     * @return 通知タブ名
     */
    suspend fun findTabName(tabUrl: String) = remoteDataSource.requestTabName(tabUrl)

    /**
     * 通知データを、画面表示用に変換
     *
     * @param entry 通知詳細データ
     * @return 画面表示用通知データ
     */
    private fun convertToCell(entry: YLNotificationJSON.Entry): YLNotificationCell {
        // A missing id becomes an empty string, so in notifyPushEvent two id-less entries would
        // replace each other.
        val notificationId = entry.id ?: ""
        val endpoint = YLAPIUtil.endpoint(application)
        // The icon is a static image on the API endpoint host for type geofence or ibeacon and
        // empty otherwise, including when the category is missing; each visibility is GONE when
        // its text or image source is null or empty, and a missing link becomes an empty YLLink.
        return YLNotificationCell(
            id = notificationId,
            iconUrl = entry.category?.getCategoryValue(application, "notification?type")?.let { type ->
                when (type) {
                    "geofence" -> {
                        "https://${endpoint.host}/static/2x/icon/07-map-marker.png"
                    }
                    "ibeacon" -> {
                        "https://${endpoint.host}/static/2x/icon/275-broadcast.png"
                    }
                    "push" -> ""
                    else -> ""
                }
            } ?: "",
            date = entry.updated,
            title = entry.title ?: "",
            titleVisibility = if (entry.title.isNullOrEmpty()) View.GONE else View.VISIBLE,
            body = entry.summary,
            bodyVisibility = if (entry.summary.isNullOrEmpty()) View.GONE else View.VISIBLE,
            imageUrl = entry.content?._src ?: "",
            imageVisibility = if (entry.content?._src.isNullOrEmpty()) View.GONE else View.VISIBLE,
            link = entry.link?.firstOrNull() ?: YLLink()
        )
    }

    /** 既読判定 */
    fun isReadNotification(id:String): Single<Boolean> {
        "[isReadNotification] id=${id}".logd()
        return localDataSource.isReadNotification(id)
    }

    /** 既読化 */
    fun setReadNotification(id:String): Single<Boolean> {
        "[setReadNotification] id=${id}".logd()
        // Only logs and delegates; the result and its threading come from the local data source.
        return localDataSource.setReadNotification(id)
    }

    companion object
}
