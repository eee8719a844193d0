/*
 * Turns a URI and MIME type into a synthetic link entry for YLRouter, which either starts an
 * activity or supplies a fragment class. For fragments, the Bundle from the lookup is reused and
 * carries the entry and link as Gson JSON.
 */
package li.yapp.sdk.core.presentation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLLink

class Router(private val gson: Gson) {

    fun redirect(context: Context, uri: Uri, mimeType: String) {
        val fakeLink = YLLink().apply {
            _href = uri.toString()
            _type = mimeType
        }
        val entry = YLCommonEntry.makeFakeEntry(fakeLink)

        YLRouter.redirectToActivity(
            context = context,
            entry = entry
        )
    }

    fun resolveFragment(context: Context, uri: Uri, mimeType: String): Fragment? {
        // Returns null when YLRouter finds nothing for the URI string. The class is then
        // instantiated reflectively, so it needs a public no-argument constructor.
        val (fragmentClass: Class<*>?, arguments: Bundle?) = YLRouter.getFragmentClassWithArgument(context, uri.toString()) ?: return null
        fragmentClass ?: return null
        // Fragmentのinstantiate
        val fragment = fragmentClass.newInstance() as Fragment? ?: return null

        // Fragmentに持たせるBundleの生成
        val argumentBundle = arguments?.apply {
            val fakeLink = YLLink().apply {
                _href = uri.toString()
                _type = mimeType
            }
            val entry = YLCommonEntry.makeFakeEntry(fakeLink)
            putString("entry", gson.toJson(entry))
            putString("link", gson.toJson(fakeLink))
        }
        // If the lookup gave no Bundle, the fragment gets null arguments and carries no entry or
        // link.
        fragment.arguments = argumentBundle
        return fragment
    }
}
