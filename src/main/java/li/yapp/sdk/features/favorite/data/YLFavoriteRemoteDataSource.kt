/*
 * Calls YLService to fetch the favorite list, add a favorite or remove one. Each result is
 * returned as a Single of the Retrofit response, so HTTP status codes are not checked here.
 */
package li.yapp.sdk.features.favorite.data

import com.google.gson.Gson

import io.reactivex.Single

import retrofit2.Response

import li.yapp.sdk.model.api.YLService

import app.callbacks2.MappingFunction

class YLFavoriteRemoteDataSource(private val service: YLService, internal val gson: Gson) {

    /**
     * The map's keys are the ids the server holds as favorites.
     */
    @Suppress("UNCHECKED_CAST")
    fun requestFavoriteList(): Single<Response<Map<String, Any?>>> {
        // Each response is passed through MappingFunction and then cast, without a check, to a
        // response holding a map.
        return service.requestFavoriteList()
                .map { MappingFunction(this).apply(it) as Response<Map<String, Any?>> }
    }

    /**
     * お気に入り登録
     */
    fun addFavorite(favoriteId: String): Single<Response<String>> {
        // Because the whole Response is emitted, an HTTP error status still arrives as a success
        // value rather than an Rx error.
        return service.postFavorite(favoriteId)
    }

    /**
     * お気に入り解除
     */
    fun deleteFavorite(favoriteId: String): Single<Response<String>> {
        // As with addFavorite, a failed status reaches the caller inside the Response.
        return service.deleteFavorite(favoriteId)
    }
}
