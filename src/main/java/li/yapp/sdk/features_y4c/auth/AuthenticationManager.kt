/*
 * Wraps YLFirebaseAuthentication's static calls in an instance that carries the context, and adds
 * a reflection check for the sign-in module.
 */
package li.yapp.sdk.features_y4c.auth

import android.content.Context
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseAuthentication

/**
 * The sign-in gate of the app. Sign-in is on only when the app carries the sign-in module that
 * [YLFirebaseAuthentication] looks for; without it the dummy answers, so everyone counts as signed
 * in and sign-out always succeeds.
 */
class AuthenticationManager(private val context: Context) {

    /**
     * Looked up again on every read. The catch turns an absent class into false and lets any other
     * error through.
     */
    val isAuthEnabled: Boolean
        get() = try {
            Class.forName(AUTHENTICATION_MODULE)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    /**
     * Answers through the callback, not a return value. This is the only call that passes the
     * context on.
     */
    fun isSignedIn(result: (Boolean) -> Unit) = YLFirebaseAuthentication.isSignedIn(context, result)

    suspend fun getEmail(): String? = YLFirebaseAuthentication.getEmail()

    fun signOut(result: (Boolean) -> Unit) = YLFirebaseAuthentication.signOut(result)

    companion object {
        private const val AUTHENTICATION_MODULE = "li.yapp.firebase.YLFirebaseAuthenticationModule"
    }
}
