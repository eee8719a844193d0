/*
 * Parses the stub point card feed with the app's Gson setup and maps it twice, online and offline.
 * The online layout is checked for mode, design, colour, component texts, scaled margin and
 * barcode. The offline layout masks the point value but keeps the member label.
 */
package li.yapp.sdk.features.point2

import android.graphics.Color
import android.graphics.Rect
import java.io.File
import li.yapp.sdk.features.point2.data.PointCardLayoutMapper
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.entity.YLPointCardJSON
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.domain.value.CodeType
import li.yapp.sdk.features.point2.domain.value.Mode
import li.yapp.sdk.util.YLGsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointCardLayoutMapperTest {

    @Test
    fun cardFeedBecomesTheCardLayoutAndOfflineHidesThePoints() {
        val json = YLGsonUtil.gson().fromJson(
            File("stubs/content-server/content/api/tab/pointcard2/1.json").readText(), YLPointCardJSON::class.java
        )

        // The third argument is the offline flag. The last two scale the feed's margins, here 4 ×
        // 1 × 2 = 8.
        val layout = PointCardLayoutMapper.mapToEntity(json, "", false, 1f, 2f)
        assertEquals(Mode.NORMAL, layout.mode)
        assertEquals(CardDesign.LANDSCAPE, layout.entry.cardDesign)
        assertEquals(Color.parseColor("#1E88E5"), layout.entry.appearance.color)
        val label = layout.entry.firstGroup.components[0]
        // text is read on the base component type, as the offline check below does too, so no cast
        // follows this check.
        assertTrue(label is PointCardLayout.TextComponent)
        assertEquals("Member 0001", label.text)
        // "4 4 4 4" at size factor 1 and density 2.
        assertEquals(Rect(8, 8, 8, 8), label.componentAppearance.margin)
        val point = layout.entry.secondGroup.components[0] as PointCardLayout.PointComponent
        assertEquals("1,250", point.text)
        assertEquals("pt", point.unit)
        assertEquals(CodeType.CODE128, layout.entry.barcodeContent.barcode.type)
        assertEquals("00012345", layout.entry.barcodeContent.barcode.pinCode)

        // With the offline flag set, the mode becomes OFFLINE; density 1 leaves the checked texts
        // unchanged.
        val offline = PointCardLayoutMapper.mapToEntity(json, "", true, 1f, 1f)
        assertEquals(Mode.OFFLINE, offline.mode)
        // The point value is replaced by a dash.
        assertEquals("-", offline.entry.secondGroup.components[0].text)
        assertEquals("Member 0001", offline.entry.firstGroup.components[0].text)
    }
}
