/*
 * Shows a book as swipeable page images in a ViewPager and wires the header, footer, seek bar and
 * recommendation overlay to the view model. onCreate binds the layout and sets up the listeners,
 * and onPostCreate starts loading while the view model is still Prepared. onPostCreate also
 * creates the page adapter once, on the first state other than Prepared. Each page view observes
 * its own bitmap LiveData and drops that observer when destroyed. The view model's inSeekMode
 * LiveData is observed both here and by the adapter; it drives the seek bar range, header and
 * footer visibility and the progress spinners.
 */
package li.yapp.sdk.features.ebook.presentation.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Size
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import eightbitlab.com.blurview.RenderScriptBlur
import java.math.BigInteger
import java.util.WeakHashMap
import kotlin.math.max
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ActivityBookReaderBinding
import li.yapp.sdk.features.ebook.domain.entity.YLBookData
import li.yapp.sdk.features.ebook.presentation.viewmodel.PagerPosition
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.YLImageViewTouch

@AndroidEntryPoint
class YLBookReaderActivity : Hilt_YLBookReaderActivity() {

    /**
     * Built on first access from the "entry" JSON extra. It passes the first link's href, and the
     * href of the link whose rel is "via" or an empty string when there is none.
     */
    val bookDataLazy: Lazy<YLBookData> = lazy {
        val entry = YLGsonUtil.gson().fromJson(
            intent.extras?.getString("entry") ?: "", YLEntry::class.java
        )

        YLBookData(
            entry.id,
            entry.title,
            entry.link[0]._href,
            entry.link.find { it._rel == "via" }?._href ?: ""
        )
    }

    lateinit var binding: ActivityBookReaderBinding

    /**
     * Obtained through viewModels(), so it is shared with BookPageChangeListener through this
     * property.
     */
    val viewModel: YLBookReaderViewModel by viewModels()

    /**
     * Page count comes from viewModel.pagerPageCount, so notifyDataSetChanged must be called
     * whenever that count changes.
     */
    inner class BookPageAdapter : PagerAdapter() {

        private val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // 生成したProgressBarを弱参照で保持する
        val progressBars = WeakHashMap<ProgressBar, Any?>()

        // Returned by getPageWidth for every position; 1f makes each page span the full pager
        // width.
        var pageWidth = 1f
        // Size of the last bitmap delivered to any page; while it stays 0x0 no placeholder is
        // drawn.
        var pageSize = Size(0, 0)

        override fun getCount(): Int {
            return viewModel.pagerPageCount
        }

        // Pages are keyed by their root view because instantiateItem returns the inflated view
        // itself.
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Throws ClassCastException unless the adapter is attached to a ViewPager.
            container as ViewPager

            val pagerItem = inflater.inflate(R.layout.pager_book_reader, container, false)
            val progressBar = pagerItem.findViewById<ProgressBar>(R.id.progress_bar)
            val imageView = pagerItem.findViewById<YLImageViewTouch>(R.id.image_view)
            // Registers the spinner for inSeekModeObserver; weak keys let spinners of discarded
            // pages be collected without explicit removal.
            progressBars[progressBar] = null

            // A null emission leaves the spinner and placeholder in place.
            val pageBitmap = Observer<Bitmap?> { bitmap ->
                if (bitmap != null) {
                    progressBar.visibility = View.GONE
                    imageView.setImageBitmap(bitmap)
                    pageSize = Size(bitmap.width, bitmap.height)
                }
            }

            // A null seek-mode value counts as not seeking.
            progressBar.visibility = when (viewModel.inSeekMode.value ?: false) {
                true -> View.INVISIBLE
                else -> View.VISIBLE
            }
            // The aspect ratio is reduced by the gcd, e.g. 1200x1600 has gcd 400 and gives a 3x4
            // drawable with the page's shape.
            if (pageSize.width > 0 && pageSize.height > 0) {
                // Bitmapの取得中はページと同じ縦横比のプレースホルダーを表示する
                val divisor = BigInteger.valueOf(pageSize.width.toLong())
                    .gcd(BigInteger.valueOf(pageSize.height.toLong())).toInt()
                imageView.setImageDrawable(
                    GradientDrawable().apply {
                        setColor(ContextCompat.getColor(this@YLBookReaderActivity, R.color.ebook_reader_page_placeholder))
                        setSize(pageSize.width / divisor, pageSize.height / divisor)
                    },
                    imageView.displayMatrix, 1f, 1f
                )
            }

            // The observer is tied to the activity lifecycle, and destroyItem also removes it when
            // the page scrolls out of range.
            viewModel.getPage(PagerPosition(position)).bitmap.observe(
                this@YLBookReaderActivity, pageBitmap
            )
            // destroyItemでObserverを解除するためにタグに保持する
            imageView.tag = pageBitmap

            // Toggles the header and footer based on whether the header is currently visible.
            imageView.setSingleTapListener {
                setShowHeaderAndFooter(binding.header.visibility != View.VISIBLE)
            }

            imageView.setZoomListener(object : YLImageViewTouch.OnZoomListener {
                override fun OnZoom(scale: Float) {
                    // 等倍表示のときだけページ送りを有効にする
                    binding.viewPager.setPagingEnabled(scale == 1f)
                }

                override fun OnZoomAnimationCompleted(scale: Float) {}
            })

            // New page views are inserted at index 0 of the container.
            container.addView(pagerItem, 0)
            binding.viewPager.setObjectForPosition(pagerItem, position)
            return pagerItem
        }

        // Clears the image and detaches the bitmap observer that instantiateItem stored in the
        // tag, looking up the LiveData again by the same position.
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) {
                val image = `object`.findViewById<ImageView>(R.id.image_view)
                image.setImageBitmap(null)
                @Suppress("UNCHECKED_CAST")
                (image.tag as? Observer<Bitmap?>)?.let {
                    viewModel.getPage(PagerPosition(position)).bitmap.removeObserver(it)
                }
                image.tag = null
                container.removeView(`object`)
            }
        }

        override fun getPageWidth(position: Int): Float {
            return pageWidth
        }

        fun inSeekModeObserver(inSeekMode: Boolean) {
            // シークモード中はProgress Barを表示しない
            for (progressBar in progressBars.keys) {
                progressBar.visibility = when (inSeekMode) {
                    true -> View.INVISIBLE
                    else -> View.VISIBLE
                }
            }
        }

        // Each adapter instance adds its own inSeekMode observer, and onPostCreate caches the
        // adapter so only one is created.
        init {

            viewModel.inSeekMode.observe(
                this@YLBookReaderActivity, Observer { inSeekModeObserver(it) }
            )

        }
    }

    /**
     * Entering seek mode syncs the bar to the pager; for example, 120 pages give a max of 119 and
     * the progress is the current item. The header and footer are shown in seek mode and hidden
     * when it ends.
     */
    val inSeekModeObserver = Observer<Boolean> { inSeekMode ->
        if (inSeekMode) {
            binding.seekBar.max = viewModel.pagerPageCount - 1
            binding.seekBar.progress = binding.viewPager.currentItem
        }
        setShowHeaderAndFooter(inSeekMode)
    }

    /**
     * Stays null until the first state other than Prepared arrives in onPostCreate.
     */
    var pageAdapter: BookPageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recomputed on every creation, so a rotation that recreates the activity updates the view
        // model.
        viewModel.landscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        binding = DataBindingUtil.setContentView<ActivityBookReaderBinding>(
            this,
            R.layout.activity_book_reader,
        ).apply {
            lifecycleOwner = this@YLBookReaderActivity
            viewModel = this@YLBookReaderActivity.viewModel
        }

        YLCustomView.customActivityView(this)

        binding.viewPager.pageMargin = resources.getDimensionPixelSize(
            R.dimen.book_reader_page_margin
        )

        binding.closeButton.setOnClickListener {
            finish()
        }

        // Only user drags move the pager, so progress set by inSeekModeObserver does not feed
        // back. The jump to the page is not animated.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.viewPager.setCurrentItem(progress, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        viewModel.inSeekMode.observe(
            this, inSeekModeObserver
        )

        // レコメンド画像が透明に近い間はタッチをViewPagerへ渡し、それ以外はタップを判定する
        binding.recommendFrame.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector = GestureDetector(
                this@YLBookReaderActivity,
                object : GestureDetector.SimpleOnGestureListener() {
                    // A tap outside the visible recommend image, or while it is hidden, collapses
                    // the frame to its start state; a tap inside reports a click.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        if (binding.recommendImage.visibility != View.VISIBLE ||
                            binding.recommendImage.left > e.x || e.x > binding.recommendImage.right
                            || binding.recommendImage.top > e.y || e.y > binding.recommendImage.bottom
                        ) {
                            binding.recommendFrame.transitionToStart()
                            return true
                        } else {
                            viewModel.onRecommendBookClicked()
                            return true
                        }
                    }
                }
            )

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // While the overlay is mostly transparent, raw events go to the pager so paging
                // keeps working underneath.
                if (binding.recommendImage.alpha < 0.5f) {
                    binding.viewPager.dispatchTouchEvent(event)
                } else {
                    gestureDetector.onTouchEvent(event)
                }
                // Returning false leaves the event unconsumed, so the MotionLayout still handles
                // it for its own transition.
                return false
            }
        })

        // Blurs the content of the root view behind the recommendation background.
        binding.recommendBackground.setupWith(binding.root as ViewGroup)
            .setBlurAlgorithm(RenderScriptBlur(this))
            .setHasFixedTransformationMatrix(true)

        // Makes the header and footer follow the recommendation frame's transition progress,
        // except in seek mode.
        binding.recommendFrame.setTransitionListener(object : TransitionAdapter() {
            private var lastProgress = 0f
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                if (viewModel.inSeekMode.value != true) {
                    val inParentVisibility = if (progress > 0) View.VISIBLE else View.INVISIBLE
                    binding.header.visibility = inParentVisibility
                    binding.footer.visibility = inParentVisibility
                    // Moving forward only raises alpha, e.g. a header at 1 with progress 0.3 stays
                    // at 1. Moving backward sets alpha to the progress.
                    if (progress - lastProgress > 0f) {
                        // 順方向に動いているとき
                        binding.header.alpha = max(binding.header.alpha, progress)
                        binding.footer.alpha = max(binding.footer.alpha, progress)
                    } else {
                        // 逆方向に動いているとき
                        binding.header.alpha = progress
                        binding.footer.alpha = progress
                    }
                }
                // Updated even in seek mode, so the direction is correct once seek mode ends.
                lastProgress = progress
            }
        })

        // The view model receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Prepared is ignored. The first other state creates the adapter and page listener, and
        // later states only refresh the page count.
        viewModel.state.observe(this) { state ->
            if (state == YLBookReaderViewModel.State.Prepared) {
                return@observe
            }
            val adapter = pageAdapter ?: BookPageAdapter().also {
                pageAdapter = it
                binding.viewPager.adapter = it
                binding.viewPager.addOnPageChangeListener(BookPageChangeListener(this))
            }
            adapter.notifyDataSetChanged()
        }

        // Loads only while the view model is still Prepared; a recreated activity whose view model
        // has moved past Prepared does not reload.
        if (viewModel.state.value == YLBookReaderViewModel.State.Prepared) {
            viewModel.loadData(this, bookDataLazy.value)
        }
    }

    /**
     * Showing resets alpha to 0 and fades in over 200 ms. Hiding fades out, then sets INVISIBLE,
     * which keeps the views' layout space.
     */
    internal fun setShowHeaderAndFooter(show: Boolean) {
        if (show) {
            binding.header.visibility = View.VISIBLE
            binding.header.alpha = 0f
            binding.header.animate().alpha(1f).setDuration(200L).start()
            binding.footer.visibility = View.VISIBLE
            binding.footer.alpha = 0f
            binding.footer.animate().alpha(1f).setDuration(200L).start()
        } else {
            binding.header.animate().alpha(0f).setDuration(200L).withEndAction {
                binding.header.visibility = View.INVISIBLE
            }
            binding.footer.animate().alpha(0f).setDuration(200L).withEndAction {
                binding.footer.visibility = View.INVISIBLE
            }
        }
    }

    companion object
}
