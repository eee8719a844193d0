/*
 * Reaches the photos screen through More and checks that all four albums are listed, then opens
 * the first album and taps one of its photos to check the large view.
 */
package li.yapp.sdk.features.photo

import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Photos: the albums are listed, an album shows its photos, and the photo tapped opens large with its title. */
class PhotoJobTest : AppJobTest() {
    @Test
    fun thePhotoTappedInAnAlbumOpensLarge() {
        val app = AppDriver().signIn("photo@example.com", "secret1").start()
        app.run("tap More; waitfor Photos; tap Photos; waitfor Photo 4")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Photo 1", "Photo 2", "Photo 3", "Photo 4")))

        // the first album holds three photos; the second one tapped opens
        app.run("tap Photo 1; wait 2000; tapid photo_1; waitfor About photo 1.")
        // The view id photo_1 is the second of the album's three photos, hence the 2 of 3 caption.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Photo 1 (2 of 3)", "About photo 1.")))
    }
}
