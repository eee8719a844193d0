package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance

// Empty Block MARK: appearance
internal class EmptyBlockAppearance : Appearance
