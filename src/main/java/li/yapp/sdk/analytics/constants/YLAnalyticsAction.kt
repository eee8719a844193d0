/*
 * Gives each analytics action constant a label string held in value, with blank lines grouping
 * related actions by feature.
 */
package li.yapp.sdk.analytics.constants

enum class YLAnalyticsAction(val value: String) {
    CLOSE("閉じる"),
    NOTIFY("通知"),

    NOTIFY_OPEN("通知開封"),
    NOTIFY_DETAIL("通知詳細"),
    NOTIFY_CLOSE("通知閉じる"),
    HISTORY_OPEN("履歴開封"),
    HISTORY_DETAIL("履歴詳細"),
    ADD_FAVORITE("お気に入り追加"),
    COMPLETE("完了"),
    PRIZE_DISPLAY("特典表示"),
    PRIZE_DETAIL("特典詳細"),
    READ_SUCCESS("読み取り成功"),
    BUTTON_USE("使うボタン"),
    BUTTON_FAVORITE("お気に入りボタン"),

    SHARE("シェア"),
    TAKE_PICTURE("撮影"),
    LIBRARY("ライブラリ"),

    RECOGNITION("認識"),
    TAP("タップ"),
    PIN("ピン"),
    DISPLAY("表示"),
    FAVORITE("お気に入り-"),
    ROUTE("経路"),

    LOGIN("ログイン"),
    RESET_PASSWORD("パスワード再設定"),

    /**
     * Shares its value with TAKE_PICTURE, so value alone cannot tell these two constants apart;
     * use the constant itself where the difference matters.
     */
    RECORD_VIDEO("撮影"),

    NEXT_BUTTON_TAPPED("次へ"),
    PREV_BUTTON_TAPPED("戻る"),
    REGISTER_BUTTON_TAPPED("登録"),
    SKIP_REGISTER_BUTTON_TAPPED("後で登録"),

    NEW_INPUT("新規入力"),
    EDIT_INPUT("編集入力"),

    POINT_CARD2_LINK("リンク")
}
