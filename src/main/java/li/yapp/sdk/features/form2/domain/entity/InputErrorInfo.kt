/*
 * Pairs a summary error message with per-component messages, each identified by a key.
 */
package li.yapp.sdk.features.form2.domain.entity

// サマリーエラーメッセージとコンポーネントごとの入力エラーメッセージを保持するクラス
data class InputErrorInfo(
    val summaryMessage: String,
    val messageForInputs: List<Component>
) {
    data class Component(
        val key: String,
        val message: String
    )
}
