/*
 * Stores each analytics event as a JSON row with a timestamp, then makes sure one background job
 * is queued to upload the stored rows once the network is connected. sendRequest always writes the
 * row first. Only the caller holding the shared lock checks whether a job tagged with the Worker
 * class name is already waiting or running, and it enqueues a new one only if none is. The Worker
 * deletes rows older than 48 hours, then sends up to 50 of the oldest rows one at a time. It
 * deletes each row after it is sent and stops at the first failure.
 */
package li.yapp.sdk.analytics

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.model.YLAdIDManager
import li.yapp.sdk.model.api.YLAnalyticsService
import li.yapp.sdk.model.database.YLYappliAnalyticsData
import li.yapp.sdk.model.database.YLYappliAnalyticsData_Schema
import li.yapp.sdk.model.gson.YLAnalyticsRequest
import li.yapp.sdk.util.logd

/**
 * doWork subtracts this span from the current time to get the cutoff below which stored rows are
 * deleted.
 */
val THRESHOLD_DELETE_ANALYTICS = 172_800_000//=1000 * 60 * 60 * 48

@TargetApi(24)
class YLYappliAnalytics
(
    private val appContext: Context,
    private val gson : Gson,
    private val ormaDatabase: OrmaDatabase
) {
    // Sent as the previous screen in the next screen-tracking request. It is null before the first
    // screen is tracked.
    var prevScreenName : String? = null
    var prevScreenNameId : String? = null

    // Sets empty strings rather than null, so the next screen request carries "" as its previous
    // screen.
    fun clearPrevScreenData() {
        prevScreenName = ""
        prevScreenNameId = ""
    }

    suspend fun sendEventTracking(category : String, action: String, label : String? = null, value : Long? = null) {
        sendRequest(
            YLAnalyticsRequest.Data(
                category = category,
                action = action,
                label = label ?: "",
                value = value
            )
        )
    }

    // Sends the current screen together with the previous pair, then moves the current pair into
    // prev so the next call links back to it.
    suspend fun sendScreenTracking(name : String?, screenNameId : String?) {
        sendRequest(
            YLAnalyticsRequest
                .Data(
                    name ?: "",
                    screenNameId ?: "",
                    prevScreenName,
                    prevScreenNameId)
        )
        prevScreenName = name ?: ""
        prevScreenNameId = screenNameId ?: ""
    }

    suspend fun sendRequest(data : YLAnalyticsRequest.Data) {
        "[sendRequest] data=$data".logd()

        // The row is inserted before the lock is tried, so the event is kept even when this call
        // then returns without scheduling.
        ormaDatabase.insertIntoYLYappliAnalyticsData(YLYappliAnalyticsData().apply { dataJson = gson.toJson(data) ; timestamp = dateFormat.format(Date()) })

        //同時に一つの送信リクエストを発行しないようにロックで排他
        if (!sendMutex.tryLock()) {
            // Another call is already checking or enqueuing, so scheduling is left to it.
            return
        }

        try {
            val workManager = WorkManagerImpl.getInstance(appContext)
            // observeForever must be called on the main thread, so this block switches there and
            // suspends until the LiveData first emits.
            val canEnqueue = withContext(Dispatchers.Main) {
                val liveData = workManager.getWorkInfosByTagLiveData(Worker::class.java.name)
                suspendCoroutine<Boolean> { continuation ->

                    lateinit var observer: Observer<List<WorkInfo?>?>
                    // Declared lateinit so the lambda can remove itself after the first emission;
                    // a second resume of the continuation would throw.
                    observer = Observer {
                        // 待機中・実行中のWorkerがなければ新たに登録できる
                        val canEnqueue = it?.find {
                            val state = it?.state
                            state === WorkInfo.State.ENQUEUED || state === WorkInfo.State.RUNNING
                        } == null
                        continuation.resume(canEnqueue)
                        // Workerが実行されたときに呼び出さないようにする
                        liveData.removeObserver(observer)
                    }
                    liveData.observeForever(observer)
                }
            }
            // At most one pending job exists at a time. For example, a job still ENQUEUED while
            // waiting for the network blocks a duplicate.
            if (canEnqueue) {
                workManager.enqueue(
                    Collections.singletonList(
                        OneTimeWorkRequest.Builder(Worker::class.java)
                            .addTag(Worker::class.java.name)
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            ).build()
                    )
                )
            }
        } finally {
            // Runs in finally so an exception cannot leave the companion-wide mutex locked and
            // block every later scheduling attempt.
            sendMutex.unlock()
        }
    }

    // Its constructor needs more than Context and WorkerParameters, so WorkManager's default
    // reflective factory cannot build it; a custom WorkerFactory must supply the extra arguments.
    class Worker(
        private val appContext: Context,
        params : WorkerParameters,
        private val defaultManager: YLDefaultManager,
        private val activationCodeManager: YLActivationCodeManager,
        private val ormaDatabase: OrmaDatabase,
        private val api: YLAnalyticsService,
        private val adIdManager: YLAdIDManager
    ) : CoroutineWorker(appContext, params) {
        /**
         * Read once per worker instance. A null versionName becomes "".
         */
        private val versionName = appContext
            .packageManager.getPackageInfo(appContext.packageName, 0)
            .versionName ?: ""

        override suspend fun doWork(): Result {
            var hasError = false

            //48時間より古いDBログを削除
            val now2 = Date()
            // The cutoff is formatted with the same dateFormat used at insert time, so the SQL <
            // compares strings of one layout.
            now2.time = Date().time - THRESHOLD_DELETE_ANALYTICS
            ormaDatabase.deleteFromYLYappliAnalyticsData().where("${YLYappliAnalyticsData_Schema.INSTANCE.timestamp.escapedName} < ?", dateFormat.format(now2)).execute()

            //DBから送信して良さそうなデータを引き抜く。送信に失敗したらそこで打ち切る
            for (analyticsData in ormaDatabase.selectFromYLYappliAnalyticsData().orderByIdAsc().limit(50).toList()) {
                // Identity, device and ad-ID fields are read fresh for each row, while data and
                // timestamp come from the stored row.
                val analyticsRequest = YLAnalyticsRequest(
                    udid = defaultManager.udid,
                    sku = defaultManager.sku,
                    activationCode = activationCodeManager.activationCode ?: "",
                    data = analyticsData.dataJson,
                    timestamp = analyticsData.timestamp,
                    deviceOs = "Android",
                    deviceOsVersion = Build.VERSION.RELEASE,
                    yappliVersion = versionName,
                    adId = adIdManager.getAndRefreshIfNone(appContext) ?: ""
                )

                "sendRequest:$analyticsRequest".logd()

                try {
                    //送信
                    api.sendTrankingInfo(analyticsRequest)
                    // A row is deleted only after its send returns, so a row that fails to send
                    // stays for a later run.
                    ormaDatabase.deleteFromYLYappliAnalyticsData().idEq(analyticsData.id).execute()
                } catch ( e : Exception){
                    hasError = true
                    // Rows after the failed one also stay in the database.
                    break
                }
            }

            // A failed job is not retried by WorkManager. Its state is then neither ENQUEUED nor
            // RUNNING, so the next sendRequest can enqueue a new job. Rows beyond the 50-row batch
            // also wait for that next job.
            return if (hasError) {
                Result.failure()
            }else{
                Result.success()
            }
        }
    }

    companion object {
        private val sendMutex = Mutex()
        /**
         * Shared by the insert timestamps and the deletion cutoff. The pattern writes the offset
         * with a colon.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
    }
}
