package li.yapp.sdk.features.atom.domain.entity

/**
 * Any node of an atom page tree (page, space, group, block, item); view blueprint mappers are
 * looked up by its class.
 */
interface AtomObject
