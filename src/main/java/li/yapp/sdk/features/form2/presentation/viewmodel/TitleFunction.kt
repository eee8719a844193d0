/*
 * Returns the given page's title, or an empty string when the layout, its pages or the title is
 * null.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo

/**
 * @see [Form2ViewModel.title]
 */
internal object TitleFunction : (FormLayoutInfo?, Int) -> String {
    override fun invoke(info: FormLayoutInfo?, page: Int) = info?.let {
        info.pages?.get(page)?.title ?: ""
    } ?: ""
}
