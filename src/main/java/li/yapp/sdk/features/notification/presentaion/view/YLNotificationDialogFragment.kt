/*
 * Shows one notification entry as a transparent dialog with no title. newInstance stores the entry
 * as JSON in the arguments, and the view model factory parses it back on first access. A fragment
 * built any other way therefore gets a null entry. onCreateView binds the view model, sizes and
 * loads the content image, and observes the view model state. Cancelling the dialog reports a
 * close event for push entries.
 */
package li.yapp.sdk.features.notification.presentaion.view

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.observers.ObserverDispatch
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.databinding.DialogNotificationBinding
import li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationDialogViewModel
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLGsonUtil
import okhttp3.OkHttpClient

@AndroidEntryPoint
class YLNotificationDialogFragment : Hilt_YLNotificationDialogFragment() {
    lateinit var binding: DialogNotificationBinding

    /**
     * Built lazily on first access, after the arguments are set. A missing "entry" argument gives
     * the factory null.
     */
    val viewModel: YLNotificationDialogViewModel by viewModels {
        val entry = arguments?.getString("entry")?.let {
            YLGsonUtil.gson().fromJson<YLNotifyNotificationJSON.Entry>(it, YLNotifyNotificationJSON.Entry::class.java)
        }
        YLNotificationDialogViewModel.Factory(entry)
    }

    @Inject
    lateinit var client: OkHttpClient

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val entry = viewModel.entry.value
        // Only entries whose categories include a "push" term are reported. A null category list
        // counts as no match.
        if (entry != null && entry.category?.any { it._term == "push" } == true) {
            activity?.let {
                YLAnalytics.sendEventPushClose(it, entry.summary, entry.updated)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = activity ?: return super.onCreateDialog(savedInstanceState)

        // The dialog closes on a touch outside it, and once it is built, the system notification
        // with id 0 is cancelled.
        return Dialog(dialog).apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                // Window.requestFeature must be called before the dialog's content is set.
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }.also {
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
                0
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, because the dialog fragment attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_notification, null, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val entry = viewModel.entry.value
        val content = entry?.content
        // With no content the image is hidden. With content but an empty src, the image view keeps
        // its layout state.
        if (content != null) {
            val src = content._src
            if (!src.isNullOrEmpty()) {
                val imageSize = entry.getContentImageSize(context)
                if (imageSize != null) {
                    // A blank ALPHA_8 bitmap of the computed size holds the view at the target
                    // dimensions until Glide loads the real image.
                    val bitmap = Bitmap.createBitmap(
                        imageSize.width, imageSize.height, Bitmap.Config.ALPHA_8
                    )
                    binding.imageView.setImageBitmap(bitmap)
                }
                YLGlideSupport.with(requireContext())
                    .fitCenter(src, binding.imageView, imageSize, true)
            }
        } else {
            binding.imageView.isVisible = false
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ObserverDispatch(this))

        return binding.root
    }

    companion object {
        fun newInstance(entry: YLNotifyNotificationJSON.Entry) =
            YLNotificationDialogFragment().apply {
                arguments = Bundle().apply {
                    // Serialized with the same Gson helper that the view model delegate uses to
                    // parse it back.
                    putString("entry", YLGsonUtil.gson().toJson(entry))
                }
            }
    }
}
