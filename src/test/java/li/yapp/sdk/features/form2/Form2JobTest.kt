/*
 * Walks a multi-page sign-up form from start to finish. It fills fields by their labels, moves
 * between pages with Next, checks the zip-code lookup, picks from the interests select, reviews
 * the list of entries and sends the form. Instead of AppJobTest, it runs under AppTestRunner with
 * its own ContentServerRule, on a 360 by 1200 dp screen. Outcomes are read from the screen's texts
 * and from the content server's log file, which records each request and the fields the form
 * handler took.
 */
package li.yapp.sdk.features.form2

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.application.YLApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class, qualifiers = "w360dp-h1200dp")
class Form2JobTest {
    @get:Rule
    val server = ContentServerRule()

    /**
     * Set at the start of the test. field(), fill() and selectors() all read it, so they fail if
     * they are called before it is set.
     */
    private lateinit var app: AppDriver

    /** The field under that label, as a person finds it on the form's page. */
    private fun field(label: String): EditText = checkNotNull(app.field(label)) { "no field $label in ${app.texts()}" }

    /**
     * Focuses the field before setting its text, so the same focus handling a person's tap causes
     * also runs here. It then settles 300 ms before the next step.
     */
    private fun fill(label: String, text: String) {
        field(label).apply { requestFocus(); setText(text) }
        app.settle(300)
    }

    @Test
    fun aFilledFormLooksUpItsAddressAndIsSentFromTheListOnlyWithItsRequiredFields() {
        app = AppDriver().signIn("form@example.com", "secret1").start()
        app.run("wait 2000; tap More; tap Sign-up form; wait 4000")

        fill("Last name", "Yamada")
        fill("First name", "Taro")
        fill("E-mail", "taro")
        fill("Password", "secret123")
        // Next checks the page first: an invalid entry keeps the page, showing its error
        app.run("tapid btn_next; wait 2000")
        // The page title and the e-mail error showing together prove that Next kept the first
        // page.
        assertTrue(app.texts().toString(), "About you" in app.texts() && "* Enter a valid e-mail address" in app.texts())
        fill("E-mail", "taro@example.com")
        app.run("tapid btn_next; wait 2000")

        // the zip code looks the address up when the field is left
        fill("Zip code", "100-0005")
        field("City").requestFocus()
        // Three seconds for the address lookup's answer to fill City before City is read.
        app.settle(3000)
        // The content server's answer for 100-0005 fills the City field.
        assertEquals("Chiyoda-ku", field("City").text.toString())

        // the interests select opens its sheet when touched (its touch asks for focus): pick one
        selectors()[1].requestFocus()
        app.run("wait 2000; tap Food; wait 1000")
        // leaving the select closes its sheet
        field("City").requestFocus()
        app.run("wait 1000; tapid btn_next; wait 3000")
        // the list of entries to confirm before sending shows what was entered and looked up
        val texts = app.texts()
        // containsAll only needs each text somewhere on the screen. Name parts appear joined as
        // "Yamada Taro".
        assertTrue(texts.toString(), texts.containsAll(listOf("Your entries", "Yamada Taro", "taro@example.com", "Food")))
        // City appears inside a longer address text, so the check is a substring match, not an
        // exact entry.
        assertTrue(texts.toString(), texts.any { it.contains("Chiyoda-ku") })

        // a required field emptied from the list: Send shows the error and posts nothing
        app.run("tap E-mail; wait 2000")
        fill("E-mail", "")
        app.run("back; wait 2000; tap Send")
        // The error text must appear on the list screen after Send.
        assertTrue(app.texts().toString(), "Fill in every required item." in app.texts())
        // The server log is the proof that nothing was posted, because the form handler logs every
        // POST it receives.
        assertTrue(!log().contains("POST /api/tab/form2/1"))

        // filled again on its page, Next validates the pages to the list, where Send posts the entries, which
        // the server takes, and the form's complete page shows
        app.run("wait 3000; tap Back; wait 2000; tapid btn_prev; wait 2000")
        fill("E-mail", "taro@example.com")
        // One Next for each page brings the form back to the list before Send.
        app.run("tapid btn_next; wait 2000; tapid btn_next; wait 3000; tap Send")
        assertTrue(app.texts().toString(), "Your registration is complete." in app.texts())
        // The server writes a "form 1 took" line with the submitted fields. The whole log is the
        // failure message.
        assertTrue(log(), log().lines().any { it.startsWith("form 1 took") && "last_name=Yamada" in it && "email=taro@example.com" in it })
    }

    /**
     * Re-read on every call, because the content server keeps appending to this file during the
     * test.
     */
    private fun log() = File("target/content-server-test.log").readText()

    /** The page's select fields (prefecture, interests, shop), top to bottom. */
    private fun selectors(): List<View> {
        // The id is looked up by its resource name at run time on the top activity.
        val id = app.top.resources.getIdentifier("selected_items", "id", app.top.packageName)
        val found = ArrayList<View>()
        // Walks the tree depth-first from the decor view, adding a parent before its children.
        // That tree order is the order selectors() returns. isShown leaves out selects on pages
        // that are not visible.
        fun find(v: View) {
            if (v.id == id && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(app.top.window.decorView)
        return found
    }
}
