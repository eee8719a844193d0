/*
 * Routes one observer class to many screens. ObserverDispatch pairs a target object with an
 * integer kind, which is set by whichever constructor built it. onChanged switches on that kind,
 * casts both the target and the emitted value, and then updates that screen. Most branches refresh
 * a list adapter, toggle views, or start a navigation step such as a fragment transaction, an
 * activity result or an intent launch. Each instance holds only its kind and target, and the real
 * state lives on the target's adapter, binding or view model. The casts are unchecked, so what
 * each LiveData emits must match the type its branch expects.
 */
package app.observers

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayoutMediator

import java.util.ArrayList

import kotlin.math.roundToInt

import app.ui.listeners.ClickHandler

import app.callbacks.MultiCallback

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.core.presentation.extension.closeSoftwareKeyboard
import li.yapp.sdk.core.presentation.view.YLMoreFragment
import li.yapp.sdk.databinding.FragmentForm2InputPagerBinding
import li.yapp.sdk.databinding.FragmentForm2ListBinding
import li.yapp.sdk.databinding.ItemForm2ListFooterBinding
import li.yapp.sdk.features.ar.presentation.view.YLARCoreAugmentedImageFragment
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderHistoryFragment
import li.yapp.sdk.features.coupon.presentation.view.YLCouponFragment
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesData
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaSearchFragment
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel
import li.yapp.sdk.features.form2.presentation.view.Form2InputPageFragment
import li.yapp.sdk.features.form2.presentation.view.Form2InputPagerFragment
import li.yapp.sdk.features.form2.presentation.view.BottomSheetExpandObserver
import li.yapp.sdk.features.form2.presentation.view.BottomSheetActionCollector
import li.yapp.sdk.features.form2.presentation.view.item.input.BottomSheetGroupItem
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.features.telretor.YLBioFragment
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeWebFragment
import li.yapp.sdk.features.introduction.presentation.viewmodel.WelcomeActivityViewModel
import li.yapp.sdk.features.music.domain.model.YLMusicData
import li.yapp.sdk.features.music.presentation.view.YLMusicChildFragment
import li.yapp.sdk.features.music.presentation.view.YLMusicFragment
import li.yapp.sdk.features.news.presentation.view.YLPrDetailFragment
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationDialogFragment
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationFragment
import li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationDialogViewModel
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopListFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.support.YLGlideSupport

/**
 * kind に応じて各画面へ LiveData の変更を振り分ける Observer
 */
class ObserverDispatch private constructor(val kind: Int, val target: Any) : Observer<Any?> {

  /**
   * Each secondary constructor fixes kind to the number handled by the matching branch of
   * onChanged, so kind and the target's type always agree. The primary constructor is private, so
   * no other pairing can be built.
   */
  constructor(target: MediatorLiveData<*>) : this(13, target)

  constructor(target: YLMoreFragment) : this(0, target)

  constructor(target: FragmentForm2InputPagerBinding) : this(10, target)

  constructor(target: FragmentForm2ListBinding) : this(11, target)

  constructor(target: ItemForm2ListFooterBinding) : this(12, target)

  constructor(target: YLARCoreAugmentedImageFragment) : this(1, target)

  constructor(target: YLBarcodeReaderHistoryFragment) : this(2, target)

  constructor(target: YLCouponFragment) : this(3, target)

  constructor(target: YLBookFragment) : this(4, target)

  constructor(target: YLBookReaderActivity.BookPageAdapter) : this(5, target)

  constructor(target: YLValviLiaDetailFragment) : this(6, target)

  constructor(target: YLValviLiaSearchFragment) : this(7, target)

  constructor(target: Form2InputPageFragment) : this(8, target)

  constructor(target: Form2InputPagerFragment) : this(9, target)

  constructor(target: YLBioFragment) : this(14, target)

  constructor(target: YLWelcomeActivity) : this(15, target)

  constructor(target: YLMusicFragment) : this(16, target)

  constructor(target: YLPrDetailFragment) : this(17, target)

  constructor(target: YLNotificationDialogFragment) : this(18, target)

  constructor(target: YLNotificationFragment) : this(19, target)

  constructor(target: YLPhotoFrameFragment) : this(20, target)

  constructor(target: YLShopListFragment) : this(21, target)

  constructor(target: YLShopMapFragment) : this(22, target)

  /**
   * Generic casts such as List<Nothing> are unchecked, so element types are not verified at
   * runtime. Most branches skip a null result, but kinds 13, 14, 21 and the final branch still act
   * on null.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(result: Any?) {
    when (kind) {
      // Kind 0: a non-null list replaces every item in the More screen adapter. A null value or a
      // missing adapter leaves the list as it was.
      0 -> {
        (target as YLMoreFragment).run {
          (result as ArrayList<Nothing>?)?.let {
            adapter?.run {
              listItems.clear()
              listItems.addAll(it)
              notifyDataSetChanged()
            }
          }
        }
      }
      // Kind 1: the list's contents are not read. Any non-null emission just makes the AR fragment
      // configure its session again.
      1 -> {
        (target as YLARCoreAugmentedImageFragment).run {
          (result as List<*>?)?.let {
            configureSession()
          }
        }
      }
      // Kind 2: a non-null list replaces the history adapter's items and redraws the whole list.
      // Null leaves the list unchanged.
      2 -> {
        (target as YLBarcodeReaderHistoryFragment).run {
          (result as List<Nothing>?)?.let { list ->
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
          }
        }
      }
      // Kind 3: the coupon cells become a new mutable copy of the emitted list, then the whole
      // list is redrawn.
      3 -> {
        (target as YLCouponFragment).run {
          (result as List<Nothing>?)?.let { list ->
            adapter.cells.clear()
            adapter.cells = list.toMutableList()
            adapter.notifyDataSetChanged()
          }
        }
      }
      // Kind 4: builds one ImageButton per book cell in a horizontal strip. It then pads the strip
      // so a single book can sit at the screen's center, and enables paging with one book's width.
      4 -> (target as YLBookFragment).let { fragment ->
        (result as YLBookSeriesData?)?.let { data ->
          fragment.binding?.let { binding ->
            fragment.screenTitle = data.title ?: ""
            fragment.screenSubtitle = data.feedId
            binding.scrollContent.removeAllViews()
            data.cells.forEach { item ->
              val img = fragment.inflater.inflate(R.layout.pager_book, binding.scrollContent, false) as ImageButton
              YLGlideSupport.with(fragment).fitCenter(item.imageUrl, img)
              img.setOnClickListener(ClickHandler(fragment, data, item))
              binding.scrollContent.addView(img)
            }
            binding.scrollContent.run {
              // Padding is reset and paging set to 0 before measuring. This way the measured width
              // covers only the images, not padding left from an earlier emission.
              setPadding(0, 0, 0, 0)
            }
            binding.scrollView.enablePaging(0f)
            // measure(0, 0) passes an UNSPECIFIED MeasureSpec, so the strip reports the full width
            // of all its images rather than a width limited by the screen.
            binding.scrollContent.measure(0, 0)
            val bookWidth = binding.scrollContent.measuredWidth
            val screenWidth = YLApplication.getDisplayWidth(fragment.activity)
            // cells must not be empty, because integer division by a size of 0 throws
            // ArithmeticException. Example: 3 books measuring 900 px give 300 px each. On a 1080
            // px screen, blanks is (1080 - 300) / 2 = 390, so 390 px on each side lets the first
            // and last book reach the center.
            val bookImageWidth = (bookWidth / data.cells.size).toFloat()
            val blanks = ((screenWidth - bookImageWidth) / 2).roundToInt()
            binding.scrollContent.setPadding(blanks, 0, blanks, 0)
            binding.scrollView.enablePaging(bookImageWidth)
            // The fragment's adapter receives the same cells after the image views are built.
            fragment.adapter?.clear()
            fragment.adapter?.addAll(data.cells)
          }
        }
      }
      // Kind 5: true sets every page progress bar's alpha to 0, hiding it, and false sets it to 1.
      // The bars are the keys of progressBars.
      5 -> (target as YLBookReaderActivity.BookPageAdapter).let { adapter ->
        (result as Boolean?).let {
          adapter.progressBars.keys.forEach { progress ->
            progress.setAlpha(if (it!!) 0.0f else 1.0f)
          }
        }
      }
      // Kind 6: the Boolean is not read. Any emission is forwarded as a favorite change to the
      // listener, if one is set.
      6 -> (target as YLValviLiaDetailFragment).let { fragment ->
        (result as Boolean?).let {
          fragment.stateChangeListener?.onChangeFavorite()
        }
      }
      7 -> (target as YLValviLiaSearchFragment).let { fragment ->
        (result as YLValviLiaSearchViewModel.Action?)?.let { action ->
          when (action) {
            is YLValviLiaSearchViewModel.Action.Search -> {
              // Search hands the edited parameter back under KEY_MODIFIED_SEARCH_PARAM with
              // RESULT_OK. The result is set before finish so the calling activity receives it.
              action.searchParam.let { searchParam ->
                fragment.activity?.run {
                  val intent = Intent()
                  intent.putExtra("KEY_MODIFIED_SEARCH_PARAM", searchParam)
                  fragment.activity?.setResult(Activity.RESULT_OK, intent)
                }
                fragment.activity?.finish()
              }
            }
            YLValviLiaSearchViewModel.Action.Close -> {
              fragment.closeSearch()
            }
            YLValviLiaSearchViewModel.Action.CloseSoftKeyboard -> {
              // Closing the keyboard and then focusing the root view moves focus off the search
              // field.
              fragment.activity?.closeSoftwareKeyboard()
              fragment.binding?.root?.requestFocus()
            }
            else -> {}
          }
        }
      }
      8 -> (target as Form2InputPageFragment).let { fragment ->
        (result as Form2ViewModel.ViewAction?)?.let { action ->
          when (action) {
            is Form2ViewModel.ViewAction.ScanBarcode -> {
              // The item key is stored before launching, so the scan result arriving later through
              // barcodeReaderLauncher can be written to the item that asked for it. Focus is
              // cleared so no field stays in edit mode while the scanner is open.
              fragment.targetItemKey = action.target.key
              fragment.activity?.currentFocus?.clearFocus()
              fragment.barcodeReaderLauncher.launch(Intent(fragment.activity, YLBarcodeReaderActivity::class.java).apply {
                putExtra("EX_BARCODE_FORMATS", 96)
              })
            }
            else -> {}
          }
        }
      }
      // Kind 9: the sheet is shown only when its adapters together hold at least one item. A null
      // sheet, or one whose adapters are all empty, falls through to the hide path below.
      9 -> (target as Form2InputPagerFragment).let { fragment ->
        fragment.binding?.let { binding ->
          (result as Form2ViewModel.BottomSheet?)
            ?.takeIf { it.adapters.map { it.itemCount }.sum() > 0 }
            ?.let { bottomSheet ->
              binding.bottomSheet.visibility = View.VISIBLE
              binding.bottomSheetDummy.visibility = View.VISIBLE
              binding.bottomSheetAppearance = bottomSheet.appearance
              binding.bottomSheetLowerMessage.visibility =
                if (bottomSheet.multipleSelection) View.VISIBLE else View.GONE
              binding.bottomSheetContent.background = GradientDrawable().apply {
                val backgroundColor = bottomSheet.appearance.backgroundColor
                // compositeColors draws the possibly translucent background color over white, so
                // the sheet always gets an opaque fill.
                this.color = ColorStateList.valueOf(ColorUtils.compositeColors(backgroundColor, Color.WHITE))
                val cornerRadius = fragment.resources.getDimensionPixelSize(R.dimen.form2_bottom_sheet_corner_radius).toFloat()
                // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded.
                cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
              }
              fragment.bottomSheetAdapter.apply {
                val groups = bottomSheet.adapters.map {
                  BottomSheetGroupItem(it, bottomSheet.appearance, bottomSheet.itemAnimator)
                }
                // Only the first group observes needExpandable, and that observer is tied to the
                // fragment's view lifecycle.
                groups.getOrNull(0)?.let { group ->
                  group.needExpandable.observe(fragment.viewLifecycleOwner, BottomSheetExpandObserver(group, fragment))
                }
                update(groups)
              }
              // Tabs are shown and linked to the pager only when there are at least two group
              // labels. With a single label the tab row stays hidden.
              if (bottomSheet.groupLabels.size > 1) {
                binding.bottomSheetTabs.run {
                  visibility = View.VISIBLE
                  setTabTextColors(ColorStateList.valueOf(bottomSheet.appearance.text.color))
                }
                TabLayoutMediator(binding.bottomSheetTabs, binding.bottomSheetPager, MultiCallback(bottomSheet)).attach()
              } else {
                binding.bottomSheetTabs.visibility = View.GONE
              }
              bottomSheet.actionChannel?.let {
                // The collector runs in the view's lifecycle scope and is active only while the
                // view is at least started. The job is kept so the hide path can cancel it.
                fragment.bottomSheetJob = fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(
                  BottomSheetActionCollector(it, binding, fragment, null)
                )
              }
              // Because let and takeIf are inline, this return leaves onChanged itself, so a shown
              // sheet never reaches the hide code after it.
              return
            }
          // Hide path: both sheet views are hidden, the adapter is emptied, and any running action
          // collector is cancelled and dropped.
          binding.bottomSheet.visibility = View.GONE
          binding.bottomSheetDummy.visibility = View.GONE
          fragment.bottomSheetAdapter.clear()
          fragment.bottomSheetJob?.cancel()
          fragment.bottomSheetJob = null
        }
      }
      // Kind 10: the accessory container is emptied on every change, so a null view leaves it
      // empty.
      10 -> (target as FragmentForm2InputPagerBinding).let { binding ->
        (result as View?).let { view ->
          binding.keyboardAccessoryViewContainer.removeAllViews()
          // A View can have only one parent, and addView throws if it already has one, so the view
          // is detached from its old parent first.
          view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            binding.keyboardAccessoryViewContainer.addView(it)
          }
        }
      }
      // Kind 11: the result must be a non-null Boolean, because the plain cast fails on null. True
      // shows the previous button and false removes it from layout.
      11 -> (target as FragmentForm2ListBinding).let { binding ->
        (result as Boolean).let {
          binding.btnPrev.visibility = if (it) View.VISIBLE else View.GONE
        }
      }
      // Kind 12: true enables the register button at full opacity. False disables it and dims it
      // to 0.2 alpha. Null is not accepted here either.
      12 -> (target as ItemForm2ListFooterBinding).let { binding ->
        (result as Boolean).let {
          binding.btnRegister.isEnabled = it
          binding.btnRegister.alpha = if (it) 1.0f else 0.2f
        }
      }
      // Kind 13: the emitted screen is cast but never used. Every emission resets this
      // MediatorLiveData's value to null.
      13 -> (target as MediatorLiveData<Form2ViewModel.Screen>).let {
        (result as Form2ViewModel.Screen?)
        it.value = null
      }
      // Kind 14: unlike most branches, null submits an empty list, which clears the adapter.
      14 -> (target as YLBioFragment).let { fragment ->
        (result as List<Nothing>?).let { list ->
          fragment.adapter?.let { adapter ->
            adapter.submitList(list ?: emptyList())
            // Assigning the window attributes back to the window goes through
            // Window.setAttributes, which makes the window apply its layout parameters again after
            // the list changes.
            fragment.activity?.window?.let {
              it.attributes = it.attributes
            }
          }
        }
      }
      // Kind 15: picks the fragment for the next welcome screen and swaps it into content_fragment
      // with an open transition.
      15 -> {
        (target as YLWelcomeActivity).run {
          (result as WelcomeActivityViewModel.Screen?)?.let {
            val fragment = when {
              (it is WelcomeActivityViewModel.Screen.Web) -> {
                YLWelcomeWebFragment.createInstance(it.pageLinks)
              }
              (it is WelcomeActivityViewModel.Screen.Native) -> {
                // For a native screen, the router resolves the link to a class and an argument
                // Bundle, and the fragment is built by class name through the fragment factory. An
                // unresolved link yields null, so nothing is replaced.
                YLRouter.getFragmentClassWithArgument(this, it.linkUrl)?.let { pair ->
                  (pair.first as Class<*>?)?.let { fragmentClass ->
                    supportFragmentManager.fragmentFactory
                      .instantiate(classLoader, fragmentClass.name).apply {
                        arguments = pair.second as Bundle?
                      }
                  }
                }
              }
              (it == WelcomeActivityViewModel.Screen.EndOfScreen) -> {
                // The end screen returns to the main activity and yields null, so no transaction
                // runs.
                returnToMainActivity()
                null
              }
              else -> null
            }
            fragment?.let {
              supportFragmentManager.beginTransaction()
                .replace(R.id.content_fragment, it)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit()
            }
          }
        }
      }
      // Kind 16: shouldTransitionPlayer decides whether the new child fragment starts in the
      // Player state or the List state.
      16 -> {
        (target as YLMusicFragment).run {
          (result as YLMusicData?)?.let { data ->
            val nextChildFragment = YLMusicChildFragment.newInstance(
              if (viewModel?.shouldTransitionPlayer() == true) {
                YLMusicChildFragment.State.Player
              } else {
                YLMusicChildFragment.State.List
              }
            )
            // Each new music result replaces the existing child fragment in the container.
            childFragmentManager.beginTransaction()
              .replace(R.id.container, nextChildFragment)
              .commit()
            childFragment = nextChildFragment
            viewModel?.let { viewModel ->
              val albumName = data.albumName
              // Player screen tracking is sent only when the player is shown. It carries the album
              // name, the current cell's title (which may be null) and the data id.
              if (viewModel.shouldTransitionPlayer()) {
                viewModel.currentCell.let {
                  sendPlayerScreenTracking(albumName, it?.title, data.id)
                }
              }
            }
          }
        }
      }
      // Kind 17: a non-null list is submitted to the bio adapter, if one exists.
      17 -> {
        (target as YLPrDetailFragment).run {
          (result as List<Nothing>?)?.let {
            bioAdapter?.submitList(it)
          }
        }
      }
      // Kind 18: Cancel cancels the dialog, and Redirect acts only when an entry is loaded.
      18 -> {
        (target as YLNotificationDialogFragment).run {
          (result as YLNotificationDialogViewModel.State?)?.let { state ->
            when (state) {
              YLNotificationDialogViewModel.State.Cancel -> {
                dialog?.cancel()
              }
              YLNotificationDialogViewModel.State.Redirect -> {
                // The push detail event and the redirect happen only for a link with a non-empty
                // href, but the dialog is dismissed for any loaded entry. With no entry, the
                // dialog stays open.
                viewModel.entry.value?.let { entry ->
                  entry.urlYLLink?.let { urlYLLink ->
                    if (urlYLLink._href.isNotEmpty()) {
                      activity?.let {
                        YLAnalytics.sendEventPushDetail(it, entry.summary, entry.updated)
                      }
                      YLRedirectConfig.from(context).fakeEntry(urlYLLink).redirect()
                    }
                  }
                  dismiss()
                }
              }
              else -> {}
            }
          }
        }
      }
      // Kind 19: the notification cells become a new mutable copy of the emitted list, then the
      // whole list is redrawn.
      19 -> {
        (target as YLNotificationFragment).run {
          (result as List<Nothing>?)?.let {
            adapter.cells.clear()
            adapter.cells = it.toMutableList()
            adapter.notifyDataSetChanged()
          }
        }
      }
      // Kind 20: the same replace-and-redraw as kind 2, applied to the photo frame adapter's
      // cells.
      20 -> {
        (target as YLPhotoFrameFragment).run {
          (result as List<Nothing>?)?.let {
            adapter.cells.clear()
            adapter.cells.addAll(it)
            adapter.notifyDataSetChanged()
          }
        }
      }
      // Kind 21: null is treated as an empty list, so the shop list is cleared rather than kept.
      21 -> {
        (target as YLShopListFragment).run {
          adapter.cells.clear()
          adapter.cells.addAll(result as List<YLShopDetailData>? ?: emptyList())
          adapter.notifyDataSetChanged()
        }
      }
      else -> {
        (target as YLShopMapFragment).run {
          (result as List<YLShopDetailData?>?)?.let {
            // The else branch serves kind 22, the last kind any constructor assigns. New items are
            // shown and the pager jumps to the view model's current index. In Map transition mode,
            // the current cell is focused when the fragment is visible to the user; otherwise the
            // markers are cleared.
            adapter?.let { adapter ->
              adapter.listItems = it
              adapter.notifyDataSetChanged()
              binding.shopList.setCurrentItem(viewModel.currentIndex)
              viewModel.currentCell?.let { cell ->
                if (mapTransitionType == YLShopFragment.MapTransitionType.Map) {
                  if (isVisibleToUser) {
                    focusCell(cell.id, true)
                  } else {
                    clearMarkers()
                  }
                }
              }
            }
          }
          // showMap runs on every emission, null included, once both the map fragment and the
          // Google map exist.
          if (mapFragment != null && googleMap != null) {
            showMap()
          }
        }
      }
    }
  }
}
