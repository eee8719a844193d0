/*
 * Runs the collector as a separate Java process for each test using the rule, and waits until its
 * endpoint answers before the test starts. The process is destroyed and waited for afterwards. The
 * collector's output and errors go together into one log file under target.
 */
package li.yapp.sdk

import org.junit.rules.ExternalResource
import java.io.File
import java.net.URL

/**
 * Starts the analytics collector's stand-in (stubs/analytics-collector) on port 443 of this machine, which
 * tools/hosts names as the collector, for a job test, with the certificate that the build made and the test JVM trusts.
 */
class AnalyticsCollectorRule : ExternalResource() {
    private lateinit var process: Process

    override fun before() {
        // The collector is run with the same Java installation that runs the tests.
        val java = File(System.getProperty("java.home"), "bin/java").path
        // The java launcher runs a single source file directly. The arguments are the port and the
        // certificate store.
        process = ProcessBuilder(java, "stubs/analytics-collector/AnalyticsCollector.java", "443", "target/analytics-collector.p12")
            .redirectErrorStream(true).redirectOutput(File("target/analytics-collector-test.log")).start()
        // Polls up to 100 times, 200 ms apart, which is about 20 s. The first successful read of
        // rows ends the wait.
        repeat(100) { if (runCatching { rows() }.isSuccess) return; Thread.sleep(200) }
        error("the analytics collector did not start: see target/analytics-collector-test.log")
    }

    override fun after() {
        // destroy only asks the process to end. waitFor blocks until it has, so the port is free
        // for the next test.
        process.destroy()
        process.waitFor()
    }

    /** The rows that the collector took (a JSON array). */
    fun rows(): String = URL("https://pfdev-beppu-input.vendor.example/").readText()
}
