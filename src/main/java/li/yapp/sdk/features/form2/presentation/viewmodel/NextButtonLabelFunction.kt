package li.yapp.sdk.features.form2.presentation.viewmodel

import android.app.Application

import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo

/**
 * The next button label on input Page.
 * In case of the confirm foundation , the send button has been shown when [current page] >= [last page] and [confirm or list is not shown].
 * In other cases, the page next button has been shown.
 */
internal class NextButtonLabelFunction(private val application: Application) :
    (FormLayoutInfo?, Int) -> String {
    /**
     * Returns an empty label while the layout is null.
     */
    override fun invoke(info: FormLayoutInfo?, page: Int): String {
        val label = info?.let {
            // With 3 pages, page 2 shows the send label only when neither list nor confirm
            // follows; otherwise the configured next label is used.
            if (!info.appearance.showList && !info.appearance.showConfirm && page >= info.pages.size - 1) {
                application.getString(R.string.send)
            } else {
                info.appearance.input.nextButtonString
            }
        } ?: ""
        return label
    }
}
