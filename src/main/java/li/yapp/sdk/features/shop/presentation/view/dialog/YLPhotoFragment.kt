/*
 * Shows one photo page: getInstance stores the URL in the arguments, and onCreateView loads it
 * through Glide, sizing the image view to the bitmap. onActivityCreated then attaches a
 * YLPhotoViewModel whose callback is this fragment, so taps reach onClick and are relayed to the
 * fragment's own callBack. The binding is assigned in onCreateView, which must run before
 * onActivityCreated and onDestroyView touch it.
 */
package li.yapp.sdk.features.shop.presentation.view.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import li.yapp.sdk.R
import li.yapp.sdk.databinding.PagerPhotoBinding
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLWindowUtil

class YLPhotoFragment : Fragment(), YLPhotoViewModel.CallBack {
    interface CallBack {
        fun onClick()
    }

    private lateinit var binding: PagerPhotoBinding

    var callBack: CallBack? = null

    companion object {
        private val TAG: String = YLPhotoFragment::class.java.simpleName

        /**
         * The URL travels under "ARGS_URL", the key onCreateView reads back.
         */
        fun getInstance(url: String): YLPhotoFragment {
            return YLPhotoFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGS_URL", url)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PagerPhotoBinding.inflate(inflater, container, false)
        this.binding = binding

        // Nothing is loaded when the arguments, the URL or the context is missing.
        arguments?.getString("ARGS_URL")?.let { urlString ->
            context?.let { context ->
                YLGlideSupport.with(context)
                    .fitCenter(
                        urlString,
                        binding.photo,
                        null,
                        object : RequestListener<Bitmap> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                                // Returning false leaves the failure to Glide's default handling.
                                return false
                            }

                            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                // First scales the bitmap to the screen width. If the scaled
                                // height would pass the maximum, it scales to the maximum height
                                // instead. Example: a 1080 px screen and a 540×400 bitmap give
                                // zoom 2.0 and height 800. With a 600 px maximum, that falls to
                                // the else branch.
                                resource?.let {
                                    val screenWidth = YLWindowUtil.getApplicationDisplayWidth(context)
                                    val zoom = screenWidth.toFloat() / it.width

                                    val convertedHeight = (it.height * zoom).toInt()
                                    val maxHeight = context.resources.getDimension(R.dimen.shop_map_photo_height).toInt()

                                    if (convertedHeight <= maxHeight) {
                                        // 縦横比を維持してそのまま表示
                                        binding.photo.layoutParams = binding.photo.layoutParams.apply {
                                            width = screenWidth
                                            height = convertedHeight
                                        }
                                    } else {
                                        // fit to the maximum height, keeping the aspect ratio
                                        val zoomByMaxHeight = maxHeight.toFloat() / it.height
                                        // Continuing the example: 600 / 400 = 1.5, so the width
                                        // becomes 540 × 1.5 = 810 and the height 600.
                                        val convertedWidth = (it.width * zoomByMaxHeight).toInt()
                                        binding.photo.layoutParams = binding.photo.layoutParams.apply {
                                            width = convertedWidth
                                            height = maxHeight
                                        }
                                    }

                                    binding.photo.setImageBitmap(it)
                                }

                                // Returning false lets Glide also deliver the resource to its
                                // target as usual.
                                return false
                            }
                        }
                    )
            }
        }

        return binding.root
    } // onCreateView()

    override fun onDestroyView() {
        super.onDestroyView()

        // The safe calls cover a view that was destroyed before a view model was attached.
        binding.viewModel?.photoUrl?.value = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.apply {
            // The view model is created once the view exists. Its callback routes page taps back
            // into onClick.
            viewModel = YLPhotoViewModel().apply {
                this.callBack = this@YLPhotoFragment
            }

            // Setting the lifecycle owner lets LiveData-backed bindings update while the fragment
            // is active.
            lifecycleOwner = this@YLPhotoFragment
        }
    }

    override fun onClick() {
        callBack?.onClick()
    }
}
