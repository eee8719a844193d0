/*
 * Wipes stored app data when the saved activation code appears in the before_activation_codes
 * resource array, treating such installs as holding settings from before a migration. It clears
 * shared preferences, app-capsule preferences, web-form autocomplete data, four search or scan
 * history stores, the notification log database, the temporary cache directory and the OkHttp
 * response cache. It blocks on the Rx deletions, so it must run off the main thread, as its
 * WorkerThread annotation states.
 */
package li.yapp.sdk.misc

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import dagger.hilt.EntryPoints
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import li.yapp.sdk.R
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository
import li.yapp.sdk.core.presentation.extension.clearTmpCacheDir
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryLocalDataSource
import li.yapp.sdk.features.news.data.YLPrSearchHistoryLocalDataSource
import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryLocalDataSource
import li.yapp.sdk.util.YLAppcapsuleUtil

object YLBoomerangAppSettings {

    private val TAG = YLBoomerangAppSettings::class.simpleName

    /**
     * 各種設定削除（保存済みのアクティベーションコードが移行前のものである場合、古い各種設定を削除する）
     */
    @WorkerThread
    fun removeSettings(application: Application) {
        "[removeSettings] application=$application"

        val beforeActivationCodes = application.resources.getStringArray(R.array.before_activation_codes)
        // An empty array means no migration is configured, so nothing is touched.
        if (beforeActivationCodes.isEmpty()) {
            return
        }
        val defaultManager = YLDefaultManager.getInstance(application)
        // Only an exact match of the saved code in the array triggers the wipe; any other code
        // leaves every setting in place.
        val before = beforeActivationCodes.contains(defaultManager.activationCode)
        if (before) {
            removeSharedPreferences(defaultManager)
            YLAppcapsuleUtil.removeSharedPreferences(application)

            removeAutoComplete(application)

            // The database returned by orma() serves the three local data sources below; each Rx
            // deletion is moved to the IO scheduler and awaited, so every store is cleared before
            // the method returns.
            val db = EntryPoints.get(application.applicationContext, ApplicationEntryPoint::class.java).orma()
            YLBarcodeReaderHistoryLocalDataSource(db, Dispatchers.IO)
                .deleteAll()
                .subscribeOn(Schedulers.io())
                .blockingAwait()

            EntryPoints
                .get(application.applicationContext, ApplicationEntryPoint::class.java)
                .valviLiaFreeWordSearchRepository()
                .deleteAll()
            YLPrSearchHistoryLocalDataSource(db)
                .deleteAll()
                .subscribeOn(Schedulers.io())
                .blockingAwait()
            YLSearchBarHistoryLocalDataSource(db)
                .deleteAll()
                .subscribeOn(Schedulers.io())
                .blockingAwait()

            application.deleteDatabase("notification_log.sqlite")
            application.clearTmpCacheDir()

            // A client is built through the module to reach its response cache; when that client
            // has no cache, the safe call skips eviction.
            YLRetrofitModule.provideOkHttpClient(application).cache?.evictAll()
        }
    }

    private fun removeSharedPreferences(defaultManager: YLDefaultManager) {
        "[removeSharedPreferences] defaultManager=$defaultManager"
        defaultManager.removeAll()
    }

    private fun removeAutoComplete(context: Context) {
        "[removeAutoComplete] context=$context"
        // Autocomplete data is removed only when the AccountManager service can be obtained.
        ContextCompat.getSystemService(context, AccountManager::class.java)?.let {
            WebFormAutoCompleteRepository(context, it).removeAll()
        }
    }
}
