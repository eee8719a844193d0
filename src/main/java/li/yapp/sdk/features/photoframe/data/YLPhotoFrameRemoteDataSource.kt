/*
 * Fetches a photo frame layout through YLService on a coroutine scope and keeps the latest outcome
 * in a state flow. getPhotoFrameData exposes that state with the initial null dropped and each
 * result mapped to its feed. A successful fetch replaces the held value only when its signature
 * differs from the current one. A failed fetch always replaces it with the failure.
 */
package li.yapp.sdk.features.photoframe.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import li.yapp.sdk.features.photoframe.data.api.YLPhotoFrameJSON
import li.yapp.sdk.model.api.YLService

class YLPhotoFrameRemoteDataSource(
    private val service: YLService,
    private val externalScope: CoroutineScope,
) {
    /**
     * Without a scope argument, fetches are launched in GlobalScope, so they are not cancelled
     * along with any caller.
     */
    constructor(service: YLService) : this(service, GlobalScope)

    /**
     * 内部で保持しているデータ本体
     * 先頭の null は不要なデータであることを表す
     */
    private val dataState: MutableStateFlow<Result<YLPhotoFrameJSON>?> =
        MutableStateFlow(null)

    /**
     * 本体が更新された場合、本Flowからも更新が流れる
     */
    private val photoFrameFlow: Flow<Result<YLPhotoFrameJSON.Feed>> =
        YLPhotoFrameRemoteDataSourceMapFlow(
            dataState.filterNotNull() // 不要な null は除去する
        )

    fun getPhotoFrameData(): Flow<Result<YLPhotoFrameJSON.Feed>> = photoFrameFlow

    /** 内部データを更新させる */
    fun requestLayout(url: String) {
        // Returns at once; the fetch and the state update happen later, and overlapping calls may
        // finish in any order.
        externalScope.launch {
            val photoFrame = runCatching {
                service.requestPhotoFrameLayout(url)
            }

            photoFrame.getOrNull()?.let { newData ->
                // 更新されているか比較
                if (isUpdateCache(newData)) {
                    dataState.value = Result.success(newData)
                }
            }

            photoFrame.exceptionOrNull()?.let {
                dataState.value = Result.failure(it)
            }
        }
    }

    /** 保持データが無い、失敗している、または署名が異なる場合に true */
    private fun isUpdateCache(newData: YLPhotoFrameJSON): Boolean {
        // With no held value, or a held failure, getOrNull gives null, so the next success is
        // stored whatever its signature.
        val current = dataState.value?.getOrNull() ?: return true
        return current.signature() != newData.signature()
    }

    companion object {
        private val TAG = this::class.java.simpleName
    }
}
