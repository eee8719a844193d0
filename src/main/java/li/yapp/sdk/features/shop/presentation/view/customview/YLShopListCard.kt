/*
 * Shows one shop as a card whose data-bound layout is driven by a view model built from the
 * application's config map, and passes card and heart taps up through a CallBack. Every
 * constructor inflates the layout and attaches the view model. init must then be called with the
 * hosting fragment so the bindings follow its lifecycle; it also fills the view model with the
 * shop data and wires the click listeners. setFavorite lets outside code push a favorite state in,
 * keeping the heart and the view model in step.
 */
package li.yapp.sdk.features.shop.presentation.view.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.constant.YLCommonLogConst
import li.yapp.sdk.databinding.CardShopListBinding
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel

class YLShopListCard : RelativeLayout {

    /**
     * Falls back to an empty map when the context is not an Activity or its application is not a
     * YLApplication.
     */
    private val config: Map<String, String> = (context as? Activity)?.application?.let { (it as? YLApplication)?.config } ?: emptyMap()

    private lateinit var binding: CardShopListBinding

    /**
     * Built while properties are initialised, before any constructor body runs, so every
     * constructor can hand it to the binding.
     */
    val viewModel: YLShopListCardViewModel = YLShopListCardViewModel(config)

    var callBack: CallBack? = null


    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_shop_list, this, true)
        binding.viewModel = viewModel
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_shop_list, this, true)
        binding.viewModel = viewModel
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_shop_list, this, true)
        binding.viewModel = viewModel
    }


    /**
     * The binding must already exist, and it does after any constructor. A null data leaves the
     * view model's cell as it was.
     */
    fun init(fragment: YLShopMapFragment, data: YLShopDetailData?, callBack: CallBack) {
        this.callBack = callBack

        // lifecycle
        binding.setLifecycleOwner(fragment)

        data?.let {
            // bind detail data
            viewModel.setCell(it)
        }

        // bind favorite
        binding.favoriteImage.apply {
            setLottieAnimationAssets("lottie_heart_on.json", "lottie_heart_off.json")

            // Read after setCell so the first heart state matches the bound shop.
            changeSwitchStatus(viewModel.isFavorite)

            // Flips the heart at once and reports the new state with its log category and action.
            // Only setFavorite writes the state into the view model.
            setOnClickListener {
                val cardData = viewModel.cell
                if (isSwitchOn()) {
                    changeSwitchStatus(false)
                    // usecase
                    this@YLShopListCard.callBack?.favoriteClick(cardData.id, false, YLCommonLogConst.CATEGORY_EVENT, YLCommonLogConst.ACTION_NAME_SHOP_HEART_OFF)
                } else {
                    changeSwitchStatus(true)
                    // usecase
                    this@YLShopListCard.callBack?.favoriteClick(cardData.id, true, YLCommonLogConst.CATEGORY_EVENT, YLCommonLogConst.ACTION_NAME_SHOP_HEART_ON)
                }
            }
        } // binding.favoriteImage

        // bind card
        binding.card.setOnClickListener {
            this@YLShopListCard.callBack?.onCardClick()
        }
    } // init


    /**
     * The heart is switched only when it differs, so a state a tap already showed is not switched
     * again.
     */
    fun setFavorite(isFavorite: Boolean) {
        if (binding.favoriteImage.isSwitchOn() != isFavorite) {
            binding.favoriteImage.changeSwitchStatus(isFavorite)
        }

        viewModel.setFavorite(isFavorite)
    }

    companion object

    interface CallBack {
        fun onCardClick()

        fun favoriteClick(favoriteId: String, isFavorite: Boolean, category: String?, label: String?)
    }
}
