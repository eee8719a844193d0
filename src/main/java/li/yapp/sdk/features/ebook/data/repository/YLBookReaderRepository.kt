/*
 * Loads the SKU JSON of one book from the service, awaiting its Rx result on the IO dispatcher so
 * callers may suspend from the main thread.
 */
package li.yapp.sdk.features.ebook.data.repository

import android.annotation.SuppressLint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import li.yapp.sdk.features.ebook.data.api.YLBookSkuJSON
import li.yapp.sdk.model.api.YLService

class YLBookReaderRepository(
    private val service: YLService
) {
    @SuppressLint("CheckResult")
    suspend fun requestBookSkuJSON(bookId: String): YLBookSkuJSON {
        return withContext(Dispatchers.IO) {
            // A null result throws IllegalArgumentException with the message Cant connect.
            requireNotNull(service.requestBookPreviewData(bookId).await()) { "Cant connect" }
        }
    }
}
