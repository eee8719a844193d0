/*
 * Saves read codes under completion links in a real Orma database and reads them back per link,
 * newest first. The local data source gets Dispatchers.Unconfined, so its work runs in the calling
 * coroutine.
 */
package li.yapp.sdk.features.barcode.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import li.yapp.sdk.core.data.db.OrmaDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YLBarcodeReaderHistoryRepositoryTest {
    @Test
    fun aReadCodeIsKeptInTheHistoryOfItsCompletionNewestFirst() = runBlocking {
        val orma = OrmaDatabase.builder(RuntimeEnvironment.getApplication()).build()
        val repository = YLBarcodeReaderHistoryRepository(YLBarcodeReaderHistoryLocalDataSource(orma, Dispatchers.Unconfined))

        repository.save("https://a.example/done", "4901234567894")
        repository.save("https://a.example/done", "https://b.example/")
        repository.save("https://other.example/", "123")
        // Reading a code again moves it to the top instead of keeping it twice.
        repository.save("https://a.example/done", "4901234567894")

        // After the repeat, the first code is newest again and listed once, and the other link's
        // code never mixes in.
        assertEquals(listOf("4901234567894", "https://b.example/"), repository.find("https://a.example/done").map { it.result })
        assertEquals(listOf("123"), repository.find("https://other.example/").map { it.result })
    }
}
