/*
 * A full-screen dialog that pages through photo links. newInstance stores the links as JSON along
 * with a start index. onCreateView parses them back, fills the pager adapter, jumps to the index
 * and keeps a "current/total" indicator in the view model. Taps on the background, on the close
 * button or on a page (through the adapter's onClick callback) all dismiss it. onCreateDialog
 * builds an untitled dialog with the transparent theme, and onActivityCreated stretches its window
 * to match the parent.
 */
package li.yapp.sdk.features.shop.presentation.view.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import li.yapp.sdk.R
import li.yapp.sdk.databinding.DialogImagePagerBinding
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLMoshiUtil
import li.yapp.sdk.view.binding.setOnAnimationClick

class YLPhotoPagerDialog : DialogFragment(), YLPhotoPagerAdapter.CallBack {
    private lateinit var binding: DialogImagePagerBinding

    private var viewModel: YLPhotoPagerDialogViewModel = YLPhotoPagerDialogViewModel()

    /**
     * Lazy, so childFragmentManager is only read once the fragment is in use. The same adapter is
     * reused if the view is rebuilt.
     */
    private val adapter by lazy { YLPhotoPagerAdapter(childFragmentManager) }

    companion object {
        fun newInstance(links: List<YLLink>, index: Int): YLPhotoPagerDialog = YLPhotoPagerDialog().apply {
            arguments = Bundle().apply {
                // The list is serialised to a JSON string so it can travel in the argument Bundle.
                putString("ARGS_LINKS", YLMoshiUtil.getListJsonAdapter(YLLink::class.java).toJson(links))
                putInt("ARGS_INDEX", index);
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogImagePagerBinding.inflate(inflater, container, false).apply {
            viewModel = this@YLPhotoPagerDialog.viewModel
        }

        val view = binding.root

        binding.root.setOnClickListener { dismiss() }

        // A null parse result becomes an empty list.
        val links: List<YLLink> = YLMoshiUtil.getListJsonAdapter(YLLink::class.java)
            .fromJson(arguments?.getString("ARGS_LINKS", "") ?: "") ?: emptyList()

        val index = arguments?.getInt("ARGS_INDEX", 0) ?: 0

        binding.photoPager.apply {
            adapter = this@YLPhotoPagerDialog.adapter.apply {
                    this.callBack = this@YLPhotoPagerDialog
                // Cleared before the add, so a rebuilt view does not repeat pages in the reused
                // adapter.
                this.urls.clear()
                urls.addAll(links)

                notifyDataSetChanged()
            }
        }

        binding.photoPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })

        // The indicator is also set directly, because no page-change event is guaranteed here, for
        // example when the start index is already the current page.
        binding.photoPager.setCurrentItem(index)

        // Indicator
        updateIndicator(index)

        binding.close.setOnAnimationClick(View.OnClickListener { dismiss() })

        // The indicator is hidden when there are zero or one links.
        viewModel.indicatorVisibility.value = if (links.size > 1) View.VISIBLE else View.GONE

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val layoutParams = window.attributes
                // Set here because the dialog window exists by this point.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.TransparencyDialogTheme).apply {
            setCanceledOnTouchOutside(true)

            window?.let { window ->
                window.requestFeature(Window.FEATURE_NO_TITLE)

                // A background colour is applied only when the design config provides one.
                viewModel?.designConfig?.backGroundColor?.value?.let { color ->
                        window.setBackgroundDrawable(ColorDrawable(color))
                }
            }
        }
    }

    override fun onClick() {
        dismiss()
    }

    private fun updateIndicator(position: Int) {
        // Example: position 0 with 5 links gives "1/5". The count comes from the adapter, which
        // holds the parsed links.
        viewModel.indicatorText.value = (position + 1).toString() + "/" + adapter.count
    }
}
