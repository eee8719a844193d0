/*
 * Builds route items for the More tab and handles its extra reload item. settingItems appends that
 * item in preview builds, and onItemClick recognises it by its title alone.
 */
package li.yapp.sdk.support

import android.content.Context
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.model.YLRouteitem
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.view.helper.YLFragmentNavigator

/**
 * その他タブの項目を作る。プレビュー用ビルド（activation_code が空）では CMS の変更を読み直す項目を足す
 */
object YLPreviewMore {

    fun createRootItem(title: String, iconUrl: String, clss: Class<*>, entry: YLCommonEntry): YLRouteitem {
        return YLRouteitem().apply {
            this.title = title
            this.iconUrl = iconUrl
            this.clss = clss
            this.entry = entry
        }
    }

    /**
     * プレビュー用ビルドでなければ何も足さない。足す項目は fragment を持たず、onItemClick で処理する
     */
    fun settingItems(context: Context, items: MutableList<YLRouteitem>) {
        if (!YLApplication.isPreview(context)) {
            return
        }
        // Only the title is set, with no class or entry, so the item can be identified later only
        // by comparing titles.
        items.add(YLRouteitem().apply { title = context.getString(R.string.preview_reload) })
    }

    fun onItemClick(context: Context, title: String, navigator: YLFragmentNavigator) {
        // Any item whose title equals the reload string triggers this, wherever the item came
        // from. The activity is finished before the app restarts.
        if (title == context.getString(R.string.preview_reload)) {
            navigator.finishActivity()
            YLRouter.restartApp(context)
        }
    }
}
