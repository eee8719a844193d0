/*
 * Wraps the fused location client and the settings client in coroutine-friendly calls.
 * checkLocationSettings and getLastLocation turn one-shot Task callbacks into suspending results,
 * and requestLocationUpdates turns the repeating location callback into a Flow. The settings check
 * and the default update request both use the same companion LocationRequest, so a passed check
 * applies to default updates.
 */
package li.yapp.sdk.core.data

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationRepository(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val settingsClient: SettingsClient
) {
    companion object {
        /**
         * Asks for an update every 5000 ms, accepts them as often as every 1000 ms, with high
         * accuracy.
         */
        private val defaultLocationRequest = LocationRequest().apply {
            interval = 5000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    /**
     * 位置情報取得設定のチェック
     *
     * @param resolveHandler 解決可能な例外が発生した場合に呼ばれ、その戻り値を結果として返す
     * このパラメータが null の場合は解決を試みない
     *
     * @return 設定条件を満たしていれば true を返し、解決可能な例外を [resolveHandler] が処理した場合はその結果を、
     * さもなくば false を返す
     */
    suspend fun checkLocationSettings(resolveHandler: (suspend (exception: ResolvableApiException) -> Boolean)?): Boolean {
        val builder = LocationSettingsRequest.Builder().apply {
            addLocationRequest(defaultLocationRequest)
        }
        // Both Task outcomes resume the coroutine with a Result, so a failure is inspected below
        // instead of thrown.
        val result = suspendCoroutine<Result<Boolean>> { continuation ->
            settingsClient.checkLocationSettings(builder.build())
                .addOnSuccessListener {
                    continuation.resume(Result.success(true))
                }
                .addOnFailureListener {
                    continuation.resume(Result.failure(it))
                }
        }
        // A successful check can only hold true, so the default is never used on this path.
        if (result.isSuccess) {
            return result.getOrDefault(false)
        }
        val exception = result.exceptionOrNull()
        // The handler runs only when it is given, the failure is resolvable and its status has a
        // resolution; every other failure returns false.
        return if (resolveHandler != null && exception is ResolvableApiException && exception.status.hasResolution()) {
            resolveHandler(exception)
        } else {
            false
        }
    }

    /**
     * Returns null when location is reported unavailable or either Task fails; a successful
     * last-location lookup may still give null.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLastLocation(): Location? = suspendCoroutine { continuation ->
        fusedLocationProviderClient.locationAvailability?.addOnSuccessListener { availability ->
            if (availability.isLocationAvailable) {
                // 位置情報が利用可能な場合のみ最終位置情報を取得する
                fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
                    continuation.resume(location)
                }.addOnFailureListener {
                    continuation.resume(null)
                }
            } else {
                continuation.resume(null)
            }
        }?.addOnFailureListener {
            continuation.resume(null)
        }
    }

    /**
     * Each collection registers its own callback, with results delivered on the main looper.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        locationRequest: LocationRequest = defaultLocationRequest
    ): Flow<Location> = callbackFlow {
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // Results without a last location are dropped rather than sent.
                locationResult?.lastLocation?.let {
                    // When the channel buffer is full, a coroutine in the flow's scope falls back
                    // to a suspending send, so the main looper thread is not blocked.
                    val isSucceed = trySend(it).isSuccess
                    if (!isSucceed) {
                        launch {
                            send(it)
                        }
                    }
                }
            }
        }
        // The callback is registered only after it is fully built, and the flow stays open until
        // awaitClose ends.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            callback,
            Looper.getMainLooper()
        )

        // When the collector cancels or the channel closes, the callback is removed so no further
        // updates arrive.
        awaitClose {
            fusedLocationProviderClient.removeLocationUpdates(callback)
        }
    }
}
