package li.yapp.sdk

import org.junit.rules.ExternalResource
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the content-server stand-in (stubs/content-server) on port 80 of this machine, where the app's
 * api_host and api_port resources point, for a job test, serving stubs/content-server/content or the given
 * folder; a server already answering there is used as is.
 */
class ContentServerRule(private val content: File? = null) : ExternalResource() {
    private var process: Process? = null

    override fun before() {
        // A server that already answers is reused, and process stays null, so after() leaves that
        // server running.
        if (answers()) return
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(listOfNotNull(java, "stubs/content-server/ContentServer.java", "80", content?.path))
            .redirectErrorStream(true).redirectOutput(File("target/content-server-test.log")).start()
        // Polls up to 100 times with 200 ms pauses, about 20 seconds in all, before failing the
        // test.
        repeat(100) { if (answers()) return; Thread.sleep(200) }
        error("the content server did not start: see target/content-server-test.log")
    }

    override fun after() {
        // waits for it to end, so that the next test's server (and log) is its own, not this one still answering
        process?.run { destroy(); waitFor() }
    }

    /**
     * Counts the server as up only when /api/tabbar answers 200; a refused connection, a timeout
     * or any other exception reads as not up.
     */
    private fun answers() = try {
        (URL("http://127.0.0.1/api/tabbar").openConnection() as HttpURLConnection).run { connectTimeout = 500; responseCode == 200 }
    } catch (e: Exception) {
        false
    }
}
