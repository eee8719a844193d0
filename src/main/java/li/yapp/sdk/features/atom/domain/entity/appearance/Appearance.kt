package li.yapp.sdk.features.atom.domain.entity.appearance

/**
 * The look of one atom, read from the property JSON.
 */
interface Appearance
