package li.yapp.sdk.core.presentation.extension

/**
 * ネットワーク警告のSnackbarを出している先。アプリ全体で一つだけ持つ。
 */
enum class SnackbarWarningTarget {
    /** 出していない */
    NONE,

    /** タブバー(アプリ全体) */
    TAB_BAR,

    /** 親のFragment */
    PARENT_FRAGMENT,

    /** 子のFragment */
    CHILD_FRAGMENT
}
