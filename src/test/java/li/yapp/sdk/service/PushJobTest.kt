/*
 * Delivers a push message straight to the messaging service and checks the single notification's
 * text. It then starts the app from the notification's saved intent and checks that the notice
 * dialog is showing for that id. Finally it taps the notice's picture to reach its linked coupons.
 */
package li.yapp.sdk.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushJobTest : AppJobTest() {
    @Test
    fun aPushMessageIsNotifiedAndItsTapOpensTheAppOnItsNoticeWhosePictureOpensItsLink() {
        // start() is not called here: the app is launched later from the notification's intent
        // instead.
        val app = AppDriver().signIn("push@example.com", "secret1")
        val message = "Notice number 2 from the shop."
        // setupService creates the service and runs its onCreate before onMessageReceived is
        // called. The message carries only an id and a text.
        Robolectric.setupService(YLFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("id", "2")
            putString("message", message)
        }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(message, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // the app asks for location when the notices hold a geofence; this device has granted it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        app.start(shadowOf(notification.contentIntent).savedIntent)
        app.settle(3000)
        // the topmost one: the notice can be handed over twice at start (an earlier one is being removed)
        val shown = app.fragments().filterIsInstance<YLNotificationDialogFragment>().last()
        // The bare id 2 from the message comes back as the entry's full notification id.
        assertEquals("urn:yappli:notification:2", shown.viewModel.entry.value?.id)
        assertTrue(shown.dialog!!.isShowing)
        // the notice is its picture: a tap on it opens the notice's link, the coupons
        app.run("tapid image_view; wait 3000")
        assertTrue(app.texts().toString(), "Coupon 1: 10% off" in app.texts())
    }
}
