/*
 * Runnable that does one of two jobs, chosen by its constructor. Kind 0 shows an alert whose OK
 * button redirects through ClickActionListener. Kind 1 records a search-history entry. The same
 * fields serve both cases, so their meaning depends on kind. In the history case firstArg is the
 * url, secondArg the title, fourthArg the image URL and thirdArg an optional string. The history
 * job reads and writes the data source directly, on whatever thread calls run.
 */
package app.callbacks2

import android.app.AlertDialog
import android.content.Context
import li.yapp.sdk.features.news.data.YLPrSearchHistoryLocalDataSource
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory
import li.yapp.sdk.model.YLRedirectConfig

class SearchHistoryRunnable : Runnable {
    private val kind: Int
    private val target: Any
    private val firstArg: String
    private val secondArg: String
    private val fourthArg: String
    private val thirdArg: Any?

    constructor(context: Context, alertDialogTitle: String, alertDialogMessage: String, config: YLRedirectConfig, finalNextLink: String) {
        this.kind = 0
        this.target = context
        this.firstArg = alertDialogTitle
        this.secondArg = alertDialogMessage
        this.thirdArg = config
        this.fourthArg = finalNextLink
    }
    constructor(dataSource: YLPrSearchHistoryLocalDataSource, url: String, title: String, imageURL: String, thirdArgString: String?) {
        this.kind = 1
        this.target = dataSource
        this.firstArg = url
        this.secondArg = title
        this.fourthArg = imageURL
        this.thirdArg = thirdArgString
    }

    override fun run() {
        when (kind) {
        0 -> {
        // With cancelable false, back presses and outside taps do not close the dialog, so the OK
        // button with its redirect is the way out.
        AlertDialog.Builder(this.target as Context)
                .setTitle(this.firstArg)
                .setMessage(this.secondArg)
                .setPositiveButton("OK", ClickActionListener( this.thirdArg as YLRedirectConfig, this.fourthArg))
                .setCancelable(false)
                .create()
                .show()
    }
        else -> {
            val dataSource = this.target as YLPrSearchHistoryLocalDataSource
            val relation = dataSource.relation()
            //同じ url&title のデータが既に存在する場合、該当データを削除する
            if (dataSource.relation().selector().urlEq(firstArg).titleEq(secondArg).isEmpty().not()) {
                // A matching url-and-title row is deleted here and written again by the insert
                // below, so a repeated search leaves one fresh row instead of two. The cap check
                // is skipped because the count does not grow.
                relation.deleter().idEq(dataSource.relation().selector().urlEq(firstArg).titleEq(secondArg).first().id).execute()
            } else {
                // Only rows with this url count toward the 20-row cap, and the row deleted is
                // this url's first row.
                val searchHistoryList = dataSource.relation().urlEq(firstArg).toList()
                // 20件以上ある場合は先頭のデータを削除する
                if (searchHistoryList.size >= 20) {
                    // Example: with 20 rows for this url, one is removed here and one inserted
                    // below, so the count stays at 20.
                    relation.deleter().idEq(dataSource.relation().selector().urlEq(firstArg).first().id).execute()
                }
            }
            //データを追加
            relation.inserter().execute(YLPrSearchHistory(firstArg, secondArg, fourthArg, this.thirdArg as String?))
        }
        }
    }
}
