package li.yapp.sdk.features.photo

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppTestRunner
import li.yapp.sdk.ContentServerRule
import li.yapp.sdk.application.YLApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Photos: the albums are listed, an album shows its photos, and the photo tapped opens large with its title. */
@RunWith(AppTestRunner::class)
@Config(application = YLApplication::class)
class PhotoJobTest {
    @get:Rule
    val server = ContentServerRule()

    @Test
    fun thePhotoTappedInAnAlbumOpensLarge() {
        val app = AppDriver().signIn("photo@example.com", "secret1").start()
        app.run("tap More; waitfor Photos; tap Photos; waitfor Photo 4")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Photo 1", "Photo 2", "Photo 3", "Photo 4")))

        // the first album holds three photos; the second one tapped opens
        app.run("tap Photo 1; wait 2000; tapid photo_1; waitfor About photo 1.")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Photo 1 (2 of 3)", "About photo 1.")))
    }
}
