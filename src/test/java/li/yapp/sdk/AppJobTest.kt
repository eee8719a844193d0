package li.yapp.sdk

import li.yapp.sdk.application.YLApplication
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A job test that runs the whole app (AppDriver) against the content server. */
@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
abstract class AppJobTest {
    @get:Rule
    val server = ContentServerRule()
}
