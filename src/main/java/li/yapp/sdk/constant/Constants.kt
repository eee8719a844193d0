/*
 * Holds shared constants: cache directory names and size limits, playback volumes per cache type,
 * delays, a time zone ID, and shared directory names. It also holds keys for colors, dimensions
 * and images, default tab bar colors, Lottie asset file names and API names. All values are
 * compile-time constants and the class holds no state.
 */
package li.yapp.sdk.constant

/**
 * Silences unused-symbol warnings for the whole class.
 */
@Suppress("unused")
class Constants {
    companion object {
        /**
         * The trailing L makes the last multiplication Long: 100 * 1024 * 1024 = 104,857,600
         * bytes.
         */
        const val MAX_SIZE_VIDEO_CACHE_FILE = 100 * 1024 * 1024L       // VIDEOのキャッシュファイル1つあたりの最大サイズ(100MB)
        /**
         * 1024 * 1024 * 1024 = 1,073,741,824 bytes.
         */
        const val MAX_SIZE_VIDEO_CACHE_DIR = 1024 * 1024 * 1024L       // VIDEOのキャッシュチル全体の最大サイズ(1GB)
        const val CACHE_DIR_TMP = "tmp"
        const val CACHE_DIR_VIDEO_ROOT = "video"
        const val CACHE_DIR_VIDEO = "video_cache"
        const val CACHE_DIR_AUTH_VIDEO = "login_video_cache"
        const val CACHE_DIR_AR_VIDEO = "ar_video_cache"
        const val CACHE_DIR_POINT_CARD_VIDEO = "point_card_video_cache"
        const val CACHE_DIR_API_REQUEST = "request_cache"
        const val CACHE_DIR_MUSIC = "music_cache"

        const val VOLUME_VIDEO = 0.0f
        const val VOLUME_AUTH_VIDEO = 0.0f
        const val VOLUME_AR_VIDEO = 1.0f
        const val VOLUME_POINT_CARD_VIDEO = 0.0f
        const val VOLUME_MUSIC = 1.0f

        /**
         * An IANA zone ID, usable with TimeZone.getTimeZone or ZoneId.of.
         */
        const val TIME_ZONE_ID_JAPAN = "Asia/Tokyo"

        const val DELAY_MILLIS_500 = 500L
        const val DELAY_MILLIS_1000 = 1000L
        const val DELAY_MILLIS_1500 = 1500L

        //files
        const val DIRECTORY_SHARED_IMAGES = "images"
        const val DIRECTORY_SHARED_VIDEOS = "videos"

        const val DEBUG_CHECKBOX_KEY = "debug_use_request_cache_only"

        //color
        const val COLOR_KEY_TABBAR_SELECTED_ITEM_TITLE= "tabbar-selected-item-title-color"
        const val COLOR_KEY_TABBAR_TITLE = "tabbar-title-color"
        const val COLOR_KEY_TABLEVIEW_BACKGROUND = "tableview-background-color"
        const val COLOR_KEY_TABBAR_TINT = "tabbar-tint-color"
        const val COLOR_KEY_NAVIGATION_BAR_IMAGE_BACKGROUND = "navigationbar-background"
        const val COLOR_KEY_NAVIGATION_BAR_IMAGE_TITLE = "navigationbar-title"
        const val COLOR_KEY_NAVIGATION_BAR_BACKGROUND = "navigationbar-background-color"
        const val COLOR_KEY_NAVIGATION_BAR_TITLE_SHADOW = "navigationbar-title-shadow-color"
        const val COLOR_KEY_NAVIGATION_BAR_TITLE = "navigationbar-title-color"
        const val COLOR_KEY_NAVIGATION_BAR_ITEM_TITLE = "navigationbar-back-item-title-color"
        const val COLOR_KEY_LIST_TITLE = "tableviewcell-text-color"
        const val COLOR_KEY_LIST_BODY = "tableviewcell-detailtext-color"
        const val COLOR_KEY_LIST_BACKGROUND = "tableviewcell-background-color"
        const val COLOR_KEY_LIST_ACCESSORY = "tableviewcell-accessorytext-color"
        const val COLOR_KEY_LIST_BORDER = "tableviewcell-border-color"

        /**
         * Colors in "#RRGGBB" form, which android.graphics.Color.parseColor accepts.
         */
        const val COLOR_TABBAR_TITLE = "#c0c0c0"
        const val COLOR_TABBAR_TINT = "#111111"
        const val COLOR_TABBAR_SELECTED_IMAGE_TITLE = "#007aff"

        //dimen
        const val DIMEN_KEY_LIST_BORDER_HEIGHT = "tableviewcell-margin"

        //image
        const val IMAGE_KEY_BACKGROUND = "tableview-background"

        //lottie
        const val LOTTIE_HEART_ON = "lottie_heart_on.json"
        const val LOTTIE_HEART_OFF = "lottie_heart_off.json"
    }

    /**
     * API name strings grouped apart from the companion constants.
     */
    object ApiName {
        const val CUSTOM = "custom"
        const val POINT_CARD2 = "pointcard2"
    }
}
