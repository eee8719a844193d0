/*
 * Builds a MainSpaceAppearance from one map: background comes through the injected mapper, plus
 * the "margin" and "padding" rects. No radius, elevation or element keys are read.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.features.atom.domain.entity.appearance.MainSpaceAppearance

class SpaceAppearanceMapper(
    val backgroundMapper: BackgroundAppearanceMapper
) : AppearanceMapper {
    fun mapToMainSpaceAppearance(appearanceMap: Map<String, String>): MainSpaceAppearance {
        return MainSpaceAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding")
        )
    }
}
