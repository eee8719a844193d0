package li.yapp.sdk.features.ar.domain.entity

/**
 * The AR screen's data: the feed's id, its analytics screen name and one content per image to
 * recognise.
 */
data class YLARCoreAugmentedImageData(
    val feedId: String,
    val screenId: String?,
    val contents: List<YLARCoreAugmentedImageContent>
)
