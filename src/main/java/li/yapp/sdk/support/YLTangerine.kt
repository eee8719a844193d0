/*
 * Provides an optional feature module with a do-nothing default. On first use, the companion tries
 * to load li.yapp.tangerine.YLTangerineModule by reflection and build it with its primary
 * constructor. If that class is missing, cannot be built, or is not a YLTangerine, a plain
 * YLTangerine is used instead, and its methods only log or do nothing. The companion functions
 * forward to the cached instance, so callers can use them whether or not the module is in the
 * build. setMemberId has no companion forwarder and is reached through getTangerine().
 */
package li.yapp.sdk.support

import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.full.primaryConstructor
import li.yapp.sdk.util.logd

open class YLTangerine {
    companion object {
        // instance
        @JvmStatic
        private var instance: YLTangerine? = null

        fun getTangerine(): YLTangerine {
            if (instance == null) {
                instance = try {
                    val module = Class.forName("li.yapp.tangerine.YLTangerineModule")
                    // A missing primary constructor gives null, and a result that is not a
                    // YLTangerine becomes null through as?. Both then fall back to the base class.
                    module?.kotlin?.primaryConstructor?.call() as? YLTangerine
                } catch (e: Throwable) {
                    // ignore
                    null
                } ?: YLTangerine()
            }
            // This cannot throw, because the elvis fallback above always assigns a non-null
            // instance.
            return instance!!
        }

        // interfaces
        fun useTangerine(application: Application): Boolean {
            return getTangerine().useTangerine(application)
        }

        fun setup(activity: FragmentActivity) {
            getTangerine().setup(activity)
        }

        fun setInStoreMenuBottomPadding(bottomPadding: Int) {
            getTangerine().setInStoreMenuBottomPadding(bottomPadding)
        }

        fun addCustomButton(content: ViewGroup) {
            getTangerine().addCustomButton(content)
        }

        fun startScanning() {
            getTangerine().startScanning()
        }

        fun onRequestPermissionsResult(
            activity: FragmentActivity,
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            getTangerine().onRequestPermissionsResult(
                activity,
                requestCode,
                permissions,
                grantResults
            )
        }

        fun release(application: Application) {
            getTangerine().release(application)
        }
    }

    // optional

    open fun useTangerine(application: Application): Boolean {
        logd("[useTangerine] application=$application")
        // The default reports that the feature is off, so callers skip the other calls.
        return false
    }

    open fun setup(activity: FragmentActivity) {
        logd("[setup] activity=$activity")
    }

    open fun setInStoreMenuBottomPadding(bottomPadding: Int) {
        logd("[setInStoreMenuBottomMargin] bottomPadding=$bottomPadding")
    }

    open fun addCustomButton(content: ViewGroup) {
        logd("[addCustomButton] content=$content")
    }

    open fun startScanning() {}

    open fun onRequestPermissionsResult(
        activity: FragmentActivity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        logd("[onRequestPermissionsResult] activity=$activity, requestCode=$requestCode, permissions=$permissions, grantResults=$grantResults")
    }

    open fun release(application: Application) {}

    open fun setMemberId(id: String) {
        logd("[setMemberId] id=$id")
    }
}
