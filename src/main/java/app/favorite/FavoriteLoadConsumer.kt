/*
 * Applies the result of a favorites load to a YLFavoriteFragment. Mode 0 treats the value as a
 * StateCacheResponse of YLFavoriteJSON. Any other mode treats it as a failure and only shows the
 * reload error snackbar. In mode 0, fresh network results are saved as favorites, and the list is
 * redrawn only for cached data or data flagged as updated.
 */
package app.favorite

import android.view.View

import io.reactivex.functions.Consumer

import li.yapp.sdk.features.favorite.data.YLFavorite
import li.yapp.sdk.features.favorite.data.api.YLFavoriteJSON
import li.yapp.sdk.features.favorite.presentation.YLFavoriteFragment
import li.yapp.sdk.rx.request.StateCacheResponse

class FavoriteLoadConsumer(
    private val fragment: YLFavoriteFragment,
    private val mode:Int
): Consumer<Any> {
    override fun accept(o: Any) {
        when(mode){
            0->{
                // This is an unchecked cast; a value of any other type throws ClassCastException.
                val result=o as StateCacheResponse<YLFavoriteJSON>
                // A fragment without an activity returns early and changes nothing.
                val activity=fragment.activity ?: return
                //キャッシュからの結果ではない場合
                if(!result.isCache){
                    //取得したエントリーをお気に入りとして保存する
                    for(favorite in result.json.feed.entry)
                        // Each entry is saved by its id, with null passed to save.
                        YLFavorite.getInstance(activity,favorite.id).save(null)
                }
                //キャッシュからのデータまたは、更新がある場合
                if(result.isCache || result.hasUpdate){
                    // A fresh response without an update leaves the shown list unchanged.
                    fragment.adapter!!.setListItems(result.json)
                    fragment.adapter!!.notifyDataSetChanged()

                    //エントリーが無い場合、「該当なし」を表示する
                    if(result.json.feed.entry.isEmpty()){
                        val color=result.json.feed.getParsedCategory(fragment.activity).title_color
                        fragment.emptyMessageTextView!!.setTextColor(color)
                        fragment.emptyMessageCardView!!.visibility=View.VISIBLE
                    } else {
                        fragment.emptyMessageCardView!!.visibility=View.GONE
                    }

                    // Every side gets half the category margin; for example, a margin of 16 gives
                    // 8 pixels of padding.
                    val margin = result.json.feed.getParsedCategory(activity).margin
                    fragment.recyclerView!!.setPadding(
                        margin /2,
                        margin /2,
                        margin /2,
                        margin /2
                    )
                    // The list scrolls to startIndex, and the toolbar is shown for that same
                    // index.
                    fragment.recyclerView!!.scrollToPosition(fragment.startIndex)
                    fragment.showToolbar(fragment.startIndex)

                }

            }
            else->{
                // The received value is not read in this mode.
                fragment.showReloadDataErrorSnackbar()
            }
        }
    }
}
