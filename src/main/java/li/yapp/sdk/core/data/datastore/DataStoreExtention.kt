/*
 * Adds a Flow<Preferences> operator that swaps an upstream IOException for a single empty
 * Preferences and then completes. Any other exception is rethrown to the collector.
 */
package li.yapp.sdk.core.data.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Flow<Preferences>用の拡張製関数
 *
 * [IOException]をcatchし, 空のPreferencesを返す
 */
fun Flow<Preferences>.catchIOException() = catch { exception ->
    if (exception is IOException) {
        emit(emptyPreferences())
    } else {
        throw exception
    }
}
