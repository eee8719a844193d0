/*
 * Turns a parsed form layout response into the domain FormLayoutInfo. Each entry becomes a page of
 * rows of components, and the completion entry becomes the complete page. The page, loading,
 * indicator, button, list-page and error sections become appearance objects with parsed colors and
 * dp sizes converted by dpToPx. Component conversion is handed to the per-type params mappers
 * injected through the constructor. The response's error appearance is passed down to the
 * input-type mappers, so field errors and the list screen share one error style. Every color goes
 * through Color.parseColor, which throws IllegalArgumentException on an unparseable string, so one
 * bad color aborts the whole mapping instead of producing a partial layout.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import android.graphics.Color
import android.net.Uri
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.EventTrackingSettings
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ButtonAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.IndicatorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.LineAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance

/**
 * レイアウトのAPIレスポンス型をエンティティ型に変換する
 */
internal class FromLayoutInfoMapper constructor(
    application: Application,
    private val textParamsMapper: TextParamsMapper,
    private val imageParamsMapper: ImageParamsMapper,
    private val inputTextParamsMapper: InputTextParamsMapper,
    private val bottomSheetParamsMapper: BottomSheetParamsMapper,
    private val bottomSheetShopParamsMapper: BottomSheetShopParamsMapper,
    private val dateParamsMapper: DateParamsMapper,
    private val addressParamsMapper: AddressParamsMapper,
    private val nameParamsMapper: NameParamsMapper,
) : BaseMapper(application) {

    /**
     * Builds the whole layout in one pass. showList and showConfirm are never both true: with
     * listPage enabled=true and start=true the result is showList=true and showConfirm=false; with
     * enabled=true and start=false the two swap; with enabled=false both are false.
     */
    fun mapToEntity(json: FormLayoutInfoJSON): FormLayoutInfo {
        // Pages keep the order of json.entries, so a page's index matches its entry's index. A
        // page whose rows all end up empty is still kept, because toPage filters rows, not pages.
        val pages = json.entries.map { entry ->
            entry.toPage(appearance = json.error.appearance)
        }
        // The completion page goes through the same toPage as the input pages, so its components
        // follow the same type dispatch and row filtering and get the same error appearance.
        return FormLayoutInfo(
            pages = pages,
            completePage = json.completePage.toPage(json.error.appearance),
            appearance = FormLayoutInfo.Appearance(
                backgroundColor = Color.parseColor(json.page.appearance.background.color),
                backgroundImageUrl = json.page.appearance.background.imageUrl.run {
                    // A blank image URL becomes null rather than a parsed Uri, so consumers can
                    // test for null to decide whether to load a background image.
                    if (isNotEmpty()) Uri.parse(this) else null
                },
                progressBarColor = Color.parseColor(json.loading.appearance.indicatorColor),
                input = InputScreenAppearance(
                    showIndicator = json.indicator.enabled,
                    showCloseButtonForStepMode = json.page.closeButton,
                    title = TextAppearance(
                        color = Color.parseColor(json.page.appearance.title.font.color),
                        size = json.page.appearance.title.font.size,
                        weight = toTextWeight(json.page.appearance.title.font.weight),
                        align = TextAppearance.Align.Center
                    ),
                    indicator = IndicatorAppearance(
                        colorAnswered = Color.parseColor(json.indicator.appearance.completedColor),
                        colorUnAnswered = Color.parseColor(json.indicator.appearance.incompletedColor)
                    ),
                    backButtonString = json.backButton.appearance.text,
                    backButton = toButtonAppearance(json.backButton.appearance),
                    nextButtonString = json.nextButton.appearance.text,
                    nextButton = toButtonAppearance(json.nextButton.appearance),
                    closeButtonTextColor = Color.parseColor(json.page.appearance.closeButtonFontColor),
                ),
                showList = json.listPage.enabled && json.listPage.start,
                showConfirm = json.listPage.enabled && json.listPage.start.not(),
                list = json.listPage.run {
                    // Inside this run block, this is json.listPage, so the page, back-button and
                    // error sections are captured from the outer json first. The list screen draws
                    // its title style, back button and error box from them.
                    val pageAppearance = json.page.appearance
                    val backButtonAppearance = json.backButton.appearance
                    val errorAppearance = json.error.appearance
                    // The description appears only when the list text is enabled, and then it
                    // always spans full width (1f). The label and title font sizes here are fixed
                    // numbers, not taken from the response. Both item backgrounds use the same
                    // item cornerRadius, and an underline with color 0 and width 0 means no
                    // underline is drawn. closeButtonEnabled needs both the list page and its
                    // close link enabled: a disabled list page hides the close link even if
                    // closeLink.enabled is true.
                    ListScreenAppearance(
                        title = this.title,
                        titleAppearance = TextAppearance(
                            color = Color.parseColor(pageAppearance.title.font.color),
                            size = pageAppearance.title.font.size,
                            weight = toTextWeight(pageAppearance.title.font.weight),
                            align = TextAppearance.Align.Center,
                        ),
                        description = if (this.text.enabled) textParamsMapper.mapToEntity(
                            width = 1f,
                            textParams = this.text.textParams,
                        ) else null,
                        margin = this.appearance.item.margin.toMarginAppearance(),
                        padding = this.appearance.item.padding.toPaddingAppearance(),
                        itemIncompleteBackground = BackgroundShapeAppearance(
                            color = Color.parseColor(this.appearance.item.incomplete.backgroundColor),
                            border = LineAppearance(
                                color = Color.parseColor(this.appearance.item.incomplete.border.color),
                                width = dpToPx(this.appearance.item.incomplete.border.width)
                            ),
                            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(
                                value = dpToPx(this.appearance.item.cornerRadius.toFloat())
                            ),
                            underline = LineAppearance(color = 0, width = 0)
                        ),
                        itemCompleteBackground = BackgroundShapeAppearance(
                            color = Color.parseColor(this.appearance.item.completed.backgroundColor),
                            border = LineAppearance(
                                color = Color.parseColor(this.appearance.item.completed.border.color),
                                width = dpToPx(this.appearance.item.completed.border.width)
                            ),
                            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(
                                value = dpToPx(this.appearance.item.cornerRadius.toFloat())
                            ),
                            underline = LineAppearance(color = 0, width = 0)
                        ),
                        incompleteTitleAppearance = TextAppearance(
                            color = Color.parseColor(this.appearance.item.title.fontColor),
                            size = 12f,
                            weight = TextAppearance.Weight.Normal,
                            align = TextAppearance.Align.Left,
                        ),
                        subLabelTextSize = 14f,
                        completeTitleAppearance = TextAppearance(
                            color = Color.parseColor(this.appearance.item.completed.fontColor),
                            size = 16f,
                            weight = TextAppearance.Weight.Normal,
                            align = TextAppearance.Align.Left,
                        ),
                        requiredLabelAppearance = TextAppearance(
                            color = Color.parseColor(this.appearance.item.label.required.fontColor),
                            size = 11f,
                            weight = TextAppearance.Weight.Normal,
                            align = TextAppearance.Align.Left,
                        ),
                        requiredLabelBackgroundShapeAppearance = BackgroundShapeAppearance(
                            color = Color.parseColor(this.appearance.item.label.required.backgroundColor),
                            border = LineAppearance(
                                color = Color.parseColor(this.appearance.item.label.required.border.color),
                                width = dpToPx(this.appearance.item.label.required.border.width)
                            ),
                            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(
                                value = dpToPx(this.appearance.item.label.required.cornerRadius.toFloat())
                            ),
                            underline = LineAppearance(color = 0, width = 0)
                        ),
                        multipleLabelAppearance = TextAppearance(
                            color = Color.parseColor(this.appearance.item.label.multiple.fontColor),
                            size = 11f,
                            weight = TextAppearance.Weight.Normal,
                            align = TextAppearance.Align.Left,
                        ),
                        multipleLabelBackgroundShapeAppearance = BackgroundShapeAppearance(
                            color = Color.parseColor(this.appearance.item.label.multiple.backgroundColor),
                            border = LineAppearance(
                                color = Color.parseColor(this.appearance.item.label.multiple.border.color),
                                width = dpToPx(this.appearance.item.label.multiple.border.width)
                            ),
                            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(
                                value = dpToPx(this.appearance.item.label.multiple.cornerRadius.toFloat())
                            ),
                            underline = LineAppearance(color = 0, width = 0)
                        ),
                        editLinkLabel = this.appearance.item.link.text,
                        editLinkLabelAppearance = TextAppearance(
                            color = Color.parseColor(this.appearance.item.link.fontColor),
                            size = 12f,
                            weight = TextAppearance.Weight.Normal,
                            align = TextAppearance.Align.Left,
                        ),
                        nextButtonLabel = this.appearance.submitButton.text,
                        nextButtonAppearance = TextAppearance(
                            color = Color.parseColor(this.appearance.submitButton.font.color),
                            size = this.appearance.submitButton.font.size,
                            weight = toTextWeight(this.appearance.submitButton.font.weight),
                            align = TextAppearance.Align.Center,
                        ),
                        nextButtonBackgroundShapeAppearance = BackgroundShapeAppearance(
                            color = Color.parseColor(this.appearance.submitButton.backgroundColor),
                            border = LineAppearance(
                                color = Color.parseColor(this.appearance.submitButton.border.color),
                                width = dpToPx(this.appearance.submitButton.border.width)
                            ),
                            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(
                                value = dpToPx(this.appearance.submitButton.cornerRadius.toFloat())
                            ),
                            underline = LineAppearance(color = 0, width = 0)
                        ),
                        closeButtonEnabled = this.enabled && this.appearance.closeLink.enabled,
                        closeButtonLabel = this.appearance.closeLink.text,
                        closeButtonAppearance = TextAppearance(
                            color = Color.parseColor(this.appearance.closeLink.fontColor),
                            size = 11f,
                            weight = TextAppearance.Weight.Normal,
                            align = TextAppearance.Align.Center,
                        ),
                        backButtonLabel = backButtonAppearance.text,
                        backButtonAppearance = toButtonAppearance(backButtonAppearance),
                        showCloseButton = json.page.closeButton,
                        error = ErrorAppearance(
                            text = TextAppearance(
                                color = Color.parseColor(errorAppearance.font.color),
                                size = errorAppearance.font.size,
                                weight = toTextWeight(errorAppearance.font.weight),
                                align = TextAppearance.Align.Left,
                            ),
                            background = BackgroundShapeAppearance(
                                color = Color.parseColor(errorAppearance.backgroundColor),
                                cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(
                                    value = dpToPx(this.appearance.item.cornerRadius.toFloat())
                                ),
                                border = LineAppearance(
                                    color = Color.parseColor(this.appearance.item.incomplete.border.color),
                                    width = dpToPx(this.appearance.item.incomplete.border.width)
                                ),
                                underline = LineAppearance(color = 0, width = 0),
                            ),
                            iconBackgroundColor = Color.parseColor(errorAppearance.icon.backgroundColor),
                            iconColor = Color.parseColor(errorAppearance.icon.color),
                        )
                    )
                },
                complete = CompleteScreenAppearance(
                    title = json.page.appearance.run {
                        // The complete screen title reuses the page title font from the input
                        // screen, centred, so both screens' titles match unless the renderer
                        // overrides them.
                        TextAppearance(
                            color = Color.parseColor(title.font.color),
                            size = title.font.size,
                            weight = toTextWeight(title.font.weight),
                            align = TextAppearance.Align.Center,
                        )
                    }
                )
            ),
            trackingScreenName = json.analytics.screenName,
            listPageEventTrackingSettings = EventTrackingSettings(
                category = json.listPage.analytics.category,
                label = json.listPage.analytics.label
            )
        )
    }

    /**
     * Shared by the input screen's back and next buttons and the list screen's back button, so all
     * of them render the same way for the same JSON. Text is always left-aligned. Border width and
     * corner radius are converted from dp with dpToPx, and the integer corner radius is first
     * widened to Float.
     */
    private fun toButtonAppearance(from: FormLayoutInfoJSON.NavigationButton.Appearance): ButtonAppearance {
        return ButtonAppearance(
            text = TextAppearance(
                color = Color.parseColor(from.font.color),
                size = from.font.size,
                weight = toTextWeight(from.font.weight),
                align = TextAppearance.Align.Left,
            ),
            background = BackgroundShapeAppearance(
                color = Color.parseColor(from.backgroundColor),
                border = LineAppearance(
                    color = Color.parseColor(from.border.color),
                    width = dpToPx(from.border.width)
                ),
                cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(
                    value = dpToPx(from.cornerRadius.toFloat())
                ),
                underline = LineAppearance(color = 0, width = 0)
            ),
            iconUrl = from.iconImageUrl.run {
                // An empty icon URL means the button has no icon, so iconUrl is null instead of a
                // Uri built from an empty string.
                if (isNotEmpty()) Uri.parse(this) else null
            }
        )
    }

    /**
     * Maps one entry, either a form step or the completion entry, to a Page. The appearance
     * parameter is the response's error appearance, which is forwarded unchanged to every
     * input-type component mapper.
     */
    private fun FormLayoutInfoJSON.Entry.toPage(
        appearance : FormLayoutInfoJSON.Error.Appearance,
    ): FormLayoutInfo.Page {
        // Each group becomes one row. Components that cannot be mapped are dropped, and a row left
        // with no components is removed afterwards. For example, a group holding only an unknown
        // type yields no row at all.
        val rows = this.groups.map { group ->
            val components = group.components.mapNotNull { component ->
                val componentWidth = if (group.components.size > 1) component.width else 1f
                // Width rule: a group with a single component always gets width 1f, ignoring its
                // declared width. With two or more components, each keeps its own component.width.
                // The type string selects which params field is read. If that field is null, or
                // the type matches no branch, the result is null and mapNotNull discards the
                // component.
                when (component.type) {
                    "text" -> component.textParams?.let {
                        // Text and image components get only a width and their params, with no
                        // error appearance. Every other branch also receives errorAppearance.
                        textParamsMapper.mapToEntity(
                            width = componentWidth,
                            textParams = it
                        )
                    }
                    "image" -> component.imageParams?.let {
                        // The image mapper takes its params under the argument name param, not
                        // imageParams.
                        imageParamsMapper.mapToEntity(
                            width = componentWidth,
                            param = it
                        )
                    }
                    "input_text" -> component.inputTextParams?.let {
                        // Input text fields get the shared error appearance so their validation
                        // messages match the list screen's error box.
                        inputTextParamsMapper.mapToEntity(
                            width = componentWidth,
                            inputTextParams = it,
                            errorAppearance = appearance,
                        )
                    }
                    "bottom_sheet" -> component.bottomSheetParams?.let {
                        // The plain bottom sheet and the shop bottom sheet are separate type
                        // strings with separate params fields and mappers.
                        bottomSheetParamsMapper.mapToEntity(
                            width = componentWidth,
                            bottomSheetParams = it,
                            errorAppearance = appearance,
                        )
                    }
                    "bottom_sheet_shop" -> component.bottomSheetShopParams?.let {
                        // Uses bottomSheetShopParams. A "bottom_sheet_shop" component with only
                        // bottomSheetParams set is dropped, not mapped as a plain bottom sheet.
                        bottomSheetShopParamsMapper.mapToEntity(
                            width = componentWidth,
                            bottomSheetShopParams = it,
                            errorAppearance = appearance,
                        )
                    }
                    "date" -> component.dateParams?.let {
                        // The date mapper's method is mapToEntry, and it takes the same width,
                        // params and error appearance as the other input mappers.
                        dateParamsMapper.mapToEntry(
                            width = componentWidth,
                            param = it,
                            errorAppearance = appearance,
                        )
                    }
                    "name" -> component.nameParams?.let {
                        // Name components carry their own params type and receive the shared error
                        // appearance like the other inputs.
                        nameParamsMapper.mapToEntity(
                            width = componentWidth,
                            nameParams = it,
                            errorAppearance = appearance,
                        )
                    }
                    "address" -> component.addressParams?.let {
                        // Address components follow the same pattern: null addressParams drops the
                        // component.
                        addressParamsMapper.mapToEntity(
                            width = componentWidth,
                            addressParams = it,
                            errorAppearance = appearance,
                        )
                    }
                    else -> null
                }
            }
            // The row is built even if components is empty; the filter on the next line then
            // removes it, so every Row in a Page has at least one component.
            FormLayoutInfo.Row(components)
        }.filter { it.components.isNotEmpty() }

        // Each page carries its own analytics category and label, separate from the list page's
        // settings built in mapToEntity.
        val settings = EventTrackingSettings(
            category = this.analytics.category,
            label = this.analytics.label
        )

        // The page title comes straight from the entry. rows may be empty when no group produced a
        // component.
        return FormLayoutInfo.Page(
            title = this.title,
            rows = rows,
            eventTrackingSettings = settings
        )
    }
}
