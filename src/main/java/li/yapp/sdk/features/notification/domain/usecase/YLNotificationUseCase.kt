/*
 * Forwards every inbox request straight to YLNotificationRepository and adds no logic, caching or
 * threading of its own.
 */
package li.yapp.sdk.features.notification.domain.usecase

import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.notification.data.YLNotificationRepository
import li.yapp.sdk.features.notification.domain.entity.YLNotificationCell
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON

/**
 * The notification inbox: its cells, their reload (also on a received push), the tab's name and
 * the read state of each notification.
 */
class YLNotificationUseCase(private val repository: YLNotificationRepository) {

    /**
     * The repository's Flow, read once when the use case is built and exposed as is.
     */
    val notifications: Flow<List<YLNotificationCell>> = repository.notifications

    suspend fun reloadData(): DataResult<String> = repository.reloadData()

    /**
     * Looks up the tab's name for the given tab URL through the repository.
     */
    suspend fun findTabName(tabUrl: String): String = repository.findTabName(tabUrl)

    /**
     * The read-state calls return Rx Single values while reload and tab lookup suspend, so callers
     * use both styles.
     */
    fun isReadNotification(id: String): Single<Boolean> = repository.isReadNotification(id)

    fun setReadNotification(id: String): Single<Boolean> = repository.setReadNotification(id)

    /** A received push refreshes the inbox. */
    fun notifyPushEvent(entry: YLNotifyNotificationJSON.Entry) = repository.notifyPushEvent(entry)
}
