/*
 * Turns LiveData changes into one of seven screen updates using a single Observer class. Each
 * public or internal constructor pairs one target type and one argument type with a fixed type
 * code. onChanged switches on that code, casts target, argument and the emitted value back to
 * those types, and applies the change. The updates are: rebuilding the search filter rows, styling
 * the form, recomputing a derived string, choosing the form screen, building point card cells with
 * an optional count-up, driving the point card motion transitions, and handing shop cells to a map
 * fragment. The observer keeps no state beyond its three constructor values.
 */
package app.valvilia.listeners

import android.animation.Animator
import android.animation.AnimatorSet
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.xwray.groupie.GroupAdapter
import java.util.regex.Pattern
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.CellPointCardBinding
import li.yapp.sdk.databinding.FragmentForm2Binding
import li.yapp.sdk.databinding.FragmentPointCardBinding
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType
import li.yapp.sdk.features.valvilia.presentation.view.SearchBrandAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchCategoryAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchColorAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchPriceCloseAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchMaxPriceAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchMinPriceAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchSaleCloseAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchSaleAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchSizeAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchSortAction
import li.yapp.sdk.features.valvilia.presentation.view.SearchSortCloseAction
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchFragment
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchDrillDownItem
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchSaleItem
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchSortItem
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.presentation.view.Form2BackgroundImageListener
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.presentation.view.CellImageLayoutListener
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel
import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.view.binding.loadImage
import li.yapp.sdk.view.binding.setTextStyle
import li.yapp.sdk.view.binding.setTintColor

/**
 * type selects the branch in onChanged. target and argument are stored as Any, and the casts in
 * onChanged hold only because this private constructor is reached solely through the typed
 * constructors below, each fixing one code.
 */
class ScreenObserver<T> private constructor(val type: Int, val target: Any, val argument: Any): Observer<T> {
    /**
     * Code 2 pairs a mediator with a lambda; the observed value only has to be a Set.
     */
    constructor(target: MediatorLiveData<String?>, argument: () -> String?):
            this(2, target, argument)

    constructor(target: MutableLiveData<Form2ViewModel.Screen>, argument: Form2ViewModel):
            this(3, target, argument)

    constructor(target: FragmentForm2Binding, argument: Form2Fragment):
            this(1, target, argument)

    constructor(target: FragmentPointCardBinding, argument: YLPointCardFragment):
            this(5, target, argument)

    constructor(target: YLShopFragment, argument: YLShopViewModel):
            this(6, target, argument)

    constructor(target: YLValviLiaSearchFragment, argument: GroupAdapter<*>):
            this(0, target, argument)

    /**
     * Internal, unlike the other constructors, so only this module can build the point card
     * content observer with code 4.
     */
    internal constructor(target: ViewGroup, argument: YLPointCardContentFragment):
            this(4, target, argument)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // Codes 0 to 5 have their own branches. The else branch serves code 6, the shop
        // constructor, because no other code can be set.
        when(type) {
            0 -> {
                target as YLValviLiaSearchFragment
                argument as GroupAdapter<*>
                value as YLValviLiaSearchViewModel.SearchItemData?
                YLValviLiaSearchFragment.apply {
                    // Items keep the order of the appearance's parameter components. A component
                    // whose matching info is null in the emitted data is dropped by mapNotNull,
                    // and a null value drops every component. A null appearance or component list
                    // yields an empty list.
                    val items = target.viewModel.appearance?.searchParameterComponents?.mapNotNull {
                        when(it) {
                            is SearchViewAppearance.SearchParameterComponent.DrillDown -> {
                                // Every drill-down type uses the same item class but its own
                                // action, and that action receives both the specific info and the
                                // whole search data.
                                when (it.type) {
                                    SearchDrillDownParameterType.CATEGORY -> {
                                        val categoryInfo = value?.categoryInfo
                                            ?: return@mapNotNull null
                                        SearchDrillDownItem(categoryInfo, SearchCategoryAction(target, categoryInfo, value))
                                    }
                                    SearchDrillDownParameterType.BRAND -> {
                                        val brandInfo = value?.brandInfo
                                            ?: return@mapNotNull null
                                        SearchDrillDownItem(brandInfo, SearchBrandAction(target, brandInfo, value))
                                    }
                                    SearchDrillDownParameterType.SIZE -> {
                                        val sizeInfo = value?.sizeInfo
                                            ?: return@mapNotNull null
                                        SearchDrillDownItem(sizeInfo, SearchSizeAction(target, sizeInfo, value))
                                    }
                                    SearchDrillDownParameterType.COLOR -> {
                                        val colorInfo = value?.colorInfo
                                            ?: return@mapNotNull null
                                        SearchDrillDownItem(colorInfo, SearchColorAction(target, colorInfo, value))
                                    }
                                }
                            }
                            is SearchViewAppearance.SearchParameterComponent.Price -> {
                                val priceInfo= value?.priceInfo
                                    ?: return@mapNotNull null
                                // The price item is the only one given the fragment's view
                                // lifecycle owner, plus separate min, max and close actions.
                                SearchPriceItem(target.viewLifecycleOwner, priceInfo, SearchMinPriceAction(target), SearchMaxPriceAction(target), SearchPriceCloseAction(target))
                            }
                            is SearchViewAppearance.SearchParameterComponent.Toggle -> {
                                val saleInfo = value?.saleInfo
                                    ?: return@mapNotNull null
                                SearchSaleItem(saleInfo, SearchSaleAction(target), SearchSaleCloseAction(target))
                            }
                            is SearchViewAppearance.SearchParameterComponent.Sort -> {
                                val sortInfo = value?.sortInfo
                                    ?: return@mapNotNull null
                                SearchSortItem(sortInfo, SearchSortAction(target), SearchSortCloseAction(target))
                            }
                        }
                    } ?: emptyList()
                    // Groupie's update replaces the adapter's groups with this list on each
                    // emission, so an empty list clears all filter rows.
                    argument.update(items)
                }
            }
            1 -> {
                target as FragmentForm2Binding
                argument as Form2Fragment
                value as FormLayoutInfo.Appearance
                Form2Fragment.apply {
                    val appearance = value
                    // The binding gets the whole appearance. Both the blurred and the plain
                    // progress bar take the same colour.
                    target.appearance = appearance
                    target.progressBarBlur.setTintColor(appearance.progressBarColor)
                    target.progressBar.setTintColor(appearance.progressBarColor)
                    // The background image is requested only when a URL is present. Its load
                    // result goes to Form2BackgroundImageListener, which holds the fragment.
                    appearance.backgroundImageUrl?.let {
                        YLGlideSupport.with(argument.requireContext())
                            .load(it.toString(), Form2BackgroundImageListener(argument))
                    }
                }
            }
            2 -> {
                target as MediatorLiveData<String?>
                argument as () -> String?
                value as Set<*>
                // The set's contents are never read. Any emission, even of an unchanged or empty
                // set, calls argument again and overwrites target, possibly with null.
                target.value = argument()
            }
            3 -> {
                target as MutableLiveData<Form2ViewModel.Screen>
                argument as Form2ViewModel
                value as FormLayoutInfo
                // showList true gives the List screen. Otherwise the Input screen is built with 0
                // and null as its second and third values.
                target.value = if(value.appearance.showList) Form2ViewModel.Screen.List(value.appearance.list) else Form2ViewModel.Screen.Input(value.appearance.input, 0, null)
                // Runs after the screen is written, on every layout emission.
                argument.updateNextButtonEnabled()
            }
            4 -> {
                target as ViewGroup
                argument as YLPointCardContentFragment
                value as PointCardLayout.Group?
                YLPointCardContentFragment.apply {
                    // Old cells are removed first, so each emission rebuilds the container instead
                    // of appending. A null group leaves it empty.
                    target.removeAllViews()
                    value?.components?.forEach {
                        // Inflated without attaching; the cell is added only at the end of the
                        // loop, after binding and listeners are set, so cells appear in component
                        // order.
                        val binding = CellPointCardBinding.inflate(LayoutInflater.from(target.context), target, false)
                        binding.apply {
                            viewModel = argument.viewModel
                            component = it
                            // A component with an empty link URL gets no click listener on its
                            // cell container.
                            if(it.link.url.isNotEmpty()) {
                                cellContainer.setOnClickListener(ClickDispatcher(argument, it))
                            }
                            // Text components hand image layout to CellImageLayoutListener, which
                            // fires on each global layout of the content container. Other
                            // components load their image at once.
                            if (it.hasText) {
                                contentContainer.viewTreeObserver.addOnGlobalLayoutListener(
                                    CellImageLayoutListener(binding, it)
                                )
                            } else {
                                image.loadImage(it.componentAppearance.imageUrl)
                            }
                            (it as? PointCardLayout.PointComponent)?.apply pointComponent@{
                                pointContainer.apply {
                                    val string = this@pointComponent.text
                                    val unit = this@pointComponent.unit
                                    val textAppearance = this@pointComponent.textAppearance
                                    if(hasAnimation) {
                                        // plain parts become static text, numeric parts count up together
                                        val animators = mutableListOf<Animator>()
                                        // The regex matches comma-grouped numbers first, else
                                        // plain digit runs. For "1,234 pt and 56" the matches are
                                        // "1,234" and "56". "1234" has no comma group and matches
                                        // as \d+. "12,34" gives "12" and "34", with the comma left
                                        // as static text.
                                        val pattern = Pattern.compile("(\\d{1,3}(,\\d{3})+)|(\\d+)")
                                        val matcher = pattern.matcher(string)
                                        // index is the first character of string not yet turned
                                        // into a view. For "1,234 pt and 56" it moves 0, 5, 13,
                                        // 15.
                                        var index = 0
                                        while (matcher.find()) {
                                            val start = matcher.start()
                                            val end = matcher.end()
                                            // Text between the previous match and this one, such
                                            // as " pt and " from 5 to 13, becomes a non-animated
                                            // view.
                                            if(index < start) {
                                                val s = string.substring(index, start)
                                                addView(argument.createTextView(s, textAppearance, false))
                                                index = start
                                            }
                                            val n = string.substring(index, end)
                                            // The number view is measured once with its full text,
                                            // then fixed to that size with END gravity. Later text
                                            // changes therefore keep its width and keep the digits
                                            // right-aligned.
                                            val view = argument.createTextView(n, textAppearance, false).apply {
                                                gravity = Gravity.END
                                                measure(0, 0)
                                                layoutParams = ViewGroup.LayoutParams(measuredWidth, measuredHeight)
                                            }
                                            addView(view)
                                            try {
                                                animators.add(argument.createCountUpAnimation(view, n))
                                            } catch (e: NumberFormatException) {
                                                // the number stays shown without animation
                                            }
                                            index = end
                                        }
                                        // Text after the last match becomes one more static view.
                                        // When the string ends in a number, index equals the
                                        // length and nothing is added.
                                        if(index < string.length) {
                                            string.substring(index, string.length).let {
                                                addView(argument.createTextView(it, textAppearance, false))
                                            }
                                        }
                                        // The unit is added last and is the only part created with
                                        // true as the third argument.
                                        val view = argument.createTextView(unit, textAppearance, true)
                                        addView(view)
                                        // If no number matched or none could be animated, the set
                                        // is empty and only static text and the unit show.
                                        AnimatorSet().apply {
                                            playTogether(animators)
                                            start()
                                        }
                                    } else {
                                        // the unit is drawn at half the size of the point text
                                        val builder = SpannableStringBuilder().apply {
                                            append(string)
                                            append(unit)
                                            // The span covers only the appended unit. For string
                                            // "120" and unit "pt" it runs from 3 to 5, so "pt" is
                                            // drawn at 0.5 times the size.
                                            setSpan(RelativeSizeSpan(0.5f), string.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        }
                                        // This path builds the TextView directly from the colour,
                                        // style, alignment and size of textAppearance instead of
                                        // calling createTextView.
                                        addView(TextView(context).apply {
                                            text = builder
                                            setTextColor(textAppearance.color)
                                            setTextStyle(textAppearance.style)
                                            gravity = textAppearance.align
                                            textSize = textAppearance.size
                                        })
                                    }
                                }
                            }
                        }
                        // Added after all setup, so listeners and the point views are in place
                        // before the cell joins the container.
                        target.addView(binding.root)
                    }
                }
            }
            5 -> {
                target as FragmentPointCardBinding
                argument as YLPointCardFragment
                value as YLPointCardViewModel.State?
                YLPointCardFragment.apply {
                    // Each state sets the MotionLayout root's transition before moving it, so a
                    // later state can switch from the open transition to the error one.
                    when(value) {
                        YLPointCardViewModel.State.Loading -> {
                            target.root.apply {
                                // Loading puts the root at the start_open state with progress 0,
                                // ready for the open transition.
                                progress = 0f
                                setTransition(R.id.start_open, R.id.end_open)
                                setState(R.id.start_open, -1, -1)
                            }
                        }
                        is YLPointCardViewModel.State.Loaded -> {
                            val appearance = value.info.appearance
                            // Background images, binding appearance, close button colour and movie
                            // player are all set before the card animates to end_open.
                            argument.setupBackgroundImage(appearance.imageUrls)
                            target.backgroundAppearance = appearance
                            target.close.setColorFilter(value.info.closeButton.appearance.color)
                            argument.setupPlayer(appearance.movieUrl)
                            target.root.setTransition(R.id.start_open, R.id.end_open)
                            target.root.transitionToEnd()
                            // For a portrait card inside a scroll menu, every constraint set gets
                            // a 300:380 ratio for card and cardSpace. Each set is then applied to
                            // the root, so all states share the ratio.
                            if(argument.isScrollMenuChild() && value.info.entry.cardDesign == CardDesign.PORTRAIT){
                                target.root.constraintSetIds.forEach {
                                    target.root.getConstraintSet(it)?.apply {
                                        setDimensionRatio(target.card.id, "300:380")
                                        setDimensionRatio(target.cardSpace.id, "300:380")
                                        applyTo(target.root)
                                    }
                                }
                            }
                            if(argument.isTabBarChild()) {
                                // As a tab bar child, the card disables the close transition and
                                // hides the close button.
                                target.root.getTransition(R.id.point_card_close).isEnabled = false
                                target.close.visibility = View.GONE
                            }
                        }
                        is YLPointCardViewModel.State.Error -> {
                            // Error runs the transition from start_open to the error state, then
                            // applies the same background, colour and player setup as Loaded.
                            target.root.setTransition(R.id.start_open, R.id.error)
                            target.root.transitionToEnd()
                            val appearance = value.info.appearance
                            argument.setupBackgroundImage(appearance.imageUrls)
                            target.backgroundAppearance = appearance
                            target.close.setColorFilter(value.info.closeButton.appearance.color)
                            argument.setupPlayer(appearance.movieUrl)
                            // As a tab bar child, only the close button is hidden here; the close
                            // transition is not touched.
                            if(argument.isTabBarChild()) {
                                target.close.visibility = View.GONE
                            }
                            // The snackbar is shown only when both the parent fragment's view and
                            // the activity exist.
                            argument.parentFragment?.view?.let { parent ->
                                argument.activity?.let { activity ->
                                    activity.makeSnackbar(parent)?.show()
                                }
                            }
                        }
                        // Initial and a null state change nothing.
                        else -> Unit
                    }
                }
            }
            else -> {
                target as YLShopFragment
                argument as YLShopViewModel
                value as List<YLShopCell>?
                YLShopFragment.apply {
                    value?.let {
                        // The navigation bar is set up only while the fragment is marked visible
                        // to the user; the cells are passed on either way.
                        if (target.userVisibleHint) {
                            target.setupNavigationBar()
                        }
                        // A null list skips this branch entirely. Otherwise the cells go to the
                        // map fragment together with the view model's signature.
                        target.mapFragment.setCells(it, argument.signature)
                    }
                }
            }
        }
    }
}
