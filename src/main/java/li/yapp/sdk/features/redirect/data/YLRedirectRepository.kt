package li.yapp.sdk.features.redirect.data

import io.reactivex.Single
import li.yapp.sdk.model.api.YLService

class YLRedirectRepository(
    val service: YLService
) {
    companion object {
        val TAG = YLRedirectRepository::class.java.simpleName
    }

    fun reloadData(url: String, queryMap: Map<String, String>): Single<String> {
        (TAG).let {
            "[reloadData] url=".plus(url).plus("\u3001queryMap=").plus(queryMap)
        }
        // The HEAD request is enqueued; ReloadDataCallback emits the redirect location or an error.
        return Single.create { emitter ->
            service.requestRedirectLocation(url, queryMap).enqueue(ReloadDataCallback(emitter))
        }
    }
}
