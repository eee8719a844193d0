/*
 * Loads PDF book pages through the use case in viewModelScope and publishes progress as a State
 * flow: Prepared, then Loading, then Loaded or Error. A successful load also sends screen tracking
 * with the data's title and id. The public state is a read-only view of the same flow. Each
 * loadData call launches its own coroutine, so with overlapping calls the state reflects whichever
 * finishes last.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.ebook.domain.entity.YLPdfData
import li.yapp.sdk.features.ebook.domain.usecase.YLPdfReaderUseCase

class YLPdfReaderViewModel(
    application: Application,
    private val useCase: YLPdfReaderUseCase,
) : AndroidViewModel(application) {

    /**
     * 内部の状態です。外からは直接触れない非公開の状態です
     */
    private val mutableState = MutableStateFlow<State>(value = State.Prepared)

    /**
     * ViewModelから内部に持っている状態を取り出すための、公開用のStateFlow
     */
    val state = mutableState as StateFlow<State>

    /**
     * 画面の状態です
     */
    sealed class State {
        /** 準備状態です。まだloadDataによるデータ取得が行われていません */
        object Prepared : State()

        /** 読込中です。情報の読込が行われています */
        object Loading : State()

        /** 読込完了状態です。結果データが格納されています */
        data class Loaded(
            val data: YLPdfData,
        ) : State()

        /** エラー状態です */
        data class Error(
            val exception: Throwable,
        ) : State()
    }

    fun loadData(url: String) {
        viewModelScope.launch {
            // Set before the suspending request so observers can show progress while it runs.
            mutableState.value = State.Loading

            // The request's result is mapped to the next state, and that state is written once
            // after the branch.
            val newState = when (val r = useCase.requestBookPages(url)) {
                is DataResult.Success -> {
                    // Tracking is sent only on success, before the state changes to Loaded.
                    val data = r.data
                    // スクリーントラッキング送信
                    YLAnalytics.sendScreenTrackingForBookReader(
                        getApplication(),
                        data.title,
                        data.id,
                    )
                    State.Loaded(data)
                }
                is DataResult.Failure -> {
                    // The throwable is kept in the state so the UI can decide how to present the
                    // failure.
                    State.Error(r.throwable)
                }
            }

            mutableState.value = newState
        }
    }
}
