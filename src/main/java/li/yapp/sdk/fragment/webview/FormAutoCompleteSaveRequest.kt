package li.yapp.sdk.fragment.webview

import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting

/**
 * The form values read from one page, as the list of settings that
 * WebFormAutoCompleteRepository.saveSettings stores: one item for the page's URL.
 */
internal class FormAutoCompleteSaveRequest(
    url: String,
    fields: List<WebFormAutoCompleteSetting.Item.Field>,
) : List<WebFormAutoCompleteSetting.Item> by listOf(WebFormAutoCompleteSetting.Item(url, fields))
