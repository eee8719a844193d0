/*
 * A Boolean Flow that, on collection, collects the upstream and maps each value through
 * YLValviLiaCategoryChildCellMapCollector for this cell.
 */
package li.yapp.sdk.features.valvilia.presentation.model

class YLValviLiaCategoryChildCellMapFlow(private val upstream:kotlinx.coroutines.flow.Flow<Any?>, private val cell:YLValviLiaCategoryChildCell): kotlinx.coroutines.flow.Flow<Boolean> {
   override suspend fun collect(it: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
       upstream.collect(YLValviLiaCategoryChildCellMapCollector( it,cell ) )

   }
}
