/*
 * Lists trackable UI events, each tied to the YLAnalyticsScreen it happens on and to a snake_case
 * key of its own. The key is written out per constant rather than built from the screen's key, so
 * the two can differ: COUPON_DETAIL_TAP sits on a screen keyed coupon_detail_basic but reports
 * coupon_detail_tap. Several screens carry more than one event, and the Japanese comments group
 * the constants by feature. Every key in the list is distinct.
 */
package li.yapp.sdk.analytics.constants

/**
 * Each key is a literal, and screen only points at the entry whose own cms and key describe the
 * page, so changing a screen key leaves these event keys as they are.
 */
enum class YLAnalyticsEventTracking(
    val screen: YLAnalyticsScreen,
    val key: String
) {
    /* 電子書籍 */
    BOOK_DETAIL_READ(YLAnalyticsScreen.BOOK_DETAIL, "book_detail_read"),   //電子書籍詳細 - 読む
    BOOK_DETAIL_BUY(YLAnalyticsScreen.BOOK_DETAIL, "book_detail_buy"),     //電子書籍詳細 - 購入
    BOOK_READER_SHARE(YLAnalyticsScreen.BOOK_READER, "book_reader_share"),  //電子書籍Reader - 共有
    BOOK_READER_BUY(YLAnalyticsScreen.BOOK_READER, "book_reader_buy"),      //電子書籍Reader - 購入

    /* クーポン */
    COUPON_MASTER_FAVORITE(YLAnalyticsScreen.COUPON_MASTER, "coupon_master_favorite"),        //クーポン一覧 - お気に入り追加
    COUPON_DETAIL_TAP(YLAnalyticsScreen.COUPON_DETAIL_BASIC, "coupon_detail_tap"),        //クーポン詳細 - タップ
    COUPON_DETAIL_SWIPE(YLAnalyticsScreen.COUPON_DETAIL_BASIC, "coupon_detail_swipe"),      //クーポン詳細 - スワイプ
    COUPON_DETAIL_FAVORITE(YLAnalyticsScreen.COUPON_DETAIL_BASIC, "coupon_detail_favorite"),   //クーポン詳細 - お気に入り追加

    /* ミュージック */
    MUSIC_PLAYER(YLAnalyticsScreen.MUSIC_PLAYER, "music_player"),                   //音再生

    /* フォト */
    PHOTO_DETAIL(YLAnalyticsScreen.PHOTO_DETAIL, "photo_detail"),               //フォト詳細

    /* カタログ */
    PRODUCT_DETAIL_ACTION_TAP(YLAnalyticsScreen.PRODUCT_DETAIL, "product_detail_actiontap"),    //カタログ詳細 - アクションタップ
    PRODUCT_DETAIL_CALL(YLAnalyticsScreen.PRODUCT_DETAIL, "product_detail_call"),          //カタログ詳細 - 電話
    PRODUCT_DETAIL_INFO_TAP(YLAnalyticsScreen.PRODUCT_DETAIL, "product_detail_infotap"),       //カタログ詳細 - インフォタップ
    PRODUCT_DETAIL_OTHER_TAP(YLAnalyticsScreen.PRODUCT_DETAIL, "product_detail_othertap"),      //カタログ詳細 - その他

    /* 通知 */
    NOTIFICATION(YLAnalyticsScreen.NOTIFICATION, "notification"),               //通知・履歴開封詳細

    /* スタンプカード */
    STAMP_CARD_COMPLETE(YLAnalyticsScreen.STAMP_CARD_DETAIL, "stamp_card_complete"),
    /**
     * Stamp card keys start with stamp_card rather than the screen's stamp_card_detail key,
     * another case where event key and screen key diverge.
     */
    STAMP_CARD_INCENTIVE(YLAnalyticsScreen.STAMP_CARD_DETAIL, "stamp_card_incentive"),
    STAMP_CARD_RECEIPT(YLAnalyticsScreen.STAMP_CARD_DETAIL, "stamp_card_receipt"),

    /* コードリーダー */
    CODE_READER_READ(YLAnalyticsScreen.CODE_READER_START, "code_reader_read"),

    /* プッシュ通知 */
    PUSH_DIALOG(YLAnalyticsScreen.PUSH, "push_dialog"),
    /**
     * The PUSH screen's key is empty, as are the keys of the HISTORY, GEOFENCE and CHECK_IN
     * screens used below, so these events carry their only key text here.
     */
    PUSH_NOTIF_CENTER(YLAnalyticsScreen.PUSH, "push_notifcenter"),
    PUSH_DIALOG_CLOSE(YLAnalyticsScreen.PUSH, "push_dialog_close"),
    PUSH_TAP_DETAIL(YLAnalyticsScreen.PUSH, "push_tap_detail"),

    /* 履歴 */
    HISTORY(YLAnalyticsScreen.HISTORY, "history"),

    /* ジオフェンス */
    GEOFENCE_OPEN(YLAnalyticsScreen.GEOFENCE, "geofence_open"),
    GEOFENCE_SEND(YLAnalyticsScreen.GEOFENCE, "geofence_send"),

    /* フォトフレーム */
    PHOTO_FRAME_TAKE_PICTURE(YLAnalyticsScreen.PHOTO_FRAME, "photo_frame_take_picture"),
    /**
     * Photo frame keys take the photo_frame screen key as their prefix.
     */
    PHOTO_FRAME_LIBRARY(YLAnalyticsScreen.PHOTO_FRAME, "photo_frame_library"),
    PHOTO_FRAME_SHARE(YLAnalyticsScreen.PHOTO_FRAME, "photo_frame_share"),

    /* チェックイン */
    CHECK_IN(YLAnalyticsScreen.CHECK_IN, "check_in"),

    /* AR */
    AR_RECOGNITION(YLAnalyticsScreen.AR, "ar_recognition"),
    AR_TAP(YLAnalyticsScreen.AR, "ar_tap"),

    /* ショップ */
    SHOP_FAVORITE(YLAnalyticsScreen.SHOP_MAP, "shop_favorite"),

    /* EC詳細 */
    EC_IMAGE_EXPAND(YLAnalyticsScreen.EC_DETAIL, "ec_detail_image_expand"),
    /**
     * The constant names drop the detail part, but each key keeps the full ec_detail prefix of the
     * EC_DETAIL screen key.
     */
    EC_COLOR_CHANGE(YLAnalyticsScreen.EC_DETAIL, "ec_detail_color_change"),
    EC_SIZE_CHANGE(YLAnalyticsScreen.EC_DETAIL, "ec_detail_size_change"),
    EC_ADD_CART(YLAnalyticsScreen.EC_DETAIL, "ec_detail_add_cart"),
    EC_MOVE_CART(YLAnalyticsScreen.EC_DETAIL, "ec_detail_move_cart"),

    // Y4Bログイン
    AUTH_LOGIN(YLAnalyticsScreen.AUTH, "y4b_login_go"),
    /**
     * Both login keys extend the AUTH screen key y4b_login, while the constant names use AUTH.
     */
    AUTH_RESET_PASSWORD(YLAnalyticsScreen.AUTH, "y4b_login_password_reset"),

    /* ARスナップ */
    AR_SNAP_RECORD_VIDEO(YLAnalyticsScreen.AR_SNAP, "ar_snap_record_video"),
    AR_SNAP_SHARE(YLAnalyticsScreen.AR_SNAP, "ar_snap_share"),

    /* フォーム2 */
    FORM2(YLAnalyticsScreen.FORM2, "form2"),

    //ポイントカード2
    POINT_CARD2_LINK(YLAnalyticsScreen.POINT_CARD2, "pointcard2_link"),

    //ATOM
    ATOM(YLAnalyticsScreen.ATOM, "atom"),

    //クーポン詳細
    COUPON_DETAIL_WEB_LINK_TAP(YLAnalyticsScreen.COUPON_DETAIL_BASIC, "coupon_detail_link"),       //クーポン詳細 - webLinkタップ時
}
