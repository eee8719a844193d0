/*
 * Checks that a comma-separated list of format names becomes an OR of one bit per name, and that a
 * repeated name adds nothing. It also checks that null gives the same bit as " qr,unknown".
 */
package li.yapp.sdk.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YLBarcodeUtilTest {

    @Test
    fun namesBecomeFormatBitsAndNothingKnownMeansQr() {
        assertEquals(0x120, YLBarcodeUtil.parseBarcodeType("QR,ean13"))
        assertEquals(0x1 or 0x8 or 0x1000, YLBarcodeUtil.parseBarcodeType("code128,NW-7,aztec,code128"))
        assertEquals(0x100, YLBarcodeUtil.parseBarcodeType(null))
        assertEquals(0x100, YLBarcodeUtil.parseBarcodeType(" qr,unknown"))
    }
}
