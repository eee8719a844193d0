/*
 * Builds the real call factory only when the first request arrives, then forwards every call to
 * it.
 */
package app.coil.network

import kotlin.Lazy
import okhttp3.Call
import okhttp3.Request

class LazyCallFactory(@JvmField val callFactory: Lazy<Call.Factory>) : Call.Factory {

    override fun newCall(request: Request): Call {
        return callFactory.value.newCall(request)
    }
}
