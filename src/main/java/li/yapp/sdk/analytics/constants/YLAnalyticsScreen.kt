/*
 * Names each screen with two strings: cms, a Japanese display label, and key, a snake_case
 * identifier. YLAnalyticsEventTracking points its events at these constants, reading the page from
 * screen rather than repeating it. Neither string is unique across all entries, so code that maps
 * a string back to a screen may match more than one constant.
 */
package li.yapp.sdk.analytics.constants

enum class YLAnalyticsScreen(val cms: String, val key: String) {
    BIO("バイオ", "bio"),
    BOOK_MASTER("電子書籍（一覧）", "book_master"),
    BOOK_DETAIL("電子書籍（詳細）", "book_detail"),
    BOOK_READER("電子書籍（Reader）", "book_reader"),
    COUPON_MASTER("クーポン（一覧）", "coupon_master"),
    COUPON_DETAIL_BASIC("クーポン（詳細）", "coupon_detail_basic"),
    /**
     * Shares its cms label with COUPON_DETAIL_BASIC and differs only by key; PRODUCT_DETAIL_SWIPE
     * and VIDEO_PLAY below pair with their neighbours the same way.
     */
    COUPON_COUNT_DOWN("クーポン（詳細）", "coupon_countdown"),
    CUSTOM("ウェブビュー", "webview"),
    HOME("ホーム", "home"),
    LEGAL_MASTER("著作権（一覧）", "legal_master"),
    LEGAL_DETAIL("著作権（詳細）", "legal_detail"),
    MUSIC("ミュージック", "music"),
    MUSIC_PLAYER("ミュージックプレイヤー", "music_player"),
    PHOTO_MASTER("フォト（一覧）", "photo_master"),
    PHOTO_DETAIL("フォト（詳細）", "photo_detail"),
    PHOTO_ALBUM("フォト（Album）", "photo_album"),
    PR_MASTER("ニュース（一覧）", "pr_master"),
    PR_DETAIL("ニュース（詳細）", "pr_detail"),
    PRODUCT_MASTER("カタログ（一覧）", "product_master"),
    PRODUCT_DETAIL("カタログ（詳細）", "product_detail"),
    PRODUCT_DETAIL_SWIPE("カタログ（詳細）", "product_detail_swipe"),
    VIDEO_WINDOW("ビデオ", "video_window"),
    VIDEO_PLAY("ビデオ", "video_play"),

    NOTIFICATION("通知", "notification"),

    MORE("その他", "more"),
    INTRO("イントロ", "intro"),
    MY_PAGE("ポイントカード", "my_page"),
    SCROLL_MENU("スクロールメニュー", "scroll_menu"),

    /**
     * FAVORITE, FORM, LOGIN, CAROUSEL, PUSH, HISTORY, GEOFENCE and CHECK_IN all have an empty key,
     * so only cms separates them.
     */
    FAVORITE("お気に入り", ""),
    FORM("フォーム", ""),
    LOGIN("ログイン", ""),
    CAROUSEL("カルーセル", ""),
    STAMP_CARD_DETAIL("スタンプカード", "stamp_card_detail"),
    CODE_READER_START("コードリーダー", "code_reader_start"),
    CODE_READER_HISTORY("コードリーダー（履歴）", "code_reader_history"),
    PUSH("プッシュ通知", ""),
    HISTORY("履歴", ""),
    GEOFENCE("ジオプッシュ", ""),
    PHOTO_FRAME("フォトフレーム", "photo_frame"),
    CHECK_IN("チェックイン", ""),
    AR("AR", "ar"),
    SHOP_MASTER("ショップ（リスト）", "shop_master"),
    SHOP_MAP("ショップ（マップ）", "shop_map"),
    SHOP_DETAIL("ショップ（詳細）", "shop_detail"),
    EC_MASTER("EC（一覧）", "ec_master"),
    EC_DETAIL("EC（詳細）", "ec_detail"),
    AUTH("Y4Bログイン", "y4b_login"),
    POPUP_BIO("ポップアップ（バイオ）", "bio_popup"),
    AR_SNAP("ARスナップ", "ar_snap"),
    FORM2("フォーム2", "form2"),
    POINT_CARD2("ポイントカード2", "pointcard2"),
    ATOM("ATOM", "atom")
}
