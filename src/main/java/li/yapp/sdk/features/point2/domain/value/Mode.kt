/*
 * The point card's state as bare constants: four modes plus UNKNOWN, with no data attached.
 */
package li.yapp.sdk.features.point2.domain.value

/**
 * ポイントカードの状態 (normal, offline when normal is read from the saved layout, maintenance or
 * demo)
 */
enum class Mode {
    NORMAL,
    OFFLINE,
    MAINTENANCE,
    DEMO,
    UNKNOWN
}
