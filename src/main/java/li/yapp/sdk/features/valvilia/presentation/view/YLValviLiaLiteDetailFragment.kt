/*
 * Shows a detail screen with a close button in its toolbar, and may embed a YLCustomDetailFragment
 * for a link. newInstance wraps a URL as a link serialized to JSON, plus a fake entry built from
 * it, and stores both as string arguments. onViewCreated reads those strings back and parses the
 * link's href; it embeds the custom detail only when there is no link or when the href's path
 * contains "custom". The close button finishes the host activity.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import li.yapp.sdk.R
import li.yapp.sdk.databinding.FragmentValviLiaLiteDetailBinding
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import timber.log.Timber

internal class YLValviLiaLiteDetailFragment : Fragment() {

    private var binding: FragmentValviLiaLiteDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.v("[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState")

        return FragmentValviLiaLiteDetailBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("[onViewCreated] view=$view, savedInstanceState=$savedInstanceState")

        binding?.apply {
            // Adds one untitled item with id 0; as the only menu item, any click on it is treated
            // as close.
            toolbar?.menu?.add(Menu.NONE, 0, Menu.NONE, "")?.apply {
                setIcon(R.drawable.ic_close_black_24dp)
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)

                // Tints the close icon with the fixed lite-detail close colour.
                icon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.ec_connect_lite_detail_close), PorterDuff.Mode.SRC_ATOP))
            }
        }

        // Ends the whole host activity, not just this fragment.
        binding?.toolbar?.setOnMenuItemClickListener {
            activity?.finish()
            true
        }

        val entry = arguments?.getString("entry")
        val link = arguments?.getString("link")

        // Without a link the custom detail is always shown; with one, only when its path points to a custom page
        val shouldDispatchToCustomDetailFragment = if (link == null) true else "custom" in (Uri.parse(YLGsonUtil.gson().fromJson(link, YLLink::class.java)._href).path ?: "")

        // When not dispatching, the fragment container stays empty and only the toolbar is shown.
        if (!shouldDispatchToCustomDetailFragment) return

        // Uses the child manager so the nested page follows this fragment's lifecycle, and replace
        // keeps at most one page in the container.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, YLCustomDetailFragment().apply {
                arguments = Bundle().apply {
                    entry?.let { putString("entry", it) }
                    link?.let { putString("link", it) }
                }
            })
        }.commit()
    }


    companion object {
        private val TAG = YLValviLiaLiteDetailFragment::class.simpleName

        fun newInstance(url: String) = YLValviLiaLiteDetailFragment().apply {
            arguments = Bundle().apply {
                val gson = YLGsonUtil.gson()
                val link = YLLink().apply {
                    _href = url
                    _type = "application/json"
                }

                // Both values are stored as JSON strings; the link is parsed back in onViewCreated
                // to check its path.
                putString("entry", gson.toJson(YLCommonEntry.makeFakeEntry(link)))
                putString("link", gson.toJson(link))
            }
        }
    }
}
