/*
 * Downloads PDFs and builds GET requests that carry the WebView cookies stored for their URL, plus
 * connectivity and client helpers. downloadPDF enqueues its request, streams a successful body
 * into a temp file in the cache directory and hands the file to OnDownloadPDF. requestOnlyBuilder
 * repeats the same request setup but leaves the builder open for the caller.
 */
package li.yapp.sdk.util

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.CookieManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.di.OkHttpClientModule
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object YLNetworkUtil {

  @JvmOverloads
  fun downloadPDF(
      context: Context,
      client: OkHttpClient,
      url: String,
      onDownloadPDF: OnDownloadPDF,
      callbackScope: CoroutineScope = GlobalScope,
      callbackDispatchers: CoroutineDispatcher = Dispatchers.Main) {

    val request = Request.Builder().apply {
      url(url)
      get()
      // The Cookie header is added only when CookieManager holds cookies for this URL, so the
      // request sends what the WebView has stored for it.
      CookieManager.getInstance().getCookie(url)?.let { cookie ->
        addHeader("Cookie", cookie)
      }
    }.build()

    client.newCall(request).enqueue(object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        // Failures always toast on Dispatchers.Main, whatever callbackDispatchers is, and
        // onDownload is not called.
        callbackScope.launch(Dispatchers.Main) {
          Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show()
        }
      }

      override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
          response.close()
          callbackScope.launch(Dispatchers.Main) {
            Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show()
          }
          return
        }
        val inputStream = response.body ?: run {
          Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show()
          return
        }

        // response.request is the request that produced this response, so after redirects the name
        // comes from the final URL.
        val pdfUrlComponents = response.request.url.pathSegments
        // File.createTempFile needs a prefix of at least three characters: a last segment "ab"
        // becomes "ab_", and a URL ending in a slash gives an empty segment and the prefix "___".
        val fileName = pdfUrlComponents[pdfUrlComponents.size -1].padEnd(3, '_')
        val pdfFile = File.createTempFile(fileName, null, context.cacheDir)
        FileOutputStream(pdfFile).use { fos ->
          val byteStream = inputStream.byteStream()
          val buffer = ByteArray(1024)
          while (true) {
            val readCount = byteStream.read(buffer)
            if (readCount < 0) break
            fos.write(buffer, 0, readCount)
          }
        }

        // Only the success path uses callbackDispatchers, and the file is fully written and closed
        // before the listener runs.
        callbackScope.launch(callbackDispatchers) {
          onDownloadPDF.onDownload(pdfFile)
        }
      }
    })
  }

  interface OnDownloadPDF {
    fun onDownload(file: File)
  }

  fun isOnline(context: Context): Boolean {
    val cm = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    val ni = cm?.activeNetworkInfo
    return ni != null && ni.isConnectedOrConnecting
  }

  /**
   * Builds a fresh client with no cache configured; the UserAgentInterceptor runs as a network
   * interceptor, and timeouts are 9 s to connect and write and 15 s to read.
   */
  fun noCacheClient(context: Context): OkHttpClient {
      return OkHttpClient.Builder()
          .addNetworkInterceptor(OkHttpClientModule.UserAgentInterceptor(context))
          .connectTimeout(9, TimeUnit.SECONDS)
          .writeTimeout(9, TimeUnit.SECONDS)
          .readTimeout(15, TimeUnit.SECONDS)
          .build()
  }

  /**
   * Returns the builder unbuilt so callers can add headers or change the method before build().
   */
  fun requestOnlyBuilder(url: String): Request.Builder {
    val request = Request.Builder().apply {
      url(url)
      get()
      CookieManager.getInstance().getCookie(url)?.let { cookie ->
        addHeader("Cookie", cookie)
      }
    }
    return request
  }
}
