/*
 * Checks the sign-in gate with the app signed out. A registered account is refused with a wrong
 * password and let through to the main screen with the right one. A reset mail is refused for an
 * unregistered address and sent for the registered one.
 */
package li.yapp.sdk.features_y4c.auth

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseAuthentication
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthJobTest : AppJobTest() {
    @Test
    fun theGateLetsInOnlyARegisteredAccountWithItsPassword() {
        // The check below expects the gate as the top activity, so any session left from before is
        // ended first.
        YLFirebaseAuthentication.signOut {}
        val app = AppDriver().start()
        assertEquals(YLAuthActivity::class.java, app.top.javaClass)

        app.run("account member@example.com secret1; type id_input member@example.com; type password_input wrong; tapid login_container")
        assertEquals(YLAuthActivity::class.java, app.top.javaClass)
        assertTrue(app.texts().toString(), "Sign-in failed" in app.texts())

        // Only the password is retyped after the failure dialog is dismissed, so the test relies
        // on the ID field still holding the address typed earlier.
        app.run("tap OK; type password_input secret1; tapid login_container; wait 2000")
        assertEquals(YLMainActivity::class.java, app.top.javaClass)
    }

    @Test
    fun aPasswordResetMailGoesOnlyToARegisteredAddress() {
        YLFirebaseAuthentication.signOut {}
        val app = AppDriver().start()
        app.run("account reset@example.com secret1; tap Forgot your ID or password?; type forget_email_input nobody@example.com; tapid forget_send_mail_container")
        assertTrue(app.texts().toString(), "Mail not sent" in app.texts())

        app.run("tap OK; type forget_email_input reset@example.com; tapid forget_send_mail_container")
        assertTrue(app.texts().toString(), "Mail sent" in app.texts())
    }
}
