/*
 * Sealed, so a when over Success and Failed covers every case. Success carries no data.
 */
package li.yapp.sdk.features_y4c.auth.data.firebase

/**
 * The outcome of a sign-in service call (sign-in, password reset mail).
 */
sealed class YLFirebaseResponse {
    object Success : YLFirebaseResponse()

    /** The call failed; e is the service's error, when it gave one. */
    data class Failed(val e: Exception?) : YLFirebaseResponse()
}
