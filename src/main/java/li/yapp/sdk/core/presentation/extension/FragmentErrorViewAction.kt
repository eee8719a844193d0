package li.yapp.sdk.core.presentation.extension

/**
 * エラー画面のアクションボタンで行うこと
 */
sealed class FragmentErrorViewAction {

    /** 再読み込み */
    class Reload(val onReload: () -> Unit) : FragmentErrorViewAction()

    /** 前の画面に戻る */
    object BackToTheForward : FragmentErrorViewAction()
}
