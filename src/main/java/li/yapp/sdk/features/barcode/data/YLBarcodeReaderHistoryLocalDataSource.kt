/*
 * Stores and reads barcode scan history rows that are grouped by a completion string, through the
 * Orma relation for YLBarcodeReaderHistory. find and save run on the injected IO dispatcher, and
 * deleteAll returns an Rx Completable that clears every row in a transaction. save removes any row
 * with the same completion and result before inserting, and find returns rows newest id first, so
 * a rescanned value moves back to the top.
 */
package li.yapp.sdk.features.barcode.data

import io.reactivex.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.di.IoDispatcher
import li.yapp.sdk.model.database.YLBarcodeReaderHistory
import li.yapp.sdk.model.database.YLBarcodeReaderHistory_Relation

class YLBarcodeReaderHistoryLocalDataSource(
    private val orma: OrmaDatabase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    internal fun relation(): YLBarcodeReaderHistory_Relation {
        return orma.relationOfYLBarcodeReaderHistory()
    }

    /**
     * Loads every matching row into a list just to count them, giving 0 when the completion has no
     * history.
     */
    internal fun getRecodeLength(completion: String): Int {
        return relation().completionEq(completion).toList().size
    }

    internal fun isExist(completion: String, result: String): Boolean {
        // True when at least one row matches both completion and result.
        return !relation().selector().completionEq(completion).resultEq(result).isEmpty
    }

    suspend fun find(completion: String): List<YLBarcodeReaderHistory> {
        return withContext(ioDispatcher) {
            relation().selector().completionEq(completion).orderByIdDesc().toList()
        }
    }

    suspend fun save(completion: String, displayValue: String) {
        withContext(ioDispatcher) {
            // The delete and insert share one transaction, so a failure cannot leave the old row
            // removed without the new one written.
            orma.transactionSync {
                // an existing entry is removed so that the new one comes first
                if (isExist(completion, displayValue)) {
                    relation().deleter().completionEq(completion).resultEq(displayValue).execute()
                }
                val history = YLBarcodeReaderHistory()
                history.completion = completion
                history.result = displayValue
                relation().inserter().execute(history)
            }
        }
    }

    fun deleteAll(): Completable = orma.transactionAsCompletable {
        relation().deleter().execute()
    }

    companion object
}
