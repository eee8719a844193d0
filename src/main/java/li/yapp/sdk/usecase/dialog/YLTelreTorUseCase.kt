/*
 * Saves a keyword entered in the dialog to the search history of the given URL through the history
 * repository; nothing is read back here.
 */
package li.yapp.sdk.usecase.dialog

import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository

/*
  Bioダイアログ(TelreTor)のUseCase
*/
class YLTelreTorUseCase(val searchBarHistoryRepository: YLSearchBarHistoryRepository) {

    /**
     * 検索履歴の保存
     * @param url 履歴を識別するための URL
     * @param keyword 保存するキーワード
     */
    fun saveHistory(url: String, keyword: String) {
        searchBarHistoryRepository.save(url, keyword)
    }
}
