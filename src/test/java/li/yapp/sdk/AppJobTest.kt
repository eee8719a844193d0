/*
 * Gives each job test a ContentServerRule, which runs before and after every test method, under
 * the same runner, application and camera shadow as AppSession.
 */
package li.yapp.sdk

import li.yapp.sdk.application.YLApplication
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

/** A job test that runs the whole app (AppDriver) against the content server (serving the given content folder, if any). */
@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class, shadows = [HostCameraDevice::class])
abstract class AppJobTest(content: File? = null) {
    @get:Rule
    val server = ContentServerRule(content)
}
