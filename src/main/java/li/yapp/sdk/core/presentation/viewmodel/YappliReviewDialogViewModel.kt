/*
 * Drives a review dialog. state moves from Initial to Sending then Sent, or to Cancel or Close,
 * and isLoading follows Sending. starCount keeps the rating last set by the user. Sends run
 * through ReviewUseCase in viewModelScope.
 */
package li.yapp.sdk.core.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import li.yapp.sdk.core.domain.usecase.ReviewUseCase

internal class YappliReviewDialogViewModel(
    private val reviewUseCase: ReviewUseCase
) : ViewModel() {
    /**
     * Mutable flows stay private; observers get read-only views.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Initial)
    val state: StateFlow<State> = mutableState
    private val mutableStarCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val starCount: StateFlow<Int> = mutableStarCount

    // 送信中はローディング表示するため
    val isLoading: Flow<Boolean> = state.map { it is State.Sending }

    // ×を押したときの処理。そのまま閉じる
    fun closeReview() {
        mutableState.value = State.Close
    }

    // レビューを作成しない を押したときの処理
    fun cancelReview() {
        // Cancel is set only after the no-answer send returns.
        viewModelScope.launch {
            reviewUseCase.sendReviewWithNonAnswer()
            mutableState.value = State.Cancel
        }
    }

    /**
     * Only user changes count, so rating 3.5 gives 3; set by code, it is ignored.
     */
    fun updateStarCount(upperCount: Float, fromUser: Boolean) {
        if (fromUser) mutableStarCount.value = upperCount.toInt()
    }

    fun sendReview() {
        // A second tap while Sending returns, so only one send runs at a time.
        if (state.value == State.Sending) return
        mutableState.value = State.Sending
        viewModelScope.launch {
            // Sends the count as it stands here: 0 if the user never rated.
            reviewUseCase.sendReview(mutableStarCount.value)
            mutableState.value = State.Sent
        }
    }

    internal sealed class State {
        object Initial: State()
        object Cancel: State()
        object Sending : State()
        object Sent : State()
        object Close: State()
        class Error(errorMessage: String) : State()
    }
}
