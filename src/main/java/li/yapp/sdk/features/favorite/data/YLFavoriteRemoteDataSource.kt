package li.yapp.sdk.features.favorite.data

import com.google.gson.Gson

import io.reactivex.Single

import retrofit2.Response

import li.yapp.sdk.model.api.YLService

import functions.MappingFunction

class YLFavoriteRemoteDataSource(private val service: YLService, private val gson: Gson) {

    /**
     * The map's Boolean values are the server's per-id favorite flags.
     */
    fun requestFavoriteList(): Single<Response<Map<String, Boolean>>> {
        return service.requestFavoriteList()
                .map(MappingFunction(this))
    }

    /**
     * お気に入り登録
     */
    fun addFavorite(favoriteId: String): Single<Response<String>> {
        // Returns the raw response and does not check the status; callers must inspect it.
        return service.postFavorite(favoriteId)
    }

    /**
     * お気に入り解除
     */
    fun deleteFavorite(favoriteId: String): Single<Response<String>> {
        return service.deleteFavorite(favoriteId)
    }
}
