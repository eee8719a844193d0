/*
 * Shows a full-screen dialog that pages through image URLs with a ViewPager, one child fragment
 * per image. newInstance puts the links and start index in arguments and sets moveY, parentHeight
 * and the callback as plain fields. onCreateView reads the arguments, fills the adapter and
 * reports each selected page through Callback. The page at the start index slides its image in
 * from a -moveY offset, with swiping off until the slide ends. dismiss plays the current page's
 * closing slide before the dialog closes.
 */
package li.yapp.sdk.features.valvilia.presentation.view.dialog

import android.animation.Animator
import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import li.yapp.sdk.R
import li.yapp.sdk.databinding.DialogValviLiaImagePagerBinding
import li.yapp.sdk.databinding.PagerValviLiaImageBinding
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.animation.YLAnimationUtil
import li.yapp.sdk.view.binding.setOnAnimationClick
import li.yapp.sdk.view.custom.YLExpandGestureImageView

class YLValviLiaImagePagerDialog : DialogFragment() {

    /**
     * Position of the page that plays the opening slide; pages copy it when created, and the
     * matching page resets it to -1.
     */
    var startIndex = 0
    /**
     * Offset the opening slide starts from and the closing slide returns to; pages read it through
     * their dialog reference.
     */
    var moveY = 0f
    private var parentHeight = 0
    private var links = ArrayList<String>()
    /**
     * Built on first use with the parentHeight held at that moment, so parentHeight must be set
     * before onCreateView or dismiss first touches the adapter.
     */
    private val adapter by lazy {
        YLValviLiaImagePagerAdapter(childFragmentManager, parentHeight, this)
    }

    private lateinit var binding: DialogValviLiaImagePagerBinding

    companion object {
        fun newInstance(
            links: ArrayList<String>,
            index: Int,
            parentHeight: Int,
            moveY: Float,
            callback: Callback
        ): YLValviLiaImagePagerDialog {
            return YLValviLiaImagePagerDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList("ARGS_LINKS_ITEM_IMAGE", links)
                    putInt("ARGS_INDEX", index)
                }
                // These values live only in fields, not in arguments, so a dialog rebuilt from its
                // arguments alone keeps the defaults and has no callback.
                this.startIndex = index
                this.moveY = moveY
                this.parentHeight = parentHeight
                this.callback = callback
            }
        }
    }

    /**
     * Set only by newInstance; notifyPositionChanged checks that it is initialized before using
     * it.
     */
    private lateinit var callback: Callback

    interface Callback {
        fun changeImagePosition(position: Int)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ("[onActivityCreated] savedInstanceState=$savedInstanceState")
        // Runs after onCreateDialog has built the window, and stretches the window to fill the
        // screen both ways.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        ("[onCreateDialog] savedInstanceState=$savedInstanceState")

        return Dialog(requireContext(), R.style.TransparencyDialogTheme).apply {
            setCanceledOnTouchOutside(true)
            // The title feature must be requested before content is added to the window.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.toString()
        container.toString()
        savedInstanceState.toString()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_ec_connect_image_pager,
            container,
            false
        )

        // An absent list gives an empty pager with the indicator hidden.
        links = arguments?.getStringArrayList("ARGS_LINKS_ITEM_IMAGE") ?: arrayListOf()
        val index = arguments?.getInt("ARGS_INDEX", 0) ?: 0

        binding.imagePager.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                notifyPositionChanged(position)
            }
        })
        setPagerAdapter(binding.imagePager)
        // 1 link hides the indicator; 2 or more show it.
        binding.indicator.isVisible = 2 <= links.size
        binding.indicator.setViewPager(binding.imagePager)
        binding.imagePager.setCurrentItem(index)
        // setCurrentItem dispatches no onPageSelected when the item is already current, as with
        // index 0 on a fresh pager, so the start index is reported directly; other indexes may be
        // reported twice.
        notifyPositionChanged(index)
        // Taps on the background and on the close button both go through the overridden dismiss,
        // so the closing slide plays first.
        binding.root.setOnClickListener { dismiss() }
        binding.close.setOnAnimationClick { dismiss() }

        return binding.root
    }

    private fun setPagerAdapter(pager: ViewPager) {
        ("[setPagerAdapter] pager=$pager")
        // Replaces rather than appends the URLs; because getItemPosition returns POSITION_NONE,
        // the notify rebuilds every page.
        adapter.urls.clear()
        adapter.urls.addAll(links)
        adapter.notifyDataSetChanged()
        pager.adapter = adapter
    }

    private fun notifyPositionChanged(index: Int) {
        ("[setIndicatorText] position=$index")
        if (::callback.isInitialized) {
            callback.changeImagePosition(index)
        }
    }

    fun changeSwipeEnable(isEnable: Boolean) {
        ("[changeSwipeEnable] isEnable=$isEnable")
        // Turned off during the opening slide and back on when it ends or is cancelled; the image
        // view can also toggle it through onChangeSwipeEnable.
        binding.imagePager.scrollable = isEnable
    }

    override fun dismiss() {
        // The dialog closes only when the slide ends or is cancelled; with no current page, this
        // call returns without closing.
        adapter.currentFragment?.closeAnimation(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                superDismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                superDismiss()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Closes without the slide; the animation listener calls this because calling dismiss there
     * would start the slide again.
     */
    fun superDismiss() {
        super.dismiss()
    }

    class YLValviLiaImagePagerAdapter(
        fm: FragmentManager,
        private val parentHeight: Int,
        val dialog: YLValviLiaImagePagerDialog
    ) :
        FragmentStatePagerAdapter(fm) {
        val urls = mutableListOf<String>()
        var currentFragment: YLValviLiaImageFragment? = null

        override fun getCount(): Int = urls.size

        override fun getItem(position: Int): Fragment {
            ("[getItem] position=$position")
            // Each page gets its position and the dialog, so it can compare that position with the
            // dialog's startIndex.
            return YLValviLiaImageFragment.newInstance(position, urls[position], parentHeight, dialog)
        }

        /**
         * Tracks the visible page so dismiss can animate it. A non-YLValviLiaImageFragment object
         * leaves it null.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            ("[setPrimaryItem] container=$container, position=$position, `object`=${`object`}")
            if (currentFragment != `object`) {
                currentFragment = `object` as? YLValviLiaImageFragment
            }
            super.setPrimaryItem(container, position, `object`)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Treating every page as changed makes notifyDataSetChanged drop and rebuild all
            // pages.
            return FragmentStatePagerAdapter.POSITION_NONE
        }
    }

    class YLValviLiaImageFragment : Fragment(), YLExpandGestureImageView.Callback {

        /**
         * Snapshot of the dialog's startIndex at creation, compared with position to pick the page
         * that slides in.
         */
        private var startIndex: Int = 0
        private var position: Int = 0

        private lateinit var binding: PagerValviLiaImageBinding
        /**
         * newInstance sets this; onCreateView falls back to the parent fragment when it is unset.
         */
        internal lateinit var dialogFragment: YLValviLiaImagePagerDialog
        private var parentHeight: Int = 0

        companion object {
            private val TAG = YLValviLiaImageFragment::class.java.simpleName

            fun newInstance(
                position: Int,
                url: String,
                parentHeight: Int,
                dialog: YLValviLiaImagePagerDialog
            ): YLValviLiaImageFragment {
                (("[newInstance] url=$url"))
                return YLValviLiaImageFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARGS_URL", url)
                    }
                    // For example, with startIndex 2 the adapter may create pages 1, 2 and 3
                    // together, all copying 2, so only page 2 slides in. Pages created afterwards
                    // copy -1, including a rebuilt page 2.
                    this.startIndex = dialog.startIndex
                    this.position = position
                    this.parentHeight = parentHeight
                    this.dialogFragment = dialog
                }
            }
        }

        fun closeAnimation(listener: Animator.AnimatorListener) {
            ("[closeAnimation] listener=$listener")
            // Same helper as the opening slide, given -moveY where the opening gave 0f, over 200
            // ms; the listener decides when the dialog actually closes.
            YLAnimationUtil.move(
                binding.itemImage,
                0f,
                (-dialogFragment.moveY),
                listener,
                200L
            )
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            ("[onActivityCreated] savedInstanceState=$savedInstanceState")
            // Without a URL argument the image is neither loaded nor configured.
            arguments?.getString("ARGS_URL")?.let {
                YLGlideSupport.with(this).load(it, binding.itemImage)
                val size = Point()
                activity?.run {
                    windowManager.defaultDisplay.getSize(size)
                    binding.itemImage.displayWidth = size.x
                    binding.itemImage.displayHeight = size.y
                    // Half the dialog's parentHeight, so 1200 gives 600.
                    binding.itemImage.thresholdMovementY = parentHeight / 2
                    // Lets the image view toggle pager swiping through onChangeSwipeEnable.
                    binding.itemImage.callback = this@YLValviLiaImageFragment
                }
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            ("[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState")
            binding = DataBindingUtil.inflate(inflater, R.layout.pager_ec_connect_image, container, false)
            if (!::dialogFragment.isInitialized) {
                dialogFragment = parentFragment as YLValviLiaImagePagerDialog
            }
            // Each page replaces the dialog's key listener, so the last page created owns it;
            // every version routes Back to the same animated dismiss.
            dialogFragment.dialog?.setOnKeyListener { _, keyCode, event ->
                // The back key closes the pager with the closing animation
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dialogFragment.dismiss()
                    // Returning true consumes the Back release, so the dialog's default cancel
                    // does not also run.
                    true
                } else {
                    false
                }
            }
            binding.root.setOnClickListener {
                dialogFragment.dismiss()
            }

            if (startIndex == position) {
                // Cleared at once, so pages created after this one never match and never replay
                // the slide.
                dialogFragment.startIndex = -1
                dialogFragment.changeSwipeEnable(false)
                // Puts the image at the -moveY offset before the first frame; the slide back
                // starts on layout.
                binding.itemImage.translationY = (-dialogFragment.moveY)
                binding.itemImage.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed at once, so the slide starts on the first layout pass only.
                        binding.itemImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        YLAnimationUtil.move(
                            binding.itemImage,
                            0f,
                            0f,
                            object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                // Both end and cancel turn swiping back on, so a cancelled slide
                                // never leaves the pager locked.
                                override fun onAnimationEnd(animation: Animator) {
                                    dialogFragment.changeSwipeEnable(true)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    dialogFragment.changeSwipeEnable(true)
                                }

                                override fun onAnimationRepeat(animation: Animator) {}
                            },
                            200L
                        )
                    }
                })
            }
            return binding.root
        }

        override fun onChangeSwipeEnable(isEnable: Boolean) {
            dialogFragment.changeSwipeEnable(isEnable)
        }
    }

}
