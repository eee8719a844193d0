// Stand-in for the app's optional sign-in module (Firebase Authentication can't be had here). The app
// finds it by name (YLFirebaseAuthentication, AuthenticationManager), so with it the sign-in gate is on.
// It signs in only an account that a test or a run has registered with register(), with that account's
// password, and keeps who is signed in for the process, as the service keeps its user on the device.
package li.yapp.firebase

import android.content.Context
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseAuthentication
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseResponse

class YLFirebaseAuthenticationModule : YLFirebaseAuthentication() {

    companion object {
        private val accounts = HashMap<String, String>()

        @Volatile
        private var signedInEmail: String? = null

        /** Registers an account (as the service's console would); only a test or a run calls this. */
        @JvmStatic
        fun register(email: String, password: String) = synchronized(accounts) { accounts[email] = password }
    }

    override fun isSignedIn(context: Context, result: (Boolean) -> Unit) = result(signedInEmail != null)

    override suspend fun getEmail(): String? = signedInEmail

    override fun signIn(email: String, password: String, callback: (YLFirebaseResponse) -> Unit) {
        val known = synchronized(accounts) { accounts[email] }
        if (known != null && known == password) {
            signedInEmail = email
            callback(YLFirebaseResponse.Success)
        } else {
            callback(YLFirebaseResponse.Failed(Exception("The email address or the password is wrong.")))
        }
    }

    override fun sendPasswordResetEmail(email: String, callback: (YLFirebaseResponse) -> Unit) {
        if (synchronized(accounts) { accounts.containsKey(email) }) callback(YLFirebaseResponse.Success)
        else callback(YLFirebaseResponse.Failed(Exception("There is no account with this email address.")))
    }

    override fun signOut(result: (Boolean) -> Unit) {
        signedInEmail = null
        result(true)
    }
}
