/*
 * Guava predicate that accepts notification entries whose category, parsed with the main activity,
 * has isPull set; a null entry throws at `!!`.
 */
package mainscreen

import com.google.common.base.Predicate

import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.view.activity.YLMainActivity

class EntryCategoryPredicate(val mainActivity: YLMainActivity) : Predicate<YLNotifyNotificationJSON.Entry> {
  override fun apply(entry: YLNotifyNotificationJSON.Entry?): Boolean {
    return entry!!.getParsedCategory(mainActivity).isPull
  }
}
