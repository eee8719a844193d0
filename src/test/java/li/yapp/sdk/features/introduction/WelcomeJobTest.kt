/*
 * Starts the app on a copy of the content whose tab bar feed links a welcome page. It checks that
 * the welcome screen comes first, that the main screen follows once the page asks to go on, and
 * that a second start goes straight to the main screen.
 */
package li.yapp.sdk.features.introduction

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeWebFragment
import li.yapp.sdk.view.activity.YLMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

// its own sandbox (Robolectric keys sandboxes by graphics mode): the welcome page is not shown after other
// app tests in one sandbox, from some process-wide state that a device's new process would not keep
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeJobTest : AppJobTest(welcomeContent()) {
    @Test
    fun theWelcomePageComesBeforeTheMainScreenOnce() {
        val app = AppDriver().signIn("welcome@example.com", "secret1").start()
        assertEquals(YLWelcomeActivity::class.java, app.top.javaClass)
        val pages = { app.top.let { it as YLWelcomeActivity }.supportFragmentManager.fragments.filterIsInstance<YLWelcomeWebFragment>() }
        // Waits up to 60 × 250 ms, 15 s in all, for the welcome page fragment to be added. Once it
        // is present, no further settling happens.
        repeat(60) { if (pages().isEmpty()) app.settle(250) }
        val fragment = pages().single()
        val webView = fragment.webView!!
        // the page's link to go on, as the WebView hands it to its client
        webView.webViewClient.shouldOverrideUrlLoading(webView, "native:")
        app.settle(2000)
        // The main activity replaces the welcome activity on top.
        assertEquals(YLMainActivity::class.java, app.top.javaClass)

        // A fresh driver without signIn reaches the main screen directly, which shows the welcome
        // page was recorded as already seen.
        val again = AppDriver().start()
        assertEquals(YLMainActivity::class.java, again.top.javaClass)
    }

    companion object {
        /** The server's content with a welcome page in the tab bar feed's links. */
        fun welcomeContent(): File {
            // A temporary copy keeps the shared stub content unchanged for the other tests.
            val content = Files.createTempDirectory("welcome-content").toFile()
            File("stubs/content-server/content").copyRecursively(content)
            val tabbar = File(content, "api/tabbar.json")
            // Replaces only the first empty link array with one alternate HTML link. If the feed
            // has no empty link array, the text is left as it was. The {{endpoint}} placeholder is
            // written into the file as it stands.
            tabbar.writeText(tabbar.readText().replaceFirst("\"link\": []",
                "\"link\": [{\"_href\": \"{{endpoint}}/asset/page.html\", \"_rel\": \"alternate\", \"_type\": \"text/html\"}]"))
            return content
        }
    }
}
