package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.features.atom.domain.entity.appearance.MainSpaceAppearance

/**
 * Only background, margin and padding are read. Any other keys in the map are ignored for the main
 * space.
 */
internal class SpaceAppearanceMapper(
    val backgroundMapper: BackgroundAppearanceMapper
) : AppearanceMapper {
    fun mapToMainSpaceAppearance(appearanceMap: Map<String, String>): MainSpaceAppearance {
        return MainSpaceAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            margin = appearanceMap.getRectDp(param = "margin"),
            padding = appearanceMap.getRectDp(param = "padding")
        )
    }
}
