/*
 * Builds the Orma database on the test application and puts the coupon table through an insert, a
 * select by id, an update of two columns and a delete.
 */
package li.yapp.sdk.core.data.db

import org.robolectric.RuntimeEnvironment
import li.yapp.sdk.features.coupon.data.db.YLCoupon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrmaDatabaseTest {
    @Test
    fun storesReadsUpdatesAndDeletesCoupons() {
        val orma = OrmaDatabase.builder(RuntimeEnvironment.getApplication()).build()
        // The constructor takes, in the order asserted below: coupon id, used flag, last-used date
        // and updated date.
        orma.insertIntoYLCoupon(YLCoupon("c1", true, 2000L, 1000L))
        orma.insertIntoYLCoupon(YLCoupon("c2", false, 0L, 1500L))

        val stored = orma.relationOfYLCoupon().selector().couponIdEq("c1").toList()
        assertEquals(1, stored.size)
        assertEquals(listOf("c1", true, 2000L, 1000L), stored[0].run { listOf(couponId, used, lastUsedDate, updatedDate) })

        // The update reports one affected row because only c2 matches, and the select after it
        // reads the new date back.
        assertEquals(1, orma.updateYLCoupon().couponIdEq("c2").used(true).lastUsedDate(3000L).execute())
        assertEquals(3000L, orma.selectFromYLCoupon().couponIdEq("c2").value().lastUsedDate)

        assertEquals(1, orma.relationOfYLCoupon().deleter().couponIdEq("c1").execute())
        assertEquals(listOf("c2"), orma.relationOfYLCoupon().selector().toList().map { it.couponId })
    }
}
