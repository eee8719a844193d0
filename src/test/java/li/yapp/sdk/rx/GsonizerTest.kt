/*
 * Feeds hand-built OkHttp responses to Gsonizer. A JSON body fills the link model, and a field
 * absent from the JSON keeps its empty default. A response without a body yields an empty model
 * rather than failing.
 */
package li.yapp.sdk.rx

import li.yapp.sdk.model.gson.YLLink
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class GsonizerTest {

    /**
     * Only the body varies between calls; request, protocol, code and message are set because
     * OkHttp's builder refuses to build without them.
     */
    private fun response(body: String) = Response.Builder()
        .request(Request.Builder().url("http://localhost/api/tabbar").build())
        .protocol(Protocol.HTTP_1_1)
        .code(200)
        .message("OK")
        .body(body.toResponseBody("application/json".toMediaType()))
        .build()

    @Test
    fun readsTheBodyIntoTheModelOrGivesAnEmptyOneWithoutBody() {
        val link = Gsonizer(YLLink::class.java).apply(response("""{"_href":"https://localhost/page","_type":"text/html"}"""))
        assertEquals("https://localhost/page", link._href)
        assertEquals("text/html", link._type)
        assertEquals("", link._rel)

        val noBody = Gsonizer(YLLink::class.java).apply(response("").newBuilder().body(null).build())
        assertEquals("", noBody._href)
    }
}
