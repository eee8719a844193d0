/*
 * Maps each upstream value to whether this cell's category ID appears in that value's ID
 * breadcrumb. Null values or breadcrumbs give false.
 */
package li.yapp.sdk.features.valvilia.presentation.model

import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

class YLValviLiaCategoryChildCellMapCollector(private val downstream:kotlinx.coroutines.flow.FlowCollector<Boolean>, private val cell:YLValviLiaCategoryChildCell): kotlinx.coroutines.flow.FlowCollector<Any?> {
   /**
    * The cast throws for any non-null value that is not a SingleSelectionParam.
    */
   override suspend fun emit(it: Any?) {
       //親カテゴリか（子カテゴリのidBreadCrumbに親カテゴリIDが含まれるなら親カテゴリとみなす）
       return downstream.emit((it as QueryParamInfo.SingleSelectionParam?)?.idBreadCrumb?.contains(cell.category.value.id)?: false

       )
   }
}
