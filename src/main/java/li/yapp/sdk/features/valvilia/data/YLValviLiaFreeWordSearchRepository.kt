/*
 * Stores free-word search history with the Orma database: it deletes everything, reads the newest
 * entries, and saves a keyword by refreshing an existing row or inserting a new one. deleteAll is
 * fire-and-forget in externalScope on ioDispatcher and returns before the rows are removed. The
 * two suspend functions use Dispatchers.IO directly rather than the injected dispatcher.
 */
package li.yapp.sdk.features.valvilia.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import li.yapp.sdk.features.valvilia.data.db.YLValviLiaSearchHistory
import li.yapp.sdk.model.database.OrmaHandler

class YLValviLiaFreeWordSearchRepository(
    internal val databaseProvider: OrmaHandler,
    private val externalScope: CoroutineScope = GlobalScope,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * A one-argument form that uses GlobalScope and Dispatchers.IO.
     */
    constructor(databaseProvider: OrmaHandler) : this(databaseProvider, GlobalScope, Dispatchers.IO)

    companion object {
        private val TAG = YLValviLiaFreeWordSearchRepository::class.simpleName
    }

    fun deleteAll() {
        externalScope.launch(ioDispatcher) {
            databaseProvider.db.transactionSync {
                databaseProvider.db.relationOfYLValviLiaSearchHistory().deleter().execute()
            }
        }
    }

    /**
     * Sorts rows by updatedAt in descending order and caps them at count; with 8 rows and count 5,
     * the 5 most recently saved are returned.
     */
    suspend fun findLatestHistoriesOf(count: Int): List<YLValviLiaSearchHistory> {
        return withContext(Dispatchers.IO) {
            databaseProvider.db.relationOfYLValviLiaSearchHistory().selector()
                .orderByUpdatedAtDesc()
                .limit(count)
                .toList()
        }
    }

    suspend fun saveHistory(keyword: String): Any? {
        return withContext(Dispatchers.IO) {
            // 同一キーワードの履歴を取得
            val latestState = databaseProvider.db.relationOfYLValviLiaSearchHistory()
                .selector()
                .keywordEq(keyword)
                .firstOrNull()

            // nullでなければ更新する
            var ret: Number? = null
            // When a row with the same keyword exists, its updatedAt is refreshed by id, so a
            // repeated search moves it to the top without adding a duplicate.
            if (latestState != null) {
                ret = databaseProvider.db.relationOfYLValviLiaSearchHistory()
                    .updater()
                    .idEq(latestState.id)
                    .keywordEq(keyword)
                    .updatedAt(System.currentTimeMillis())
                    .execute()
            }

            // nullなら新しくインサートする
            if (ret == null) {
                // Reached when no matching row was found or the update returned null.
                ret =
                    databaseProvider.db.relationOfYLValviLiaSearchHistory()
                        .inserter()
                        .execute(YLValviLiaSearchHistory(keyword, System.currentTimeMillis()))
            }
            // Returns the updater's or inserter's result as Any?.
            return@withContext ret
        }
    }
}
