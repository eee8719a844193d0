package li.yapp.sdk.features.redirect.data

import app.background.BackgroundWorker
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
        // The request runs in BackgroundWorker; the returned Single emits the redirect location or
        // an error.
        return Single.create(BackgroundWorker(this, url, queryMap))
    }
}
