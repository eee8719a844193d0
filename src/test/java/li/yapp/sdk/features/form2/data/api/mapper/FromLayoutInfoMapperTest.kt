/*
 * Passes one hand-written form layout JSON through Gson into FormLayoutInfoJSON and then through
 * FromLayoutInfoMapper, and checks the entity it builds. The checks cover tracking names, the list
 * page's appearance, the single page's rows, and the info for each component type. The JSON is
 * built from string templates, so the shared pieces (font, border, button, input and sheet
 * appearances) are written once and spliced in where needed. The mapper is wired by hand with
 * every params mapper it needs. The address and shop mappers are given the same input-text and
 * bottom-sheet mapper instances that are passed directly.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import android.graphics.Color
import com.google.gson.Gson
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
class FromLayoutInfoMapperTest {
    /**
     * A bold font shared by every template. Its weight is what the text component's Weight.Bold
     * below comes from.
     */
    private val font = """{"color":"#000000","size":14,"weight":"bold"}"""
    private val border = """{"color":"#CCCCCC","width":1}"""
    /**
     * A template whose single %s is filled by format("Next") or format("Back"). It has no other %
     * sign, so format only fills the label.
     */
    private val button = """{"appearance":{"font":$font,"background_color":"#0000FF","icon_image_url":"","border":$border,"corner_radius":4,"text":"%s"}}"""
    private val label = """{"background_color":"#FF0000","font_color":"#FFFFFF","border":$border,"corner_radius":2}"""
    /**
     * The input appearance used by both the e-mail input and the date component. Its active font
     * colour #0000FF is the only #0000FF in it, and it is the value the e-mail's textTintColor is
     * checked against.
     */
    private val input = """{"font":$font,"placeholder_color":"#999999","background_color":"#FFFFFF",
        "underline":$border,"corner_radius":4,"padding":"8 8 8 8","border":$border,
        "active":{"border":$border,"background_color":"#EEEEEE","font_color":"#0000FF","underline":$border},
        "fixed_text_font_color":"#000000","title":{"font":$font},"icon_color":"#666666","margin":"4 0 6 0"}"""
    /**
     * The appearance of the bottom_sheet select, covering both its sheet and its list items.
     */
    private val sheet = """{"bottom_sheet":{"background_color":"#FFFFFF","font_color":"#000000",
        "selected_text_font_color":"#0000FF","detail_text_font_color":"#666666","border_color":"#CCCCCC",
        "icon_shape":0,"selected_tab_color":"#0000FF"},"list_item":{"background_color":"#FFFFFF",
        "remove_button_color":"#FF0000","group_title_font_color":"#333333","border":$border,
        "font_color":"#000000","corner_radius":4}}"""
    /**
     * One entry with four groups. g1 holds a text, an e-mail input and a component of unknown
     * type; g2 a year-and-month date; g3 a multiple, read-only select; g4 only an image without
     * params.
     */
    private val json = """{
        "indicator":{"appearance":{"completed_color":"#FF0000","incompleted_color":"#CCCCCC"},"enabled":true},
        "error":{"appearance":{"font":$font,"background_color":"#FFEEEE",
            "icon":{"color":"#FFFFFF","background_color":"#FF0000"},"border_color":"#FF0000"}},
        "next_button":${button.format("Next")},"back_button":${button.format("Back")},
        "loading":{"appearance":{"indicator_color":"#00FF00"}},
        "list_page":{"appearance":{"item":{"incomplete":{"background_color":"#FFFFFF","border":$border},
            "completed":{"background_color":"#EEEEEE","border":$border,"font_color":"#333333"},
            "label":{"required":$label,"multiple":$label},"title":{"font_color":"#666666"},
            "link":{"font_color":"#0000FF","text":"Edit"},"corner_radius":8,"padding":"4 8 4 8","margin":"10 0 20 0"},
            "submit_button":{"font":$font,"background_color":"#0000FF","border":$border,"corner_radius":4,"text":"Register"},
            "close_link":{"enabled":true,"text":"Skip","font_color":"#999999"}},
            "title":"Check","text":{"enabled":false},"enabled":true,"start":false,
            "analytics":{"category":"form","label":"list"}},
        "page":{"appearance":{"background":{"color":"#FFFFFF","image_url":""},"title":{"font":$font},
            "close_button_font_color":"#000000"},"close_button":true},
        "entries":[{"id":"e1","title":"Page 1","analytics":{"category":"form","label":"p1"},"groups":[
            {"id":"g1","components":[
                {"id":"c1","type":"text","width":0.5,"text_params":{"appearance":{"font":$font,"align":"center",
                    "background_color":"#FFFFFF","border":$border,"corner_radius":0,"padding":"0 0 0 0","margin":"0 0 0 0"},
                    "content":"Hello"}},
                {"id":"c2","type":"input_text","width":0.5,"input_text_params":{"appearance":$input,"key":"email",
                    "required":true,"type":"email","title":"Mail","placeholder":"a@b",
                    "regexps":[{"regexp":"@","error_message":"needs @"}],"min_length":3,"max_length":0,
                    "password_button":false,"camera_button":false,"value":""}},
                {"id":"c3","type":"unknown","width":1}]},
            {"id":"g2","components":[{"id":"c4","type":"date","width":0.3,"date_params":{"appearance":$input,
                "required":false,"min":"2000-01-01","max":"","year":{"placeholder":"YYYY"},"month":{"placeholder":"MM"},
                "day":{"placeholder":"DD"},"title":"Birthday","fields":[{"title":"Birthday","key":"birth","value":"1990-04-00"}],
                "type":"year_month","readonly":false}}]},
            {"id":"g3","components":[{"id":"c5","type":"bottom_sheet","width":1,"bottom_sheet_params":{"appearance":$sheet,
                "key":"color","required":false,"multiple":true,"optgroups":[{"label":"Warm","options":[{"label":"Red","value":"r"}]}],
                "limit":0,"option":"expansion","values":["r"],"title":"Color","readonly":true}}]},
            {"id":"g4","components":[{"id":"c6","type":"image","width":1}]}]}],
        "complete_page":{"id":"done","title":"Thanks","groups":[],"analytics":{"category":"form","label":"done"}},
        "analytics":{"screen_name":"Form","category":"form"}}"""

    @Test
    fun mapsLayoutJsonToPagesOfComponentInfos() {
        val application = RuntimeEnvironment.getApplication()
        val inputTextParamsMapper = InputTextParamsMapper(application)
        val bottomSheetParamsMapper = BottomSheetParamsMapper(application)
        // The arguments are given in the mapper constructor's positional order.
        val mapper = FromLayoutInfoMapper(
            application, TextParamsMapper(application), ImageParamsMapper(application), inputTextParamsMapper,
            bottomSheetParamsMapper, BottomSheetShopParamsMapper(application, bottomSheetParamsMapper),
            DateParamsMapper(application), AddressParamsMapper(application, inputTextParamsMapper, bottomSheetParamsMapper),
            NameParamsMapper(application, inputTextParamsMapper),
        )
        val info = mapper.mapToEntity(Gson().fromJson(json, FormLayoutInfoJSON::class.java))

        assertEquals("Form", info.trackingScreenName)
        assertEquals("list", info.listPageEventTrackingSettings.label)
        // The list page is enabled and not at the start, so it is shown as the confirm screen.
        assertEquals(false, info.appearance.showList)
        assertEquals(true, info.appearance.showConfirm)
        assertEquals("Check", info.appearance.list.title)
        // The list page's text has enabled set to false, so the list gets no description.
        assertNull(info.appearance.list.description)
        // Margin "top right bottom left" keeps the top and the bottom.
        assertEquals(MarginAppearance(10, 20), info.appearance.list.margin)
        assertEquals("Next", info.appearance.input.nextButtonString)

        // The unknown type and the image without params are dropped, and so is the row left empty.
        val page = info.pages.single()
        assertEquals("Page 1", page.title)
        // g1 loses c3 and keeps 2 components; g2 and g3 keep 1 each; g4 loses its image, is left
        // empty and is dropped. That gives [2, 1, 1].
        assertEquals(listOf(2, 1, 1), page.rows.map { it.components.size })

        val text = page.rows[0].components[0] as TextComponentInfo
        assertEquals("Hello", text.text)
        // The JSON width of 0.5 stays as it is, because this row holds two components.
        assertEquals(0.5f, text.widthPercent)
        assertEquals(TextAppearance.Align.Center, text.appearance.text.align)
        assertEquals(TextAppearance.Weight.Bold, text.appearance.text.weight)

        val email = page.rows[0].components[1] as InputTextComponentInfo
        assertEquals("email", email.key)
        assertEquals("Mail", email.name)
        assertEquals(InputTextComponentInfo.Type.Email, email.type)
        // min_length 3 is kept. max_length 0 becomes Int.MAX_VALUE, so 0 here means no upper
        // limit. The regexps keep their message.
        assertEquals(InputTextComponentInfo.Regulation(3, Int.MAX_VALUE, listOf(InputTextComponentInfo.RegExp("@", "needs @"))), email.regulation)
        assertEquals(Color.parseColor("#0000FF"), email.appearance.textTintColor)

        // A lone component in its row fills the row whatever its width.
        val date = page.rows[1].components.single() as InputDateComponentInfo
        // 0.3 in the JSON.
        assertEquals(1f, date.widthPercent)
        val field = date.fields.single()
        // The type "year_month" gives the Year and Month inputs, with no Day.
        assertEquals(EnumSet.of(InputDateComponentInfo.InputType.Year, InputDateComponentInfo.InputType.Month), field.inputType)
        // The value "1990-04-00" splits into "1990", then "4" without its leading zero, then ""
        // for the 00 day.
        assertEquals(listOf("1990", "4", ""), listOf(field.year, field.month, field.day))
        // The min string "2000-01-01" is parsed into a Joda LocalDate.
        assertEquals(LocalDate(2000, 1, 1), field.regulation.minDate)
        assertEquals("YYYY", field.yearPlaceholder)

        val select = page.rows[2].components.single() as InputSelectComponentInfo
        assertEquals(true, select.multipleSelection)
        assertEquals(true, select.readonly)
        assertEquals(listOf("r"), select.selectionIds)
        // The option "expansion" maps to the Section group style.
        assertEquals(SelectComponentInfo.GroupStyle.Section, select.groupStyle)
        // A limit of 0 becomes Int.MAX_VALUE, the same way max_length does.
        assertEquals(Int.MAX_VALUE, select.regulation.maxCount)
        // Each option becomes an Item with its value first and its label second; optgroups keep
        // their label.
        assertEquals(SelectComponentInfo.ItemGroup("Warm", listOf(SelectComponentInfo.Item("r", "Red", ""))), select.itemGroups.single())
        // The display text maps the selected id "r" to its label "Red".
        assertEquals("Red", select.getDisplayText(application))

        assertEquals("Thanks", info.completePage.title)
    }
}
