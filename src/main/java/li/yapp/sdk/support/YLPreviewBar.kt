/*
 * In preview builds only, adds a text button to the navigation bar's right container; tapping it
 * restarts the app through YLRouter.
 */
package li.yapp.sdk.support

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.databinding.NavigationBarBinding

/**
 * プレビュー用ビルド（activation_code が空）のナビゲーションバーに、CMS の変更を読み直すためのデバッグボタンを置く
 */
object YLPreviewBar {

    /**
     * プレビュー用ビルドでなければ何もしない
     */
    fun settingDebugButton(activity: FragmentActivity, binding: NavigationBarBinding, buttonColor: Int) {
        if (!YLApplication.isPreview(activity)) {
            return
        }
        val button = TextView(activity).apply {
            text = activity.getString(R.string.preview_reload)
            setTextColor(buttonColor)
            setOnClickListener { YLRouter.restartApp(activity) }
        }
        // Each call adds another button and nothing removes the earlier one, so two calls on the
        // same binding show two buttons.
        binding.rightContainer.addView(button)
    }
}
