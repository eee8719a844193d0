/*
 * Loads histories by handing the completion URL to the repository's find and returning its list
 * unchanged. It adds no filtering or sorting of its own.
 */
package li.yapp.sdk.features.barcode.domain.usecase

import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryRepository
import li.yapp.sdk.model.database.YLBarcodeReaderHistory

/**
 * The code reader's history for one completion URL, newest first.
 */
class YLBarcodeReaderHistoryUseCase(private val repository: YLBarcodeReaderHistoryRepository) {

    suspend fun loadHistories(completion: String): List<YLBarcodeReaderHistory> = repository.find(completion)
}
