package li.yapp.sdk.features.music.domain.model

import li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel

/**
 * A loaded album: the feed id and title, the album and artist names, the album image, its tracks
 * as cells and the player's colours.
 */
data class YLMusicData(
    val id: String,
    val title: String,
    val albumName: String,
    val artistName: String,
    val albumImageUrl: String,
    val cells: List<YLMusicCell>,
    val designConfig: YLMusicViewModel.DesignConfig
)
