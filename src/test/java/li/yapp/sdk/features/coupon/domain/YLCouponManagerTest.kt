/*
 * Checks how YLCouponManager.buildCoupon turns a coupon feed entry's categories into its used
 * state, measured against a fixed "now" passed in. Each case builds an entry through entry(),
 * giving scheme and term pairs for used, used-date and consumable, and then reads isUsed and
 * lastUsedDate from the coupon that comes back.
 */
package li.yapp.sdk.features.coupon.domain

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.model.gson.YLCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YLCouponManagerTest {
    /**
     * Writes UTC times followed by a literal "+00:00". The time zone must be set to UTC, or the
     * default zone's wall-clock time would be labelled +00:00 and the strings would parse back to
     * a different instant.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Builds an entry whose category list holds one YLCategory per pair, in the order given, with
     * the scheme first and the term second.
     */
    private fun entry(id: String, vararg categories: Pair<String, String>) = YLCouponJSON.Entry().apply {
        this.id = id
        categories.forEach { (scheme, term) -> category.add(YLCategory().apply { _scheme = scheme; _term = term }) }
    }

    @Test
    fun aCouponTheServerReportsUsedIsMarkedUsedUntilItsUseRunsOut() {
        val context = RuntimeEnvironment.getApplication()
        val manager = YLCouponManager(context)
        val now = Date()
        val hourAgo = format.format(Date(now.time - 60 * 60 * 1000))
        // 13 hours ago is one hour past the 12-hour window that the cases below depend on.
        val halfDayAgo = format.format(Date(now.time - 13 * 60 * 60 * 1000))

        val used = manager.buildCoupon(context, entry("c1", "coupon?used" to "1", "coupon?used-date" to hourAgo, "coupon?consumable" to "0"), now)
        assertTrue(used.isUsed)
        // The expected value is the parsed string, not now minus one hour, because the format
        // drops milliseconds.
        assertEquals(format.parse(hourAgo)!!.time, used.lastUsedDate)

        // A consumable coupon is usable again 12 hours after its last use; one used once only stays used.
        val again = manager.buildCoupon(context, entry("c2", "coupon?used" to "1", "coupon?used-date" to halfDayAgo, "coupon?consumable" to "0"), now)
        assertFalse(again.isUsed)
        // Once the window has passed, lastUsedDate is reset to 0 along with isUsed.
        assertEquals(0L, again.lastUsedDate)
        val once = manager.buildCoupon(context, entry("c3", "coupon?used" to "1", "coupon?used-date" to halfDayAgo, "coupon?consumable" to "1"), now)
        assertTrue(once.isUsed)

        // An entry with no categories at all comes out unused.
        assertFalse(manager.buildCoupon(context, entry("c4"), now).isUsed)
    }
}
