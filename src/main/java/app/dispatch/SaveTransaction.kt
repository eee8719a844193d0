/*
 * Packages one deferred call into a Runnable. Each constructor records the kind of call in
 * targetType and stores its three arguments as Any, and run later casts them back and makes that
 * one call. The calls cover media event dispatch for DRM errors, downstream format changes and
 * audio or video input format changes. They also cover saving entries into the barcode, favorite
 * and search histories, answering a web view's federated id request with a script, and delivering
 * a Retrofit response or failure to its callback. Instances share nothing, and the four fields are
 * set once in a constructor and never changed.
 */
package app.dispatch

import android.text.TextUtils
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.io.IOException
import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryLocalDataSource
import li.yapp.sdk.features.favorite.data.YLFavoriteLocalDataSource
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.database.YLBarcodeReaderHistory
import li.yapp.sdk.model.database.YLFavorite
import li.yapp.sdk.model.database.YLSearchBarHistory
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryLocalDataSource
import retrofit2.Response

class SaveTransaction : Runnable {
    /**
     * Only the constructors set this, so each branch of run can rely on target, parameter and
     * condition having the types its constructor took. A mismatch would throw ClassCastException
     * inside run.
     */
    private val targetType: Type
    private val target: Any
    private val parameter: Any
    private val condition: Any

    constructor(target: DrmSessionEventListener.EventDispatcher, parameter: DrmSessionEventListener, condition: Exception) {
        targetType = Type.DRMSESSIONEVENTLISTENER
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    constructor(target: MediaSourceEventListener.EventDispatcher, parameter: MediaSourceEventListener, condition: MediaLoadData) {
        targetType = Type.MEDIASOURCEVENTLISTENER
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    constructor(target: AudioRendererEventListener.EventDispatcher, parameter: Format, condition: DecoderReuseEvaluation) {
        targetType = Type.AUDIORENDEREREVENTLISTENER
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    /**
     * Takes the same Format and DecoderReuseEvaluation as the audio constructor, so only the
     * dispatcher's static type decides which of the two is chosen.
     */
    constructor(target: VideoRendererEventListener.EventDispatcher, parameter: Format, condition: DecoderReuseEvaluation) {
        targetType = Type.VIDEORENDEREREVENTLISTENER
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    constructor(target: YLBarcodeReaderHistoryLocalDataSource, parameter: String, condition: String) {
        this.targetType = Type.YLBARCODEREADERHISTORYLOCALDATASOURCE
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    constructor(target: YLFavoriteLocalDataSource, parameter: String, condition: String) {
        this.targetType = Type.YLFAVORITELOCALDATASOURCE
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    constructor(target: String, parameter: String, condition: YLCustomDetailFragment.MyAndroidInterface) {
        this.targetType = Type.YLMYANDROIDINTERFACE
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    constructor(target: YLSearchBarHistoryLocalDataSource, parameter: String, condition: String) {
        this.targetType = Type.YLSEARCHBARHISTORYLOCALDATASOURCE
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    /**
     * Overload resolution picks between this and the next constructor by the static type of
     * condition: a Throwable gives FAILURE, and a Response gives SUCCESS.
     */
    constructor(target: retrofit2.Call<Any>, parameter: retrofit2.Callback<Any>, condition: Throwable) {
        this.targetType = Type.FAILURE
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }

    constructor(target: retrofit2.Call<Any>, parameter: retrofit2.Callback<Any>, condition: Response<Any>) {
        this.targetType = Type.SUCCESS
        this.target = target
        this.parameter = parameter
        this.condition = condition
    }
    
    override fun run() {
        when(targetType) {
            // windowIndex and mediaPeriodId are read from the dispatcher when run executes, not
            // when this object was built.
            Type.DRMSESSIONEVENTLISTENER -> {
                (parameter as DrmSessionEventListener).onDrmSessionManagerError(
                    (target as DrmSessionEventListener.EventDispatcher).windowIndex, target.mediaPeriodId, condition as Exception
                )
            }
            Type.MEDIASOURCEVENTLISTENER -> {
                (parameter as MediaSourceEventListener).onDownstreamFormatChanged(
                    (target as MediaSourceEventListener.EventDispatcher).windowIndex, target.mediaPeriodId, condition as MediaLoadData
                )
            }
            Type.AUDIORENDEREREVENTLISTENER -> {
                val target: AudioRendererEventListener.EventDispatcher = target as AudioRendererEventListener.EventDispatcher
                // The audio path passes a null evaluation through; the format must be there, as on
                // the video path below.
                val parameter: Format = parameter as Format
                val condition: DecoderReuseEvaluation? = condition as DecoderReuseEvaluation?
                target.inputFormatChanged(parameter, condition)
            }
            Type.VIDEORENDEREREVENTLISTENER -> {
                val target: VideoRendererEventListener.EventDispatcher = target as VideoRendererEventListener.EventDispatcher
                val parameter: Format = parameter as Format
                val condition = condition as DecoderReuseEvaluation
                target.inputFormatChanged(parameter, condition)
            }
            Type.YLBARCODEREADERHISTORYLOCALDATASOURCE -> {
                val target = target as YLBarcodeReaderHistoryLocalDataSource
                val parameter = parameter as String
                val condition = condition as String

                // A row with the same completion and result is deleted before the insert below, so
                // the pair is held only once afterwards.
                val barcodeReaderHistoryRelation = target.relation()
                if (target.isExist(parameter, condition)) {
                    val selector = target.relation().selector().completionEq(parameter).resultEq(condition)
                    val recode: YLBarcodeReaderHistory = selector.first()
                    barcodeReaderHistoryRelation.deleter().idEq(recode.id).execute()
                } else if (target.getRecodeLength(parameter) >= 20) {
                    // The count is asked only for parameter, but the row removed is the first one
                    // the unfiltered selector returns, whatever its completion. With a count of
                    // 20, one delete and one insert leave the total unchanged.
                    val selector = target.relation().selector()
                    barcodeReaderHistoryRelation.deleter().idEq(selector.first().id).execute()
                }
                // Reached on every path, so the pair is always inserted after at most one delete.
                barcodeReaderHistoryRelation.inserter().execute(YLBarcodeReaderHistory(parameter, condition))
            }
            Type.YLFAVORITELOCALDATASOURCE -> {
                val target = target as YLFavoriteLocalDataSource
                val parameter = parameter as String
                val condition = condition as String

                // blockingGet holds the calling thread until exists emits, so this branch waits
                // for the lookup to finish.
                val exist = target.exists(parameter).blockingGet() as Boolean
                if (exist) {
                    // An existing favorite keeps its row: updatedAt is overwritten with condition,
                    // and entryId is set to the value it already has.
                    target.orma.relationOfYLFavorite()
                        .updater()
                        .entryIdEq(parameter)
                        .entryId(parameter)
                        .updatedAt(condition)
                        .execute()
                } else {
                    // Reached only when no row matches parameter, so each entry id gets one row
                    // through this path.
                    target.orma.relationOfYLFavorite()
                        .inserter()
                        .execute(YLFavorite(parameter, condition))
                }
            }
            Type.YLMYANDROIDINTERFACE -> {
                // target is the id placed in the script and parameter is the key echoed back. Both
                // go through escapeJsString before they sit inside double-quoted script literals.
                target as String
                val parameter = parameter as String
                condition as YLCustomDetailFragment.MyAndroidInterface

                val jsParameter = escapeJsString(parameter)
                val jsTarget = escapeJsString(target)
                // An empty target adds a third argument, a not-found message naming the key. The
                // empty string is still passed as the second argument.
                val code = if (TextUtils.isEmpty(target)) {
                    "javascript:Yappli.federatedIdCallback(\"$jsParameter\", \"$jsTarget\", \"not found federated id with key: $jsParameter\");"
                } else {
                    "javascript:Yappli.federatedIdCallback(\"$jsParameter\", \"$jsTarget\");"
                }

                // Android requires WebView methods to be called on the thread that owns the
                // WebView, so run must execute on that thread for this branch.
                condition.webView.loadUrl(code)
            }
            Type.YLSEARCHBARHISTORYLOCALDATASOURCE -> {
                val target = (target as YLSearchBarHistoryLocalDataSource)
                val parameter = parameter as String
                val condition = condition as String
                val searchBarHistoryRelation = target.searchBarHistoryRelation()
                // Matches on both url and keyword, so the same keyword under another url counts as
                // a different entry and is kept.
                if (!target.searchBarHistoryRelation().selector().urlEq(parameter).keywordEq(condition).isEmpty()) {
                    val selector = target.searchBarHistoryRelation().selector().urlEq(parameter).keywordEq(condition)
                    val recode: YLSearchBarHistory = selector.first()
                    searchBarHistoryRelation.deleter().idEq(recode.id).execute()
                } else {
                    // The count covers only rows with this url, but the row deleted below is the
                    // first of the whole relation. For example, 20 rows for one url trigger one
                    // delete, and the insert then adds one back.
                    val searchBarHistoryList = target.searchBarHistoryRelation().urlEq(parameter)
                    if (searchBarHistoryList.toList().size >= 20) {
                        val selector = target.searchBarHistoryRelation().selector()
                        val recode: YLSearchBarHistory = selector.first()
                        searchBarHistoryRelation.deleter().idEq(recode.id).execute()
                    }
                }

                // Always runs, so after the branch above the new url and keyword pair is inserted
                // exactly once.
                searchBarHistoryRelation.inserter().execute(YLSearchBarHistory(parameter, condition))
            }
            Type.SUCCESS -> {
                val target = target as retrofit2.Call<Any>
                val condition: Response<Any> = condition as Response<Any>
                val callback: retrofit2.Callback<Any> = parameter as retrofit2.Callback<Any>
                // When the call was canceled, the callback gets onFailure with
                // IOException("Canceled") even though a response arrived.
                if (target.isCanceled) {
                    callback.onFailure(target, IOException("Canceled"))
                } else {
                    // The response is handed on unchanged whatever its HTTP status, so the
                    // callback has to check success itself.
                    callback.onResponse(target, condition)
                }
            }
            Type.FAILURE -> {
                val target = target as retrofit2.Call<Any>
                val condition: Throwable = condition as Throwable
                val callback: retrofit2.Callback<Any> = parameter as retrofit2.Callback<Any>
                // condition goes to onFailure unchanged, with no cancel check, unlike the SUCCESS
                // branch.
                callback.onFailure(target, condition)
            }
        }
    }

    private fun escapeJsString(value: String): String {
        val builder = StringBuilder(value.length)
        for (c in value) {
            if (c == '"' || c == '\\' || c == '\'' || c == '<' || c == '>' || c == '%' || c == '&' ||
                c.code < 0x20 || c == '\u2028' || c == '\u2029') {
                // A Char code is below 0x10000, so toString(16) yields at most four lowercase hex
                // digits, and padStart only adds leading zeros, as in 0xa becoming 000a.
                builder.append("\\u").append(c.code.toString(16).padStart(4, '0'))
            } else {
                builder.append(c)
            }
        }
        return builder.toString()
    }

    /**
     * One constant per constructor. SUCCESS and FAILURE share the call and callback types and
     * differ only in what condition holds.
     */
    enum class Type {
        DRMSESSIONEVENTLISTENER,
        MEDIASOURCEVENTLISTENER,
        AUDIORENDEREREVENTLISTENER,
        VIDEORENDEREREVENTLISTENER,
        YLBARCODEREADERHISTORYLOCALDATASOURCE,
        YLFAVORITELOCALDATASOURCE,
        YLMYANDROIDINTERFACE,
        YLSEARCHBARHISTORYLOCALDATASOURCE,
        SUCCESS,
        FAILURE
    }
}
