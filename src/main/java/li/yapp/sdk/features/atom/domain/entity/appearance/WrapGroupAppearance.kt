package li.yapp.sdk.features.atom.domain.entity.appearance

/**
 * WrapGroupアトムの外観を決定します
 */
class WrapGroupAppearance : Appearance
