/*
 * Wraps a product search repository and a favorites repository for a product list screen. Search
 * results come back as DataResult and are mapped into display cells, while favorite calls stay as
 * RxJava Single or Completable. searchGoodsList builds full list data with cart URL, counts and a
 * favorite ID base, and addSearchGoodsList builds only the cells. Both search methods put the
 * mutable apiBaseUrl and tabBarId fields into each cell, not the arguments passed in, so those
 * fields should be assigned before searching. Failures are passed on with the same throwable.
 */
package li.yapp.sdk.features.valvilia.domain.usecase

import io.reactivex.Completable
import io.reactivex.Single
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.data.YLValviLiaRepository
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaListData
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository

class YLValviLiaListUseCase(
    private val repository: YLValviLiaRepository,
    private val favoriteRepository: YLFavoriteRepository
) {

    /**
     * Copied into every cell built by both search methods; it is never updated from their
     * apiBaseUrl or apiHost arguments.
     */
    var apiBaseUrl = ""
    var tabBarId = ""

    /**
     * Returns the repository result unchanged, whether success or failure.
     */
    suspend fun getQueryParams(apiBaseUrl: String, tabBarId: String): DataResult<QueryParamInfo> {
        return repository.getQueryParams(apiBaseUrl, tabBarId)
    }

    suspend fun searchGoodsList(
        apiBaseUrl: String,
        tabBarId: String,
        queryParam: String,
        callback: YLValviLiaCell.Callback
    ): DataResult<YLValviLiaListData> {
        // The request uses the arguments, but the cells below take the instance fields of the same
        // names.
        return repository.searchProducts(apiBaseUrl,tabBarId,queryParam).let {
            when(it) {
                is DataResult.Success -> {
                    val listResponse = it.data
                    // Each product becomes one cell, in the same order. The sale price is shown
                    // only when one exists and the status marks the product on sale; a product
                    // with a sale price that is not on sale still shows its regular price.
                    val list = listResponse.products.map { p ->
                        // 商品表示価格をセット
                        val price = if (p.salePrice != null && p.status.isSale) {
                            p.salePrice.text
                        } else {
                            p.price.text
                        }
                        // favoriteId joins the response's favorite prefix with the product id,
                        // e.g. "fav-" and "12" give "fav-12". inStock is true only for a quantity
                        // above zero.
                        YLValviLiaCell(
                            id = p.id,
                            name = p.name,
                            brand = p.brandName,
                            price = price,
                            taxText = listResponse.taxText,
                            imageUrl = p.thumbnail,
                            isNew = p.status.isNew,
                            isSale = p.status.isSale,
                            inStock = p.stock.quantity > 0,
                            favoriteId = listResponse.favoriteId + p.id,
                            apiBaseUrl = this.apiBaseUrl,
                            tabBarId = this.tabBarId,
                            isDetailWebView = listResponse.isDetailWebView,
                            webViewUrl = p.webViewUrl,
                            callback = callback)
                    }
                    // favoriteIdBase drops the last character of the response's favorite prefix,
                    // e.g. "fav-" becomes "fav".
                    DataResult.Success(
                        YLValviLiaListData(
                            cartUrl = listResponse.cartUrl,
                            countText = listResponse.countText,
                            totalCount = listResponse.count,
                            itemList = list,
                            favoriteIdBase = listResponse.favoriteId.dropLast(1)
                        )
                    )
                }
                is DataResult.Failure -> {
                    // Wraps the throwable in a new Failure because the result type differs from
                    // the repository's.
                    DataResult.Failure(it.throwable)
                }
            }
        }
    }

    /**
     * Maps products exactly as searchGoodsList does, but returns only the cells, without cart URL,
     * counts or favoriteIdBase.
     */
    suspend fun addSearchGoodsList(
        apiHost: String,
        tabBarId: String,
        queryParam: String,
        callback: YLValviLiaCell.Callback
    ): DataResult<List<YLValviLiaCell>> {
        return repository.searchProducts(apiHost,tabBarId,queryParam).let {
            when(it) {
                is DataResult.Success -> {
                    val listResponse = it.data
                    val list = listResponse.products.map { p ->
                        // 商品表示価格をセット
                        val price = if (p.salePrice != null && p.status.isSale) {
                            p.salePrice.text
                        } else {
                            p.price.text
                        }
                        YLValviLiaCell(
                            id = p.id,
                            name = p.name,
                            brand = p.brandName,
                            price = price,
                            taxText = listResponse.taxText,
                            imageUrl = p.thumbnail,
                            isNew = p.status.isNew,
                            isSale = p.status.isSale,
                            inStock = p.stock.quantity > 0,
                            favoriteId = listResponse.favoriteId + p.id,
                            apiBaseUrl = this.apiBaseUrl,
                            tabBarId = this.tabBarId,
                            isDetailWebView = listResponse.isDetailWebView,
                            webViewUrl = p.webViewUrl,
                            callback = callback)
                    }
                    DataResult.Success(list)
                }
                is DataResult.Failure -> {
                    DataResult.Failure(it.throwable)
                }
            }
        }
    }

    /**
     * お気に入り一覧を取得する
     *
     * @return お気に入りID文字列の Set
     */
    fun getFavoriteList(): Single<Set<String>> {
        // Keeps only each record's entryId; duplicate IDs collapse into one set entry.
        return favoriteRepository.getFavoriteAll()
            .map { favorites -> favorites.map { it.entryId }.toSet() }
    }

    /**
     * お気に入りを追加する
     *
     * @param favoriteId お気に入りID
     * @param needsRemote DBおよびサーバへの登録が必要かどうか
     */
    fun addFavorite(favoriteId: String, needsRemote: Boolean = true): Completable {
        return favoriteRepository.addFavorite(favoriteId, needsRemote)
    }

    /**
     * お気に入りを削除する
     *
     * @param favoriteId お気に入りID
     * @param needsRemote DBおよびサーバへの登録が必要かどうか
     */
    fun deleteFavorite(favoriteId: String, needsRemote: Boolean = true): Completable {
        return favoriteRepository.deleteFavorite(favoriteId, needsRemote)
    }

    companion object
}
