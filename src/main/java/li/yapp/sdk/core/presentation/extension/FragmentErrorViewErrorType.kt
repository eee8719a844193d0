package li.yapp.sdk.core.presentation.extension

import androidx.annotation.StringRes
import li.yapp.sdk.R

/**
 * エラーの種類
 *
 */
enum class FragmentErrorViewErrorType(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int
) {

    /**
     * ネットワーク関連のエラー
     */
    NetworkError(
        R.string.fragment_error_view_offline_title,
        R.string.fragment_error_view_offline_message
    ),

    /**
     * サーバーエラー
     */
    ServerError(
        R.string.fragment_error_view_server_error_title,
        R.string.fragment_error_view_server_error_message
    );
}
