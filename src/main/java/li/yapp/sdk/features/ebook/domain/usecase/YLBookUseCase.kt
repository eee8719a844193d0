/*
 * Reloads a book series from a URL and maps the repository result into YLBookSeriesData.
 */
package li.yapp.sdk.features.ebook.domain.usecase

import io.reactivex.Single

import mappers.MappingFunction

import li.yapp.sdk.features.ebook.data.repository.YLBookRepository
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesData
import li.yapp.sdk.util.yLog

class YLBookUseCase(private val repository: YLBookRepository) {
    companion object {
        private const val TAG = "YLBookUseCase"
    }

    fun reloadData(url: String): Single<YLBookSeriesData> {
        "[reloadData] url=$url".yLog(TAG)
        return repository
            .reloadData(url, mapOf())
            .map { MappingFunction.bookSeriesMapper.apply(it) as YLBookSeriesData }
    }
}
