package li.yapp.sdk.features.photoframe.domain.entity

/**
 * The photo frame screen's data: the feed's id, its analytics screen name and one cell per frame.
 */
data class YLPhotoFrameData(
    val id: String,
    val screenName: String?,
    val cells: List<YLPhotoFrameCell>
)
