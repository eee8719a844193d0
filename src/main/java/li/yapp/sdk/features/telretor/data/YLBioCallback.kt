package li.yapp.sdk.features.telretor.data

/**
 * Marker for the callbacks a bio cell hands its actions to; each cell type declares its own
 * callback interface extending this one.
 */
interface YLBioCallback
