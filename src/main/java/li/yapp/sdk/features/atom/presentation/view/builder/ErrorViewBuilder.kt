/*
 * Builds the error view for an ErrorViewBlueprint by passing its type, a refresh icon and a reload
 * label to createFragmentErrorView. The view's reload callback sends ReloadContent to the atom, so
 * the atom decides how to respond.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import li.yapp.sdk.R
import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase
import li.yapp.sdk.core.presentation.extension.createFragmentErrorView
import li.yapp.sdk.features.atom.presentation.entity.ErrorViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import java.security.InvalidParameterException

class ErrorViewBuilder(
    private val context: Context,
    private val applicationDesignSettingsUseCase: GetApplicationDesignSettingsUseCase
) : ViewBuilder {
    override fun build(blueprint: ViewBlueprint, layoutParamsHint: ViewGroup.LayoutParams, atom: AtomInterface): View {
        // Any other blueprint type is rejected with InvalidParameterException instead of being
        // drawn, so callers must route only error blueprints here.
        val errorBlueprint =
            (blueprint as? ErrorViewBlueprint)
                ?: throw InvalidParameterException("ErrorViewBuilder only supports ErrorViewBlueprint.")
        return createFragmentErrorView(
            context,
            applicationDesignSettingsUseCase,
            errorBlueprint.type,
            R.drawable.icon_error_refresh,
            R.string.common_text_reload
        ) {
            // Runs when the reload control is used and hands the request to the atom.
            atom.event(AtomInterface.Event.ReloadContent)
        }
    }
}
