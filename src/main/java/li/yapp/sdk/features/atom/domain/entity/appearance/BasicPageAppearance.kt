package li.yapp.sdk.features.atom.domain.entity.appearance

/**
 * BasicPageアトムの外観を決定します
 */
class BasicPageAppearance : Appearance
