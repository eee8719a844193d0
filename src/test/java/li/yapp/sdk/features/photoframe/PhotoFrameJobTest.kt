/*
 * Signs in, opens the photo frame screen and grants the permission prompt. It then selects the
 * second served frame, picks a library picture and saves it, checking the share intent handed on
 * and the picture it points to.
 */
package li.yapp.sdk.features.photoframe

import android.content.Intent
import android.net.Uri
import android.view.View
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Photo frame: the served frames show over the camera's preview; a library picture under the chosen frame is saved and handed on. */
class PhotoFrameJobTest : AppJobTest() {
    @Test
    fun aLibraryPictureUnderTheChosenFrameIsHandedOn() {
        val app = AppDriver().signIn("frame@example.com", "secret1").start()
        app.run("tap Menu; waitfor Latest news; tap Photo frame; wait 3000; permit yes; wait 2000")
        val fragment = app.fragments().filterIsInstance<YLPhotoFrameFragment>().single()
        val frames = fragment.binding.frameList
        assertEquals(2, frames.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.framePreview.visibility)

        // Position 1 is the second frame, which is why the selected URL ends in frame-2.png.
        frames.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(fragment.binding.viewModel!!.selectedFrameUrl.value!!.endsWith("/img/frame-2.png"))
        // The picked file lands in the trimming preview, which then holds a drawable.
        app.run("tapid library_button; wait 1000; pick src/test/resources/library-photo.jpg; wait 2000")
        assertNotNull(fragment.binding.trimmingPreview.drawable)

        app.run("tap Save and share; wait 2000")
        // The last intent handed on is a chooser, so the share intent itself is read from its
        // EXTRA_INTENT.
        val shared = app.handedOn.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Taken in frame 2.", shared.getStringExtra(Intent.EXTRA_TEXT))
        // The stream is opened through the content resolver, so the saved picture must exist and
        // hold bytes.
        val picture = app.top.contentResolver.openInputStream(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
        assertTrue(picture.isNotEmpty())
    }
}
