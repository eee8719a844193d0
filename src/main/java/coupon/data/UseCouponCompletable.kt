/*
 * Turns an already received Retrofit response into a Completable result, so the call's outcome can
 * be chained with RxJava.
 */
package coupon.data

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import retrofit2.Response

/**
 * クーポン使用リクエストのレスポンスが成功か否かを判定後、
 * CompletableEmitterにコールバックし、RxJavaチェーンを呼び出し元に返す処理
 */
internal class UseCouponCompletable(
    private val response: Response<*>
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // isSuccessful covers only 2xx statuses, so redirects and client or server errors all take
        // the error branch.
        if (response.isSuccessful) {
            "[useCoupon][success] response.body=${response.body()}"
            emitter.onComplete()
        } else {
            // 文字列化の際にerrorBodyを読み出す
            "[useCoupon][error] response.errorBody.string=${response.errorBody()?.string()}"
            emitter.onError(Exception(response.raw().message))
        }
    }
}
