/*
 * Sends the device's stored UUID together with the configuration's udid to a remote endpoint, but
 * only for one SKU and only once a UUID has been saved in default shared preferences. The send is
 * a Completable built from ContactKeySubscriber, run on the IO scheduler with its outcome observed
 * on the main thread and not returned to the caller.
 */
package li.yapp.sdk.misc

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.R
import li.yapp.sdk.config.YLDefaultManager
import java.util.Locale
import marketing.sync.ContactKeySubscriber

object YLAmostyleUtil {

    private val TAG = YLAmostyleUtil::class.simpleName

    @SuppressLint("CheckResult")
    fun sendUuid(context: Context) {
        "[sendUuid] context=$context"

        // Only runs for the app with the matching SKU.
        if (!isAmoStyle(context)) return

        // Without a stored UUID nothing is sent, so the value read by getUuid below has already
        // been checked to exist.
        if (!PreferenceManager.getDefaultSharedPreferences(context).contains("UUID")) return
        val udid = YLDefaultManager(context).udid
        val uuid = getUuid(context)
        val url    = "https://uuid-receiver.example/${"14EA0758".lowercase(Locale.US)}?udid=$udid&uuid=$uuid"

        // retry(5) resubscribes up to five more times after a failure; the last error then reaches
        // the empty error handler.
        Completable.create(ContactKeySubscriber(url, 0))
                .retry(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
    }

    private fun isAmoStyle(context: Context): Boolean {
        "[isAmoStyle] context=$context"

        return context.getString(R.string.sku) == "14EA0758"
    }

    // Reads the stored UUID.
    private fun getUuid(context: Context): String? {
        "[getUuid] context=$context"

        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString("UUID", null)
    }
}
