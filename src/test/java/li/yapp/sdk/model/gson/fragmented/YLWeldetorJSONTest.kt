/*
 * Parses a hand-built stamp-card feed with Gson and checks how the model reads it. It covers
 * layout values from appearance, which header links and entries the push-category predicates keep,
 * an entry's reward link and a missing footer.
 */
package li.yapp.sdk.model.gson.fragmented

import app.weldetor.tasks.PushCategoryPredicate
import com.google.common.collect.Collections2
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YLWeldetorJSONTest {

    /**
     * Builds one entry JSON. An empty stamp gives an empty source and type, marking an unstamped
     * slot, and link is spliced into the link array, which is empty by default.
     */
    private fun cell(stamp: String, link: String = "") = """{"id":"c","link":[$link],"category":[],
        "image":{"background":{"_src":"slot.png","_type":"image/png","size":{"width":96,"height":96}},
        "stamp":{"_src":"$stamp","_type":"${if (stamp.isEmpty()) "" else "image/png"}","size":{"width":96,"height":96}},
        "badge":{"_src":"","_type":"","size":{"width":96,"height":96}}}}"""

    @Test
    fun stampCardFeedGivesLayoutStampedCellsAndRewardLinks() {
        val reward = """{"_href":"https://localhost/api/tab/coupon/1?id=3","_type":"application/json"}"""
        val json = """{"feed":{"id":"card","updated":"2026-12-01T10:00:00+0900",
            "appearance":{"background-color":"#FAFAFA","column-number":3,"margin":"8 4 2 1"},
            "header":{"summary":"Collect 3","link":[$reward,{"_href":"https://localhost/x.png","_type":"image/png"}],"appearance":{}},
            "entry":[${cell("stamp.png")},${cell("stamp.png")},${cell("", reward)}]}}"""
        // The date format must match the feed's updated value, including its numeric zone offset,
        // or Gson fails to parse the feed.
        val card = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(json, YLWeldetorJSON::class.java)

        val appearance = card.feed.appearance
        assertEquals(3, appearance.columnNumber)
        // The margin string is read as top, right, bottom, left, so "8 4 2 1" gives top 8, right
        // 4, bottom 2, left 1.
        assertEquals(listOf(1, 8, 4, 2), appearance.margin.run { listOf(left, top, right, bottom) })
        assertEquals(0xFFFAFAFA.toInt(), appearance.backgroundColorAsAndroidColor)
        // Of the two header links, only the JSON one passes the filter; the image link is dropped.
        assertEquals(1, Collections2.filter(card.feed.header!!.link, PushCategoryPredicate.jsonLinkFilter).size)
        // Two of the three entries carry a stamp image and pass; the third, with its empty stamp,
        // is rejected and gives its reward link instead.
        assertEquals(2, Collections2.filter(card.feed.entry, PushCategoryPredicate.imageEntryFilter).size)
        assertFalse(PushCategoryPredicate.imageEntryFilter.apply(card.feed.entry[2]))
        assertEquals("https://localhost/api/tab/coupon/1?id=3", card.feed.entry[2].urlLink)
        assertTrue(card.feed.footer == null)
    }
}
