/*
 * Marks a notification as read only when the incoming flag says it is unread: then the open event
 * is sent and the use case's mark-read Single is returned, while an already-read flag emits false
 * at once.
 */
package notification

import io.reactivex.Single
import io.reactivex.functions.Function
import li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationViewModel
import java.util.Date

internal class NotificationMarkReadFunction(val viewModel: YLNotificationViewModel, val title: String?, val date: Date, val notificationId: String) : Function<Boolean, Single<Boolean>> {
    override fun apply(aBoolean: Boolean): Single<Boolean> {
        return if (!aBoolean) {
            viewModel.callback?.sendEventForNotificationOpen(title, date)
            viewModel.useCase.setReadNotification(notificationId)
        } else {
            Single.just(false)
        }
    }
}
