/*
 * Builds Single sources for the last "push" notification time stored under an id. One constructor
 * records the current time; the other reports whether any time is stored. Any failure goes to the
 * emitter instead of being thrown.
 */
package app.notification.lookup

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import li.yapp.sdk.features.notification.data.YLNotificationLocalDataSource

class LastNotificationSingle private constructor(
    private val id: String,
    private val dataSource: YLNotificationLocalDataSource,
    private val mode: Int
) : SingleOnSubscribe<Boolean> {
    /**
     * The id-first order selects mode 0, which records the time.
     */
    constructor(
        id: String,
        dataSource: YLNotificationLocalDataSource
    ) : this(id, dataSource, 0)

    /**
     * The dataSource-first order selects mode 1, which checks for a stored time.
     */
    constructor(
        dataSource: YLNotificationLocalDataSource,
        id: String
    ) : this(id, dataSource, 1)

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        when(mode){
            0 -> {
                try {
                    // An empty id succeeds with false and writes nothing.
                    if (id.isEmpty()) {
                        emitter.onSuccess(false)
                        return
                    }
                    dataSource.defaultManager.setLastNotificationTime("push", id, System.currentTimeMillis())
                    emitter.onSuccess(true)
                } catch (error: Throwable) {
                    emitter.onError(error)
                }
            }
            else -> {
                try {
                    // A stored time of 0 counts as no record, so any non-zero time gives true.
                    emitter.onSuccess((dataSource.defaultManager.getLastNotificationTime("push", id)) != 0L)
                } catch (error: Throwable) {
                    emitter.onError(error)
                }
            }
        }
    }
}
