/*
 * Builds an Android navigation bar from application config settings and attaches its title,
 * background and buttons to an inflated NavigationBarBinding. The constructor reads colors, a
 * title and image URLs from the YLApplication config and fills the buttons list according to the
 * activity type. draw then applies that state to a binding, loading the title and background
 * images asynchronously through YLGlideSupport and placing button views into the left or right
 * container through addButton. createContentNavigationBar does the inflate, attach and draw steps
 * in one call, and the create*Button methods turn NavigationBarButtonBaseData objects into
 * RelativeLayout views.
 */
package li.yapp.sdk.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.math.max
import kotlin.math.min

import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.databinding.NavigationBarBinding
import li.yapp.sdk.model.gson.YLContent
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.support.YLPreviewBar
import li.yapp.sdk.support.YLRakutenPointCard
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.view.activity.YLFragmentActivity
import li.yapp.sdk.view.activity.YLFragmentBaseActivity
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.custom.YLPelvaLinView

/**
 * All config-derived state is captured once in init, so later config or activity title changes do
 * not reach an instance that already exists; draw can be run on several bindings with the same
 * state.
 */
class YLNavigationBar(internal val activity: FragmentActivity, private val navigationButtonEntry: YLTabbarJSON.Entry?) {

    /**
     * Dimension resources are read in pixels and truncated to Int, so a fractional pixel size is
     * rounded down.
     */
    private val iconContainerSize = activity.resources.getDimension(R.dimen.navigation_bar_icon_container_size).toInt()
    private val iconSize = activity.resources.getDimension(R.dimen.navigation_bar_icon_size).toInt()
    private val betweenIconsMargin = activity.resources.getDimension(R.dimen.navigation_bar_between_icons_margin).toInt()
    private val iconMargin = activity.resources.getDimension(R.dimen.navigation_bar_icon_margin).toInt()

    /**
     * Defaults to white and is replaced only by a non-empty config value; it tints icons and
     * colors the center content title and the debug button.
     */
    private var buttonColor: Int
    /**
     * Filled in init and read by draw; it is internal, so code in the same module can add entries
     * before draw runs.
     */
    internal val buttons = ArrayList<NavigationBarButtonBaseData>()
    private var title: String? = null
    private var titleColor: Int? = null
    private var titleShadowColor: Int? = null
    private var titleImageUrl: String? = null
    private var backgroundColor: Int? = null
    private var backgroundImageUrl: String? = null

    /**
     * Config is read only when the application is a YLApplication; otherwise every field keeps its
     * default and title stays null. Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse, which would abort construction.
     */
    init {
        buttonColor = Color.WHITE
        if (activity.application is YLApplication) {
            val application = activity.application as? YLApplication
            if (application != null) {
                val navigationbarBackgroundColor = application.getConfig("navigationbar-back-item-title-color")
                if (!navigationbarBackgroundColor.isNullOrEmpty()) {
                    buttonColor = Color.parseColor(navigationbarBackgroundColor)
                }
                // The activity title is copied here, so draw shows the title the activity had at
                // construction unless YLFragmentActivity supplies a navigation title.
                title = activity.title.toString()

                val titleColorString = application.getConfig("navigationbar-title-color")
                if (!titleColorString.isNullOrEmpty()) {
                    titleColor = Color.parseColor(titleColorString)
                }

                val titleShadowColorString = application.getConfig("navigationbar-title-shadow-color")
                if (!titleShadowColorString.isNullOrEmpty()) {
                    titleShadowColor = Color.parseColor(titleShadowColorString)
                }
                titleImageUrl = application.getConfig("navigationbar-title")

                val bkColorString = application.getConfig("navigationbar-background-color")
                if (!bkColorString.isNullOrEmpty()) {
                    backgroundColor = Color.parseColor(bkColorString)
                }
                backgroundImageUrl = application.getConfig("navigationbar-background")

                // A YLMainActivity gets the content button (when an entry was passed) and then the
                // point card button, in that order. A YLFragmentBaseActivity gets only a close
                // button.
                if (activity is YLMainActivity) {
                    val contentButtons = navigationButtonEntry
                    // コンテンツ設定時
                    if (contentButtons != null) {
                        val imageUrl = YLApplication.getIconPath(contentButtons.content._src)
                        val clickListener = ClickDispatcher(activity, contentButtons)
                        // Any filter type other than NONE makes the loaded icon be tinted with
                        // buttonColor.
                        val shouldColorFilter = contentButtons.content.filterType !=  YLContent.Filter.NONE
                        buttons.add(NavigationBarButtonData(clickListener, contentButtons.title, imageUrl, shouldColorFilter = shouldColorFilter))
                    }
                    // 楽天ポイントカード有効時
                    if (YLRakutenPointCard.enabled) {
                        val rakutenIdLinkButtonImageUrl =
                            YLAPIUtil.getAbsoluteUrl(activity, "static/2x/icon/icon_rakuten_point.png")
                        buttons.add(NavigationBarButtonData(View.OnClickListener {
                            YLRakutenPointCard.showRakutenIdLinkDialog(this.activity, YLRakutenPointCard.CLOSE_DIALOG)
                        }, "楽天ポイントカード", rakutenIdLinkButtonImageUrl, shouldColorFilter = false))
                    }
                } else if (activity is YLFragmentBaseActivity) {
                    // Uses a drawable resource, so createNavigationImageButton always tints it,
                    // whatever shouldColorFilter holds.
                    buttons.add(NavigationBarButtonData(View.OnClickListener { this.activity.finish() }, "close", imageId = R.drawable.ico_close))
                }
            }
        }
    }

    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so the root is in
     * the hierarchy before draw registers layout listeners on it.
     */
    fun createContentNavigationBar(parentContainer: FrameLayout, leftContentButton: RelativeLayout? = null, rightContentButton: RelativeLayout? = null, mainNavigationBarBinding: NavigationBarBinding? = null): NavigationBarBinding {
        return DataBindingUtil.inflate<NavigationBarBinding>(activity.layoutInflater, R.layout.navigation_bar, parentContainer, false).also {
            parentContainer.addView(it.root)
            draw(it, leftContentButton, rightContentButton, mainNavigationBarBinding)
        }
    }

    /**
     * Only NavigationBarButtonData produces an image button; any other subclass, including the
     * Lottie data, yields an empty RelativeLayout here.
     */
    fun createNavigationButton(data: NavigationBarButtonBaseData): RelativeLayout {
        return when (data) {
            is NavigationBarButtonData -> createNavigationImageButton(data)
            else -> RelativeLayout(activity)
        }
    }

    /**
     * imageId takes priority over imageUrl. Resource icons are always tinted with colorFilter, URL
     * icons only when shouldColorFilter is true, and with neither set the ImageView stays empty.
     */
    fun createNavigationImageButton(data: NavigationBarButtonData, colorFilter: Int = this.buttonColor): RelativeLayout {
        val listener = data.listener
        val buttonLayout = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(iconContainerSize, iconContainerSize)
            gravity = Gravity.CENTER
            if (listener != null) setOnClickListener(listener)
        }
        ImageView(activity).apply {
            id = R.id.icon
            layoutParams = RelativeLayout.LayoutParams(iconSize, iconSize).also {
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
        }.apply {
            buttonLayout.addView(this)
        }
        val imageView = buttonLayout.findViewById<ImageView>(R.id.icon)
        if (data.imageId != null) {
            YLCustomView.customImageWithColorOverlay(activity, imageView, data.imageId, colorFilter)
        } else if (data.imageUrl != null && data.imageUrl.isNotEmpty()) {
            // 画像をURLより取得しセット
            YLGlideSupport.with(activity).fitCenter(data.imageUrl, object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (data.shouldColorFilter) {
                        YLCustomView.customImageWithColorOverlay(activity, imageView, resource, colorFilter)
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }
            })
        }
        return buttonLayout
    }

    /**
     * The optional white circle is added before the animation view, so it is drawn behind it; both
     * fill the square container. The click listener goes on the YLPelvaLinView, not on the
     * container.
     */
    fun createNavigationLottieButton(data: NavigationBarLottieButtonData): RelativeLayout {
        val buttonLayout = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(iconContainerSize, iconContainerSize)
            gravity = Gravity.CENTER
        }
        if (data.showCircle) {
            ImageView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setImageResource(R.drawable.ico_white_circle)
                scaleType = ImageView.ScaleType.FIT_XY
            }.apply {
                buttonLayout.addView(this)
            }
        }

        YLPelvaLinView(activity).apply {
            id = R.id.icon
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setLottieAnimationAssets(data.onAnimation, data.offAnimation)
            setOnClickListener(data.listener)
        }.apply {
            buttonLayout.addView(this)
        }

        return buttonLayout
    }

    /**
     * Callers must set backgroundImageUrl first, since it is force-unwrapped; draw calls this only
     * for a non-empty URL. A failed load still reveals the background layout, so the configured
     * color shows instead.
     */
    private fun requestBackgroundImage(binding: NavigationBarBinding, mainNavigationBarBinding: NavigationBarBinding?) {
        YLGlideSupport.with(activity).load(backgroundImageUrl!!, object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                showBackgroundLayout(binding, mainNavigationBarBinding)
            }
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val viewWidth = binding.backgroundImage?.measuredWidth?.toDouble() ?: 0.0
                val viewHeight = binding.backgroundImage?.measuredHeight?.toDouble() ?: 0.0
                val bitmapWidth = resource.width.toDouble()
                val bitmapHeight = resource.height.toDouble()
                // Cuts the bottom strip of the bitmap to the view's aspect ratio. Example: view
                // 1080x150, bitmap 750x400 gives offset 150*750/1080 = 104, so rows 296 to 400 are
                // kept. For a 750x50 bitmap, offset 104 gives start max(-54,0)=0 and height
                // min(104,50)=50, which is the whole bitmap.
                if (viewWidth > 0.0 && viewHeight > 0.0 && bitmapWidth > 0.0 && bitmapHeight > 0.0) {
                    val offset = (viewHeight * bitmapWidth / viewWidth).toInt()
                    // ビューの縦横比に合わせて画像の下端部分を切り出す
                    binding.backgroundImage?.setImageBitmap(Bitmap.createBitmap(
                            resource,
                            0,
                        max((bitmapHeight.toInt() - offset), 0),
                        bitmapWidth.toInt(),
                        min(offset, bitmapHeight.toInt())
                    ))
                } else {
                    // Without a measured view or bitmap size no crop ratio exists, so the full
                    // bitmap is used.
                    binding.backgroundImage?.setImageBitmap(resource)
                }
                showBackgroundLayout(binding, mainNavigationBarBinding)
            }
        })
    }

    /**
     * Called after the background image loads or fails, or at once when there is no URL, so a
     * passed main bar is hidden only when this bar's background is ready to show.
     */
    private fun showBackgroundLayout(binding: NavigationBarBinding, mainNavigationBarBinding: NavigationBarBinding?) {
        binding.backgroundColorLayout.visibility = View.VISIBLE
        mainNavigationBarBinding?.navigationBarContainer?.visibility = View.GONE
    }

    /**
     * Steps run in order: title text, title image, background color and image, buttons, then the
     * debug button. Calling it twice on one binding adds the buttons again.
     */
    fun draw(binding: NavigationBarBinding, leftContentButton: RelativeLayout? = null, rightContentButton: RelativeLayout? = null, mainNavigationBarBinding: NavigationBarBinding? = null) {
        /**
         * NavigationBar中央の文字
         */
        val titleText = binding.titleText
        val centerContentTitleText = binding.centerContentTitleText

        /**
         * YLFragmentActivity ではナビゲーションタイトルを優先し、
         * なければアクティビティのタイトルを使う。
         */
        val fragmentTitle =
                if (activity is YLFragmentActivity) (activity as? YLFragmentActivity)?.getNavigationTitle() else null
        // A non-null navigation title from YLFragmentActivity wins over the activity title
        // captured in init, even when it is empty, which then hides the text.
        val title = fragmentTitle ?: this.title
        val shouldShowTitle = !title.isNullOrEmpty()

        // ユーザーが設定したタイトルと文字の色
        if (shouldShowTitle) {
            titleText.text = title
            // 影の設定
            titleShadowColor?.let {
                // Shadow with radius 1 and a 1px right and down offset.
                titleText.setShadowLayer(1.0f, 1.0f, 1.0f, it)
            }
            titleText.visibility = View.VISIBLE
        } else {
            titleText.visibility = View.GONE
        }
        // Applied even when the label is hidden, so later text set on it keeps the configured
        // color.
        titleColor?.let {
            titleText.setTextColor(it)
        }
        // The center content title follows the button color, not titleColor.
        centerContentTitleText.setTextColor(buttonColor)

        // タイトルアイコン
        val titleImage = binding.titleImage
        val titleLabel = binding.titleText
        // The text label is hidden as soon as a title image URL exists, before the image loads; if
        // loading fails the bar shows neither.
        if (!titleImageUrl.isNullOrEmpty()) {
            YLGlideSupport.with(activity).load(titleImageUrl!!, object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 画像の密度の下限を設定する
                    if (NAVIGATION_TITLE_IMAGE_MAX_DENSITY > resource.density) resource.density = NAVIGATION_TITLE_IMAGE_MAX_DENSITY
                    titleImage.setImageBitmap(resource)
                }
            })
            titleLabel.visibility = View.GONE
            titleImage.visibility = View.VISIBLE
        } else {
            titleImage.visibility = View.GONE
        }
        // 背景色設定
        backgroundColor?.let {
            binding.backgroundColorLayout.setBackgroundColor(it)
        }
        // 背景画像設定
        val backgroundImage = binding.backgroundImage
        if (!backgroundImageUrl.isNullOrEmpty()) {
            // ImageViewの測定サイズが必要なので準備完了をリッスンして描画
            if (backgroundImage?.measuredWidth?: 0 > 0 && backgroundImage?.measuredHeight?: 0 > 0) {
                requestBackgroundImage(binding, mainNavigationBarBinding)
            } else {
                backgroundImage?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (backgroundImage?.measuredWidth?: 0 > 0 && backgroundImage?.measuredHeight?: 0 > 0) {
                            requestBackgroundImage(binding, mainNavigationBarBinding)
                            backgroundImage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        } else {
            showBackgroundLayout(binding, mainNavigationBarBinding)
        }

        // The right content button counts toward the limit. Example: two buttons plus a right
        // content button make 3, so the buttons collapse into one dot button that opens a dialog
        // listing all of them, and the right content button is still added beside it.
        var buttonCount = buttons.size
        if (rightContentButton != null) buttonCount++

        if (buttonCount != 0) {
            when {
                buttonCount <= 2 -> {
                    for (button in buttons) {
                        // addButton inserts at index 0, so the first entry in buttons ends up
                        // rightmost and the right content button sits to their left.
                        addButton(binding, createNavigationButton(button))
                    }
                    if (rightContentButton != null) addButton(binding, rightContentButton)
                }
                else -> {
                    addButton(binding, createNavigationButton(NavigationBarButtonData(
                        View.OnClickListener {
                            YLMoreButtonDialogView(activity, buttons).show()
                        }, imageId = R.drawable.ico_dot)))
                    if (rightContentButton != null) addButton(binding, rightContentButton)
                }
            }
            // The left button is added only inside this branch, so with no buttons and no right
            // content button it is not shown.
            if (leftContentButton != null) {
                addButton(binding, leftContentButton, true)
            }
        }

        // デバッグボタン
        YLPreviewBar.settingDebugButton(activity, binding, buttonColor)
    }

    /**
     * Right-side buttons are prepended with a spacer before every one but the first, giving e.g.
     * [b2, spacer, b1]. Left-side buttons are appended without spacers. Either way the container
     * is made visible.
     */
    private fun addButton(binding: NavigationBarBinding, button: RelativeLayout, isLeftButton: Boolean = false) {
        val linearLayout: LinearLayout = if (isLeftButton) binding.leftContainer else binding.rightContainer
        if (!isLeftButton && linearLayout.childCount > 0) {
            linearLayout.addView(Space(activity).apply {
                id = R.id.spacer
                layoutParams = ViewGroup.LayoutParams(betweenIconsMargin, ViewGroup.LayoutParams.MATCH_PARENT)
            }, 0)
        }
        if (isLeftButton) {
            linearLayout.addView(button)
        } else {
            linearLayout.addView(button, 0)
        }
        linearLayout.visibility = View.VISIBLE
    }

    // 右側コンテナの末尾のNavigationButtonを取得
    fun getFirstNavigationButton(binding: NavigationBarBinding): RelativeLayout? {
        val rightContainer = binding.rightContainer
        return if (rightContainer != null && rightContainer.childCount > 0) {
            // The last child is the first button added, which is the rightmost one.
            rightContainer.getChildAt(rightContainer.childCount - 1) as? RelativeLayout
        } else null
    }

    // NavigationButtonSpaceを取得
    fun getNavigationButtonSpace(binding: NavigationBarBinding): Space? {
        // findViewById returns the first match in child order, which is the most recently inserted
        // spacer, or null when the right container holds at most one button.
        return binding.rightContainer.findViewById<Space>(R.id.spacer)
    }

    // NavigationBar中央の文字設定
    fun setCenterContentTitleText(binding: NavigationBarBinding, buttonCount: Int) {
        // Equal start and end margins leave room for the buttons on both sides so the text stays
        // centered. With iconSize 24, iconMargin 8 and betweenIconsMargin 4, one button gives
        // 24+24=48 and two give 48+24+4=76; counts above two fall back to iconMargin.
        val marginValue: Int = when (buttonCount) {
            0 -> iconMargin
            1 -> iconSize + iconMargin * 3
            2 -> 2 * iconSize + 3 * iconMargin + betweenIconsMargin
            else -> iconMargin
        }

        val layoutParams = binding.centerContentTitleText.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = marginValue
        layoutParams.marginEnd = marginValue
        binding.centerContentTitleText.layoutParams = layoutParams
    }

    // NavigationBarButtonData
    // 親クラスを作成し継承
    open class NavigationBarButtonBaseData(val listener: View.OnClickListener? = null, val title: String = "") {
    }

    /**
     * imageId is preferred over imageUrl, and shouldColorFilter affects only icons loaded from
     * imageUrl.
     */
    class NavigationBarButtonData(listener: View.OnClickListener? = null, title: String = "", val imageUrl: String? = null, val imageId: Int? = null, val shouldColorFilter: Boolean = true) : NavigationBarButtonBaseData(listener, title) {
    }

    /**
     * onAnimation and offAnimation are passed as-is to YLPelvaLinView.setLottieAnimationAssets,
     * and showCircle adds the white circle behind the animation.
     */
    class NavigationBarLottieButtonData(listener: View.OnClickListener? = null, title: String = "", val onAnimation: String = "", val offAnimation: String = "", val showCircle: Boolean = false) : NavigationBarButtonBaseData(listener, title) {
    }

    companion object {
        /**
         * Used in draw as the lowest density a loaded title image may have.
         */
        const val NAVIGATION_TITLE_IMAGE_MAX_DENSITY = 480
    }
}
