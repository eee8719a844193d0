/*
 * Serves the Bio view model: saves search keywords through the history repository and reloads the
 * page for a tab link, turning the repository's feed into YLBioData.
 */
package li.yapp.sdk.features.telretor

import android.app.Application

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import app.seldetix.ChainedFunction
import li.yapp.sdk.features.telretor.data.YLBioCallback
import li.yapp.sdk.features.telretor.data.YLBioData
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository

/*
  BioページのUseCase
*/
class YLBioUseCase(
    val application: Application,
    private val repository: YLBioRepository,
    val searchBarHistoryRepository: YLSearchBarHistoryRepository
) {

    companion object

    /**
     * 検索履歴の保存
     * @param keyword 保存するキーワード
     */
    fun historySave(url: String, keyword: String) {
        searchBarHistoryRepository.save(url, keyword)
    }

    /*
     * 再読込
     */
    fun reloadData(tabbarLink: YLLink, forceReload: Boolean, callback: YLBioCallback): Maybe<YLBioData> {
        // Subscription and the mapping below both run on the computation scheduler. Subscribers
        // must switch to the main thread before touching views.
        val scheduler: Scheduler = Schedulers.computation()
        // Only the link's _href is used, with no query parameters.
        return repository.reloadData(tabbarLink._href, emptyMap(), forceReload)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .map { feed -> ChainedFunction(this, callback).apply(feed) as YLBioData }
    }
}
