/*
 * Robolectric tests of how YLUri.getHttpUrl rewrites links. Links with the app's scheme or native:
 * take the endpoint's scheme and host, with /api put before their path. An http(s) URL comes back
 * unchanged, and a mailto link gives null.
 */
package li.yapp.sdk.util

import li.yapp.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** App links ("<app scheme>:" and "native:") stand for the content server's /api paths. */
@RunWith(RobolectricTestRunner::class)
class YLUriTest {
    @Test
    fun appAndNativeSchemesMapToTheApiOfTheEndpoint() {
        val app = RuntimeEnvironment.getApplication()
        val endpoint = YLAPIUtil.endpoint(app)
        val scheme = app.getString(R.string.app_scheme)

        for (link in listOf("$scheme:/tab/news?id=1", "native:/tab/news?id=1")) {
            // The !! fails the case at once if a link maps to nothing.
            val url = YLUri(app, link).getHttpUrl()!!
            assertEquals(listOf(endpoint.scheme, endpoint.host, "/api/tab/news", "1"),
                listOf(url.scheme, url.host, url.encodedPath, url.queryParameter("id")))
        }
        assertEquals("https://shop.example/a?b=1", YLUri(app, "https://shop.example/a?b=1").getHttpUrl().toString())
        assertNull(YLUri(app, "mailto:someone@example.com").getHttpUrl())
    }

    @Test
    fun anEscapedAmpersandOrEqualsSignStaysInsideItsValue() {
        val app = RuntimeEnvironment.getApplication()
        val url = YLUri(app, "native:/tab/search?q=salt%26pepper%3D1&page=2").getHttpUrl()!!
        // %26 and %3D are decoded only inside the value, so q keeps salt&pepper=1 and no extra
        // parameter appears.
        assertEquals(listOf("salt&pepper=1", "2"), listOf(url.queryParameter("q"), url.queryParameter("page")))
        assertEquals(setOf("q", "page"), url.queryParameterNames)
    }
}
