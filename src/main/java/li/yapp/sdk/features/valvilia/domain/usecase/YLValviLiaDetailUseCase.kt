/*
 * Loads a product's detail through the repository and reshapes it into the detail screen's data,
 * wrapping every colour and size variation in a cell that carries the product id and the callback
 * given. The favourite methods pass their arguments straight to the favourite repository and
 * return its Rx streams. getProductDetail suspends, so it must be called from a coroutine.
 */
package li.yapp.sdk.features.valvilia.domain.usecase

import io.reactivex.Completable
import io.reactivex.Single

import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.data.YLValviLiaRepository
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaDetailData
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository

class YLValviLiaDetailUseCase (
    private val repository: YLValviLiaRepository,
    private val favoriteRepository: YLFavoriteRepository
) {
    suspend fun getProductDetail(apiBaseUrl: String, tabBarId: String, productId:String, callback: YLValviLiaVariationCell.Callback): DataResult<YLValviLiaDetailData> {
        // A failure is rewrapped with only its throwable so that the result type matches.
        return when (val res = repository.getProductDetail(apiBaseUrl, tabBarId, productId)){
            is DataResult.Success -> {
                val productResponse = res.data
                // The cells follow the order of the variations, and an empty variation list yields
                // an empty cell list. Every cell shares the same callback instance.
                val colorVariationCells = productResponse.product.colorVariations.map {
                    YLValviLiaVariationCell(productResponse.product.id, YLValviLiaVariationCell.Companion.VariationType.COLOR, it, callback)
                }
                val sizeVariationCells = productResponse.product.sizeVariations.map {
                    YLValviLiaVariationCell(productResponse.product.id, YLValviLiaVariationCell.Companion.VariationType.SIZE, it, callback)
                }
                DataResult.Success(
                    YLValviLiaDetailData(
                        product = productResponse.product,
                        colorVariations = colorVariationCells,
                        sizeVariations = sizeVariationCells,
                        relatedProducts = productResponse.product.relatedProducts,
                        taxText = productResponse.taxText,
                        cartUrl = productResponse.cartUrl,
                        cartAddUrl = productResponse.cartAddUrl,
                        favoriteId = productResponse.favoriteId + productResponse.product.id
                    )
                )
            }
            is DataResult.Failure -> DataResult.Failure(res.throwable)
        }
    }

    /**
     * needsRemote defaults to true and is forwarded unchanged. deleteFavorite treats it the same
     * way.
     */
    fun addFavorite(favoriteId: String, needsRemote: Boolean = true): Completable = favoriteRepository.addFavorite(favoriteId, needsRemote)

    fun deleteFavorite(favoriteId: String, needsRemote: Boolean = true): Completable = favoriteRepository.deleteFavorite(favoriteId, needsRemote)

    /**
     * Emits whether the given key is currently a favourite, as reported by the favourite
     * repository.
     */
    fun getFavoriteStatus(favoriteId: String): Single<Boolean>{
        return favoriteRepository.isFavorite(favoriteId)
    }

    companion object
}
