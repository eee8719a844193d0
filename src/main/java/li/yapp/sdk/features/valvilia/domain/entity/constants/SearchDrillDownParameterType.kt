/*
 * Names the four drill-down sections of the refine search: category, brand, size and colour.
 */
package li.yapp.sdk.features.valvilia.domain.entity.constants

/**
 * 絞り込みパラメータの区分
 *
 * The name is what a parcel stores (valueOf reads it back), so renaming an entry breaks saved
 * state.
 */
enum class SearchDrillDownParameterType {
    CATEGORY,
    BRAND,
    SIZE,
    COLOR
}
