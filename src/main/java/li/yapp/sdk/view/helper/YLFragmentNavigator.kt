/*
 * Wraps one fragment and performs screen changes for it. Redirects go through YLRedirectConfig.
 * Other apps are reached with ACTION_VIEW and ACTION_PICK intents. The host activity can be
 * finished. Fragment swaps replace this fragment in its own container and push onto its parent
 * manager's back stack.
 */
package li.yapp.sdk.view.helper

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderHistoryFragment
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.view.fragment.YLFragment

/**
 * Carries out the moves a view model asks for on behalf of its [fragment]: redirects through the
 * router, other screens and activities.
 */
class YLFragmentNavigator(private val fragment: Fragment) {

    /**
     * Redirects to the link through the router. From a [YLBaseFragment] a refused redirect shows
     * its message in a snackbar.
     */
    fun redirect(link: YLLink) {
        val fragment = fragment
        // A YLBaseFragment is handed to the config whole, and redirect is called on it without
        // build. Any other fragment gives only its context, and the config is built before
        // redirecting. requireContext throws if the fragment is not attached.
        if (fragment is YLBaseFragment) {
            YLRedirectConfig.from(fragment).fakeEntry(link).redirect()
        } else {
            YLRedirectConfig.from(fragment.requireContext()).fakeEntry(link).build().redirect()
        }
    }

    fun startActivityWithActionView(uri: Uri) {
        // No handler is checked for. startActivity throws ActivityNotFoundException when no app
        // takes the URI.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Lets the user pick an image; the result comes back to the fragment's onActivityResult with
     * [requestCode].
     */
    fun showPhotoLibrary(requestCode: Int) {
        // Any image MIME type may be chosen.
        val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        fragment.startActivityForResult(intent, requestCode)
    }

    fun finishActivity() {
        // A fragment no longer attached has no activity, so nothing happens.
        fragment.activity?.finish()
    }

    /**
     * Shows the code reader history in place of the fragment; back returns to the reader.
     */
    fun navigateToBarcodeReaderHistory(completion: String) {
        // Replacing in the container with this fragment's id puts the history screen where this
        // fragment was. A back-stack entry with no name lets back undo the swap.
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, YLBarcodeReaderHistoryFragment.newInstance(completion))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shows [newFragment] with the navigation title [title] in place of the fragment; back returns
     * to it.
     */
    fun replaceFragment(newFragment: YLFragment, title: String) {
        // The title is set before the transaction is committed, so it is in place when the new
        // fragment is created.
        newFragment.navigationTitle = title
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, newFragment)
            .addToBackStack(null)
            .commit()
    }
}
