/*
 * A single class implements several callback interfaces, and its fixed kind value chooses the
 * behaviour where a method branches on it. Shared instances are built once in the companion, so
 * callers pick a role by picking an instance rather than by creating one. The link filter, the
 * search history source and the marketing SDK initialization handler carry logic here. The pager,
 * camera and channel id callbacks return at once.
 */
package app.pointcard.listeners

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Predicate
import li.yapp.sdk.misc.YLAmostyleUtil
import li.yapp.sdk.model.database.YLSearchBarHistory
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.repository.activity.YLBigBangRepository
import li.yapp.sdk.viewmodel.activity.YLMainViewModel

class MultiRoleHandler(@JvmField val kind: Int) : ViewPager2.PageTransformer, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, Predicate<Any>, Action, SingleOnSubscribe<Any>, NotificationManager.NotificationChannelIdProvider, MarketingCloudSdk.InitializationListener {
    companion object {
        /**
         * There are eleven shared instances, one for each kind from 0 to 10.
         */
        @JvmField val INSTANCE_0 = MultiRoleHandler(0)
        @JvmField val INSTANCE_1 = MultiRoleHandler(1)
        @JvmField val INSTANCE_2 = MultiRoleHandler(2)
        @JvmField val INSTANCE_3 = MultiRoleHandler(3)
        @JvmField val INSTANCE_4 = MultiRoleHandler(4)
        @JvmField val INSTANCE_5 = MultiRoleHandler(5)
        @JvmField val INSTANCE_6 = MultiRoleHandler(6)
        @JvmField val INSTANCE_7 = MultiRoleHandler(7)
        @JvmField val INSTANCE_8 = MultiRoleHandler(8)
        @JvmField val INSTANCE_9 = MultiRoleHandler(9)
        @JvmField val INSTANCE_10 = MultiRoleHandler(10)

    }

    override fun transformPage(page: View, position: Float) { }

    override fun onCameraMoveStarted(reason: Int) { }

    override fun onCameraIdle() { }

    /**
     * Kind 3 keeps only links whose type equals "application/json". Every other kind keeps links
     * with a non-empty href. In both branches the cast throws ClassCastException for anything that
     * is not a YLLink.
     */
    override fun test(t: Any): Boolean = when (kind) {
        3 -> (t as YLLink)._type.equals("application/json")
        else -> (t as YLLink)._href.isNotEmpty()
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // This source always succeeds with an empty history list, so subscribers see no entries
        // and no error.
        emitter.onSuccess(listOf<YLSearchBarHistory>())
    }

    override fun run() {
        // These actions only reference their owners and do no further work.
        when (kind) {
            5 -> YLAmostyleUtil
            6 -> YLBigBangRepository
            else -> YLMainViewModel
        }
    }

    override fun getNotificationChannelId(context: Context): String? = ""

    override fun complete(status: InitializationStatus) {
        // The code branches on the position of the status value in its enum. At ordinal 1, a
        // location error reads the Play services error text for the reported status code.
        // Otherwise it reads the messaging permission flag. Ordinal 2 reads the unrecoverable
        // exception, and every other ordinal does nothing.
        when (status.status().ordinal) {
        1 -> {
            if (status.locationsError()) {
                GoogleApiAvailability.getInstance().getErrorString(status.locationPlayServicesStatus())
            } else {
                status.messagingPermissionError()
            }
        }
        2 -> status.unrecoverableException()
      }
    }
}
