/*
 * Routes authentication calls through one instance picked by reflection on first use: a loadable
 * li.yapp.firebase.YLFirebaseAuthenticationModule subclass if present, else this base class.
 * Companion functions forward each call to it; the base versions report signed in, succeed at once
 * and return no email.
 */
package li.yapp.sdk.features_y4c.auth.data.firebase

import android.content.Context
import kotlin.reflect.full.primaryConstructor

/**
 * Firebase認証の機能を抽象化する擬似シングルトン
 * `li.yapp.firebase.YLFirebaseAuthenticationModule`が存在する場合はその実装が使用され、存在しない場合はこのclassのダミー実装が使用される
 *
 * Pseudo-singleton class that abstracts the functionality of Firebase Authentication.
 * If `li.yapp.firebase.YLFirebaseAuthenticationModule` is present, its implementation is used; otherwise this dummy implementation is used.
 */
open class YLFirebaseAuthentication {

    companion object {

        val TAG = YLFirebaseAuthentication::class.simpleName

        /**
         * Cached once set; the getter fills it on first read, so later reads reuse the same
         * object.
         */
        private var instance: YLFirebaseAuthentication? = null
            get() {
                if (field == null) {
                    // Falls back to the base class when the loaded class has no primary
                    // constructor or is not a YLFirebaseAuthentication.
                    field = try {
                        (Class.forName("li.yapp.firebase.YLFirebaseAuthenticationModule")
                            .kotlin.primaryConstructor?.call() as? YLFirebaseAuthentication) ?: YLFirebaseAuthentication()
                    } catch (e: Exception) {
                        // Any exception from loading or constructing, such as the class being
                        // absent, also selects the base class.
                        YLFirebaseAuthentication()
                    }
                }
                return field
            }

        /**
         * The getter always assigns a value, so the !! here does not throw.
         */
        fun isSignedIn(context: Context, result: (Boolean) -> Unit) = instance!!.isSignedIn(context, result)

        suspend fun getEmail() = instance!!.getEmail()

        fun signIn(email: String, password: String, callback: (YLFirebaseResponse) -> Unit) =
            instance!!.signIn(email, password) { response -> callback(response) }

        fun sendPasswordResetEmail(email: String, callback: (YLFirebaseResponse) -> Unit) =
            instance!!.sendPasswordResetEmail(email) { response -> callback(response) }

        fun signOut(result: (Boolean) -> Unit) = instance!!.signOut(result)

    }

    open fun isSignedIn(context: Context, result: (Boolean) -> Unit) {
        result(true)
    }

    open suspend fun getEmail() = null as String?

    open fun signIn(email: String, password: String, callback: (YLFirebaseResponse) -> Unit) {
        callback(YLFirebaseResponse.Success)
    }

    open fun sendPasswordResetEmail(email: String, callback: (YLFirebaseResponse) -> Unit) {
        callback(YLFirebaseResponse.Success)
    }

    open fun signOut(result: (Boolean) -> Unit) {
        result(true)
    }

}
