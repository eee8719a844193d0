/*
 * Refreshes one form list item each time the observed error-message list changes, choosing the
 * item background from error and completion state and then showing the decorated error text.
 */
package formlist

import android.content.Context
import androidx.lifecycle.Observer
import li.yapp.sdk.databinding.ItemForm2ListBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.presentation.extension.decorateErrorMessages
import li.yapp.sdk.features.form2.presentation.view.binding.setBackgroundShape

class ListBindingObserver(
    private val skipBackground: Boolean,
    private val binding: ItemForm2ListBinding,
    private val appearance: ListScreenAppearance,
    private val componentInfo: InputComponentInfo,
    private val context: Context
) : Observer<Any> {

    override fun onChanged(t: Any) {
        // The observed value must be a List<String>; anything else fails the cast.
        val errorMessages = t as List<String>
        // With skipBackground set, the background is left as is but the error text is still
        // updated.
        if (!skipBackground) {
            binding.root.setBackgroundShape(
                when {
                    errorMessages.isNotEmpty() -> appearance.error.background
                    componentInfo.hasValue() -> appearance.itemCompleteBackground
                    else -> appearance.itemIncompleteBackground
                }
            )
        }
        binding.errorMessage.text = appearance.error.decorateErrorMessages(context, errorMessages)
    }
}
