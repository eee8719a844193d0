/*
 * Passes find and save straight to the local data source, keyed by the completion URL, and keeps
 * no state of its own.
 */
package li.yapp.sdk.features.barcode.data

import li.yapp.sdk.model.database.YLBarcodeReaderHistory

/**
 * The code reader's history, kept per completion URL.
 */
class YLBarcodeReaderHistoryRepository(private val localDataSource: YLBarcodeReaderHistoryLocalDataSource) {

    suspend fun find(completion: String): List<YLBarcodeReaderHistory> = localDataSource.find(completion)

    suspend fun save(completion: String, result: String) {
        localDataSource.save(completion, result)
    }
}
