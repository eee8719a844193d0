/*
 * When invoked, forwards a bottom-sheet request to the component's view model. It reads the labels
 * and adapters from the shared refs at call time and passes the component's multiple-selection
 * flag, its sheet appearance, null and its action channel.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ShowBottomSheetLambda(private val item: InputSelectComponentItem, private val groupLabels: Ref.ObjectRef<List<String>>, private val adapters: Ref.ObjectRef<List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>>) :
    Function0<Unit> {
    override fun invoke() {
        item.viewModel.showBottomSheet(
            groupLabels.element,
            adapters.element,
            item.componentInfo.multipleSelection,
            item.componentInfo.appearance.bottomSheet,
            null,
            item.actionChannel
        )
    }

}
