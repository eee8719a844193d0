/*
 * Walks to a product in the catalog, opens its toolbar action and picks the sharing entry. It
 * checks the single intent handed on: a chooser wrapping a send intent whose text is the title and
 * link joined by a newline, with an image stream.
 */
package li.yapp.sdk.view.dialog

import android.content.Intent
import android.net.Uri
import li.yapp.sdk.AppDriver
import li.yapp.sdk.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** A product shared to another app: a chooser of ACTION_SEND with its image as a stream and its title and link as text. */
class ShareJobTest : AppJobTest() {
    @Test
    fun aProductIsHandedOnWithItsImageTitleAndLink() {
        val app = AppDriver().signIn("share@example.com", "secret1").start()
        app.run("tap More; waitfor Catalog; tap Catalog; waitfor List; tap List; waitfor Product 2; tap Product 2; waitfor Buy")
        app.run("tapid toolbar_action_button; tap 他のアプリ; wait 3000")

        val chooser = app.handedOn.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Product 2\nhttps://shop.example/cart?product=2", send.getStringExtra(Intent.EXTRA_TEXT))
        // Only the stream's presence is checked, not its content.
        assertNotNull(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
