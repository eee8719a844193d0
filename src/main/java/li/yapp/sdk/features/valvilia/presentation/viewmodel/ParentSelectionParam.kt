/*
 * Wraps a category so it acts as a leaf: every member delegates to the wrapped category except
 * children, which is always empty.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel

import android.os.Parcel
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo.SingleSelectionParam

/**
 * 子カテゴリを持たない形で親カテゴリを扱うためのラッパー
 */
internal class ParentSelectionParam(private val category: SingleSelectionParam) :
    SingleSelectionParam {

    override val label get() = category.label

    override val value get() = category.value

    override val children get() = listOf<SingleSelectionParam>()

    override val idBreadCrumb get() = category.idBreadCrumb

    override val icon get() = category.icon

    override fun getSingleSelectionParamFrom(id: String) = category.getSingleSelectionParamFrom(id)

    override fun describeContents() = category.describeContents()

    /**
     * Parceling writes the wrapped category's own data, so the empty children are not part of the
     * parceled form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = category.writeToParcel(dest, flags)
}
