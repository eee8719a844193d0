/*
 * Builds YLMusicData for the music screen by fetching the feed through the repository and turning
 * each entry into a numbered YLMusicCell. It also assembles colors from the application design
 * config and fixed defaults into design configs for the view model and for the cells. Colors
 * missing from the config resolve to transparent.
 */
package li.yapp.sdk.features.music.domain.usecase

import android.graphics.Color
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.music.data.YLMusicRepository
import li.yapp.sdk.features.music.domain.model.YLMusicCell
import li.yapp.sdk.features.music.domain.model.YLMusicData
import li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel

class YLMusicUseCase(
    val application:YLApplication,
    val repository: YLMusicRepository
){
    /**
     * Looks up a hex color string by key. When alpha is below 1, the two hex digits after '#' are
     * replaced by the alpha byte: alpha 0.5 with '#FF112233' gives (255*0.5).toInt()=127, so
     * '#7f112233'.
     */
    private fun resolveColor(key:String, alpha:Float = 1f):Int{
        return applicationDesignConfig[key]?.let{
            // Color.parseした時に#AARRGGBB形式だと期待するので変換
            // Alpha値がある場合はapplicationDesignConfigのalpha値は無視
            val colorStr = if(alpha == 1f){ it }
            else "#" + (255 * alpha).toInt().toString(16) + it.substring(3, it.length)
            return Color.parseColor(colorStr)
        } ?: Color.TRANSPARENT
    }

    /**
     * Read lazily on the first resolveColor call. A null config becomes an empty map, so every key
     * falls back to transparent.
     */
    private val applicationDesignConfig by lazy { application.config ?: mapOf() }

    suspend fun getMusicData(url:String, useLocalMusic:Boolean):YLMusicData{
        val response = repository.getMusicJSON(url, mapOf(), useLocalMusic)
        val feed = response.feed
        val cellList = arrayListOf<YLMusicCell>()
        val tableViewBackgroundColor = resolveColor("tableview-background-color")
        val tableViewCellBackgroundColor = resolveColor("tableviewcell-background-color")
        val tableViewCellTextColor = resolveColor("tableviewcell-text-color")
        val borderColor = resolveColor("tableviewcell-border-color")
        val marqueeTextColor = Color.parseColor("#FFFFFFFF")
        val marqueeBackgroundColor = Color.parseColor("#66000000")
        val nextTextColor = Color.parseColor("#FF777777")
        val beforeTextColor = Color.parseColor("#FF555555")
        val sliderBackgroundColor = Color.parseColor("#FFEEEEEE")
        val sliderThumbColor = Color.parseColor("#FFA4A4A4")
        val sliderProgressColor = Color.parseColor("#FFDDDDDD")

        // Arguments are positional and must follow the DesignConfig constructor order, since all
        // are Int and a swap would still compile.
        val musicConfig = YLMusicViewModel.DesignConfig(
            tableViewBackgroundColor, marqueeTextColor, marqueeBackgroundColor, tableViewCellBackgroundColor,
            marqueeTextColor, marqueeTextColor, borderColor, marqueeTextColor,
            marqueeTextColor, nextTextColor, beforeTextColor, sliderBackgroundColor,
            marqueeTextColor, marqueeTextColor, marqueeTextColor, marqueeTextColor,
            marqueeTextColor, tableViewCellBackgroundColor, tableViewCellTextColor, tableViewCellTextColor,
            tableViewCellTextColor, tableViewCellTextColor, sliderThumbColor, sliderProgressColor
        )

        val musicCellConfig = YLMusicCell.DesignConfig(Color.TRANSPARENT , tableViewCellTextColor, tableViewCellTextColor)

        // The displayed number is one-based while index stays zero-based. link[0] requires every
        // entry to have at least one link.
        feed.entry.forEachIndexed { index, musicCell ->
            cellList.add(YLMusicCell(index,  "${index + 1}.", musicCell.title,  musicCell.contentImageUrl,  musicCell.link[0], musicCellConfig))
        }

        return YLMusicData(
            response.feed.id,
            response.feed.title,
            feed.title,
            feed.author?.firstOrNull()?.name ?: "",
            feed.icon,
            cellList,
            musicConfig
        )
    }
}
