/*
 * Turns a list of bio JSON entries into display cells and lays them out in rows whose width
 * fractions add up to at most 1. buildCellList walks the entries once, keeping a running width sum
 * and the cells of the current row. When an entry would overflow the row, the finished row may be
 * rescaled before a new row starts. Each entry becomes a search bar, carousel, divided or normal
 * cell, or is skipped, and a shared callback is attached when it implements the interface that
 * cell type expects. makeCommonList and makePrList differ only in the cell built for entries with
 * a partial primary column.
 */
package li.yapp.sdk.features.telretor.data

import android.content.Context
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository
import li.yapp.sdk.util.YLWindowUtil

object YLBioEntityParser {

    /**
     * バイオエントリリストから共通のリストを生成
     * @param context Android Context
     * @param entryList バイオエントリデータのリスト
     * @param searchBarHistoryRepository 検索バー履歴リポジトリ
     * @param callback オプショナルなコールバック
     * @param cellCreator 特定のセルを生成する関数（ジェネリックなインターフェース実装用）
     * @return セルリスト
     */
    fun buildCellList(
        context: Context,
        entryList: List<YLBioJSON.Entry>,
        searchBarHistoryRepository: YLSearchBarHistoryRepository,
        callback: YLBioCallback?,
        cellCreator: (Context, YLBioJSON.Entry) -> YLBioCell
    ): List<YLBioCell> {
        var widthFractionSum = 0.0f
        val cellList = ArrayList<YLBioCell>()
        var columnEntryList = ArrayList<YLBioCell>()

        // エントリを処理
        entryList.forEach { entry ->
            // entryのカテゴリ外観設定を処理
            entry.getCategoryAppearance(context)

            // エントリ内部のエントリを処理
            entry.entry?.forEach { innerEntry ->
                innerEntry.getCategoryAppearance(context)
            }

            // An entry without appearance counts as zero width, so it never opens a new row.
            val entryWidthFraction = entry.categoryAppearance?.width_fraction ?: 0.0f

            // 幅の合計が1を超える場合に新しい列を開始
            if (widthFractionSum + entryWidthFraction > 1.0f) {
                // 残りの隙間が要素数ピクセル未満の場合、widthFractionを再計算
                val widthFractionSumPerColumn = columnEntryList.map { it.widthFraction }.sum()
                val deviceWidth = YLWindowUtil.getApplicationDisplayWidth(context)
                val gap = (1.0f - widthFractionSumPerColumn) * deviceWidth
                val itemCount = columnEntryList.size
                if (gap < itemCount) {
                    columnEntryList.forEach { columnEntry ->
                        columnEntry.widthFraction = columnEntry.widthFraction / widthFractionSum
                    }
                }
                columnEntryList = ArrayList()
                widthFractionSum = 0.0f
            }

            // Added after the overflow check, so an overflowing entry becomes the first width of
            // the new row.
            widthFractionSum += entryWidthFraction

            val primaryColumnWidthFraction = entry.categoryAppearance?.primary_column_width_fraction ?: 1.0f
            // Branch order matters: a search bar wins, then horizontal-scroll, and a fraction of 0
            // or below falls through to the normal cell.
            val cell: YLBioCell? = when {
                entry.isSearchBar() -> YLBioSearchBarCell.create(context, entry, searchBarHistoryRepository)
                entry.cell_type == "horizontal-scroll" -> {
                    when {
                        // A carousel needs at least one valid inner entry; otherwise the result is
                        // null and the entry is dropped, though its width stays in the row sum.
                        entry.entry.isNotEmpty() && entry.entry.any { it.isValid() } -> YLBioCarouselCell.create(context, entry, searchBarHistoryRepository)
                        else -> null
                    }
                }
                0.0f < primaryColumnWidthFraction && primaryColumnWidthFraction < 1.0f -> {
                    // プライマリ幅を考慮した特定のセルを作成
                    cellCreator(context, entry)
                }
                primaryColumnWidthFraction >= 1.0f -> {
                    // 通常のセルを作成
                    YLBioNormalCell.create(context, entry)
                }
                else -> {
                    // デフォルトのセルを作成
                    YLBioNormalCell.create(context, entry)
                }
            }

            // Only non-null cells join the current row and the output. Both lists hold the same
            // objects, so rescaling a row changes the returned cells.
            cell?.let {
                // オプショナルなコールバックが提供された場合、セルに適用
                callback?.let { cb ->
                    when (it) {
                        is YLBioNormalCell -> {
                            if (cb is YLBioNormalCell.YLBioNormalViewModelCallback) {
                                it.callback = cb
                            }
                        }
                        is YLBioSearchBarCell -> {
                            if (cb is YLBioSearchBarCell.YLBioSearchBarViewModelCallback) {
                                it.callback = cb
                            }
                        }
                        is YLBioDividedCell -> {
                            if (cb is YLBioDividedCell.YLBioDividedViewModelCallback) {
                                it.callback = cb
                            }
                        }
                        is YLBioPrDividedCell -> {
                            if (cb is YLBioPrDividedCell.YLBioDividedViewModelCallback) {
                                it.callback = cb
                            }
                        }
                        is YLBioCarouselCell -> {
                            if (cb is YLBioCarouselCell.YLBioCarouselViewModelCallback) {
                                it.callback = cb
                            }
                        }
                    }
                }

                columnEntryList.add(it)
                cellList.add(it)
            }
        }

        return cellList
    }

    /**
     * 共通のリストを生成
     */
    fun makeCommonList(
        context: Context,
        entryList: List<YLBioJSON.Entry>,
        searchBarHistoryRepository: YLSearchBarHistoryRepository,
        callback: YLBioCallback? = null
    ): List<YLBioCell> {
        return buildCellList(context, entryList, searchBarHistoryRepository, callback) { ctx, entry ->
            YLBioDividedCell.create(ctx, entry)
        }
    }

    /**
     * PRセル付きのリストを生成
     */
    fun makePrList(
        context: Context,
        entryList: List<YLBioJSON.Entry>,
        searchBarHistoryRepository: YLSearchBarHistoryRepository,
        callback: YLBioCallback
    ): List<YLBioCell> {
        return buildCellList(context, entryList, searchBarHistoryRepository, callback) { ctx, entry ->
            YLBioPrDividedCell.create(ctx, entry)
        }
    }
}
