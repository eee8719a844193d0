/*
 * Parses setting JSON with Gson and passes it through ReviewSettingMapper. The tests check the
 * dialog type chosen from the mode, the trigger built from the first trigger entry, and the fall
 * back to Unknown.
 */
package li.yapp.sdk.core.data.api

import com.google.gson.Gson
import li.yapp.sdk.core.domain.entity.ReviewDialogType
import li.yapp.sdk.core.domain.entity.ReviewTriggerType
import org.junit.Assert.assertEquals
import org.junit.Test

class ReviewSettingMapperTest {
    private fun map(json: String) =
        ReviewSettingMapper.mapFromReviewSettingJson(Gson().fromJson(json, ReviewSettingJSON::class.java))

    @Test
    fun mapsTheServersModeAndFirstTrigger() {
        // Only the first trigger is used: the active entry with days "7" becomes Active(7), and
        // the coupon entry after it is ignored.
        val store = map("""{"mode":"store","trigger":[{"function":"active","days":"7"},{"function":"coupon","hours":"1"}]}""")
        assertEquals(ReviewDialogType.PlayStore, store.dialogType)
        assertEquals(ReviewTriggerType.Active(7), store.triggerType)

        // The closed mode picks the app's own dialog, and the hours string "24" becomes
        // Coupon(24).
        val closed = map("""{"mode":"closed","trigger":[{"function":"coupon","hours":"24"}]}""")
        assertEquals(ReviewDialogType.YappliDataHub, closed.dialogType)
        assertEquals(ReviewTriggerType.Coupon(24), closed.triggerType)
    }

    @Test
    fun malformedOrMissingValuesGiveUnknown() {
        // A days value of "7d" does not parse as a number, so the trigger falls to Unknown, and
        // the unrecognised disabled mode does the same for the dialog type.
        val setting = map("""{"mode":"disabled","trigger":[{"function":"active","days":"7d"}]}""")
        assertEquals(ReviewDialogType.Unknown, setting.dialogType)
        assertEquals(ReviewTriggerType.Unknown, setting.triggerType)
        assertEquals(ReviewTriggerType.Unknown, map("""{"mode":"store","trigger":[]}""").triggerType)
        assertEquals(ReviewTriggerType.Unknown, map("""{"mode":"store","trigger":[{"function":"other"}]}""").triggerType)
    }
}
