/*
 * Persists app-review settings (dialog type, review trigger and two flags) in a Preferences
 * DataStore named "review". Each getter reads one snapshot of the store and maps the needed keys
 * to a domain value, falling back to a default when a key is absent. Each setter writes its keys
 * inside a single edit transaction. Trigger timestamps are stored as epoch milliseconds, with 0L
 * standing for "no date" in both directions.
 */
package li.yapp.sdk.core.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import li.yapp.sdk.core.domain.entity.ReviewDialogType
import li.yapp.sdk.core.domain.entity.ReviewTriggerType

class ReviewDataStoreDataSource(private val context: Context) {

    /**
     * The store's work runs on the IO dispatcher under a SupervisorJob, so one failed child job
     * does not cancel the scope.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "review",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )

    /**
     * Reads and writes share these keys, and their string names are what is persisted, so renaming
     * one orphans the stored value.
     */
    val dialogTypeKey = stringPreferencesKey("dialog_type")
    val triggerTypeKey = stringPreferencesKey("trigger_type")
    val triggerCouponHourKey = intPreferencesKey("trigger_coupon_hour")
    val triggerCouponUsedTimeKey = longPreferencesKey("trigger_coupon_used_time")
    val triggerActiveDayKey = intPreferencesKey("trigger_active_day")
    val triggerBeginTimeKey = longPreferencesKey("trigger_begin_time")
    val triggerLastActiveTimeKey = longPreferencesKey("trigger_last_active_time")
    val triggerActiveDayCounterKey = intPreferencesKey("trigger_active_day_counter")
    val requestReviewKey = booleanPreferencesKey("request_review")
    val shownTestModeDialogKey = booleanPreferencesKey("shown_test_mode_dialog")

    suspend fun deleteReviewSetting() {
        // Removes every key in this store, so later reads return their defaults: false for the
        // flags and Unknown for the trigger.
        context.dataStore.edit {
            it.clear()
        }
    }

    suspend fun dialogType(): ReviewDialogType {
        // first() takes only the current snapshot rather than observing changes; an absent value
        // reaches ReviewDialogType.from as null.
        return context.dataStore.data.catchIOException()
            .map { mutablePreferences -> ReviewDialogType.from(mutablePreferences[dialogTypeKey]) }
            .first()
    }

    suspend fun requestReview(): Boolean {
        return context.dataStore.data.catchIOException()
            .map { mutablePreferences -> mutablePreferences[requestReviewKey] ?: false }
            .first()
    }

    suspend fun shownTestModeDialog(): Boolean {
        return context.dataStore.data.catchIOException()
            .map { mutablePreferences -> mutablePreferences[shownTestModeDialogKey] ?: false }
            .first()
    }

    suspend fun triggerType(): ReviewTriggerType {
        // The stored trigger string selects the variant, and any other value, including an absent
        // one, gives Unknown.
        return context.dataStore.data.catchIOException()
            .map { mutablePreferences ->
                when (mutablePreferences[triggerTypeKey] ?: "") {
                    "coupon" ->
                        ReviewTriggerType.Coupon(
                            hours = mutablePreferences[triggerCouponHourKey] ?: return@map ReviewTriggerType.Unknown,
                            usedTime = mutablePreferences[triggerCouponUsedTimeKey]?.takeIf { it != 0L }?.let { Date(it) },
                        )
                    "active" ->
                        ReviewTriggerType.Active(
                            days = mutablePreferences[triggerActiveDayKey] ?: return@map ReviewTriggerType.Unknown,
                            beginTime = mutablePreferences[triggerBeginTimeKey]?.takeIf { it != 0L }?.let { Date(it) },
                            lastActiveTime = mutablePreferences[triggerLastActiveTimeKey]?.takeIf { it != 0L }?.let { Date(it) },
                            dayCounter = mutablePreferences[triggerActiveDayCounterKey] ?: 0,
                        )
                    else ->
                        ReviewTriggerType.Unknown
                }
            }
            .first()
    }

    suspend fun updateDialogType(type: ReviewDialogType) {
        context.dataStore.edit {
            it[dialogTypeKey] = type.name
        }
    }

    suspend fun updateRequestReview(value: Boolean) {
        context.dataStore.edit {
            it[requestReviewKey] = value
        }
    }

    suspend fun updateShownTestModeDialog(value: Boolean) {
        context.dataStore.edit {
            it[shownTestModeDialogKey] = value
        }
    }

    suspend fun updateTriggerType(type: ReviewTriggerType) {
        // All fields are written in one edit, so readers never see the new type name with the old
        // variant fields.
        context.dataStore.edit {
            it[triggerTypeKey] = type.name
            when (type) {
                is ReviewTriggerType.Coupon -> {
                    it[triggerCouponHourKey] = type.hours
                    // A Coupon with hours 24 and no usedTime is stored as 24 and 0L, and
                    // triggerType reads it back with usedTime null.
                    it[triggerCouponUsedTimeKey] = type.usedTime?.time ?: 0L
                }
                is ReviewTriggerType.Active -> {
                    it[triggerActiveDayKey] = type.days
                    it[triggerBeginTimeKey] = type.beginTime?.time ?: 0L
                    it[triggerLastActiveTimeKey] = type.lastActiveTime?.time ?: 0L
                    it[triggerActiveDayCounterKey] = type.dayCounter
                }
                else -> {}
            }
        }
    }

    companion object
}
