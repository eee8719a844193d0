/*
 * Routes click events from many unrelated screens, items and widgets through one listener class,
 * which stores the clicked owner as an untyped target together with a numeric kind. Each public
 * constructor fixes the kind for one target type. onClick switches on that kind, casts the target
 * back to its type and runs that owner's action. Actions include finishing or dismissing screens,
 * reloading data, moving focus, opening system screens and toggling a favorite through an Rx
 * chain.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.children
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.rx.favorite.FavoriteStatusAction
import app.rx.favorite.FavoriteStatusConsumer
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton
import li.yapp.sdk.databinding.ItemForm2InputDateComponentBinding
import li.yapp.sdk.features.ar.presentation.view.YLARCoreActivity
import li.yapp.sdk.features.catalog.presentation.view.YLProductFragment
import li.yapp.sdk.features.checkin.presentation.view.YLGPSDialog
import li.yapp.sdk.features.ebook.presentation.view.YLPdfReaderActivity
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment
import li.yapp.sdk.features.valvilia.presentation.view.dialog.YLValviLiaImagePagerDialog
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchSaleItem
import li.yapp.sdk.features.valvilia.presentation.view.item.SearchSortItem
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment
import li.yapp.sdk.features.form2.presentation.view.item.input.InputShopSelectComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputTextComponentItem
import li.yapp.sdk.features.telretor.view.dialog.YLTelreTorDialog
import li.yapp.sdk.features.legal.presentation.YLLegalFragment
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.fragment.YLRootFragment

// Shared click listener; `kind` selects which target's action runs.
class SwitchClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The primary constructor is private, so a listener can only come from one of these
     * constructors. That fixes the pairing of kind and target type, which is why the unchecked
     * casts in onClick match. The numbers cover 0 through 21 with no duplicates.
     */
    constructor(target: YLValviLiaDetailFragment) : this(5, target)
    constructor(target: YLValviLiaListFragment) : this(6, target)
    constructor(target: SearchPriceItem) : this(9, target)
    constructor(target: SearchSaleItem) : this(10, target)
    constructor(target: SearchSortItem) : this(11, target)
    constructor(target: YLValviLiaDetailViewModel) : this(12, target)
    constructor(target: Form2Fragment) : this(13, target)
    constructor(target: InputShopSelectComponentItem) : this(15, target)
    constructor(target: InputTextComponentItem) : this(16, target)
    constructor(target: YLMainActivity) : this(20, target)
    constructor(target: YLARCoreActivity) : this(1, target)
    constructor(target: YLProductFragment) : this(2, target)
    constructor(target: YLGPSDialog) : this(3, target)
    constructor(target: YLPdfReaderActivity) : this(4, target)
    constructor(target: YLValviLiaCell) : this(7, target)
    constructor(target: YLValviLiaImagePagerDialog.YLValviLiaImageFragment) : this(8, target)
    constructor(target: PlayerView) : this(17, target)
    constructor(target: YLAnimationImageButton) : this(0, target)
    constructor(target: YLRootFragment) : this(21, target)
    constructor(target: YLTelreTorDialog) : this(18, target)
    constructor(target: ItemForm2InputDateComponentBinding) : this(14, target)
    constructor(target: YLLegalFragment) : this(19, target)

    /**
     * The view argument is only used by the kinds that forward it (0) or read its tag (2 and the
     * final branch). The other kinds ignore it.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val button = target as YLAnimationImageButton
                // Clicks stay disabled while the animation runs, so repeated taps can't start it
                // again. This listener never turns clicking back on.
                button.isClickable = false
                button.clickAnimation.start()
                // The owner's listener gets the original view. If none is set, only the animation
                // plays.
                button.onAnimationClickListener?.onClick(view)
            }
            1 -> {
                (target as YLARCoreActivity).finish()
            }
            // The clicked view must be a Button whose tag text is an integer; for example, tag "2"
            // selects tab 2. Any other view or tag makes the cast or toInt throw.
            2 -> {
                (target as YLProductFragment).selectTab((view as Button).tag.toString().toInt())
            }
            3 -> {
                (target as YLGPSDialog).dismiss()
            }
            4 -> {
                (target as YLPdfReaderActivity).finish()
            }
            5 -> {
                (target as YLValviLiaDetailFragment).reloadData()
            }
            6 -> {
                (target as YLValviLiaListFragment).reloadData()
            }
            7 -> {
                (target as YLValviLiaCell).changeFavoriteStatus()
            }
            8 -> {
                (target as YLValviLiaImagePagerDialog.YLValviLiaImageFragment).dialogFragment.dismiss()
            }
            9 -> {
                (target as SearchPriceItem).onClick()
            }
            10 -> {
                (target as SearchSaleItem).onClick()
            }
            11 -> {
                (target as SearchSortItem).onClick()
            }
            // Toggles the favorite state based on the view model's current value. If isFavorite
            // has no value yet, the click does nothing.
            12 -> {
                val viewModel = target as YLValviLiaDetailViewModel
                val value = viewModel.isFavorite.value
                if (value != null) {
                    if (value) {
                        // The request runs on the computation scheduler, and its result is handled
                        // on the main thread. The two callbacks take codes 0 and 2 here, distinct
                        // from the add branch, so the view model can tell which outcome happened.
                        viewModel.detailUseCase.deleteFavorite(viewModel.favoriteId).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(FavoriteStatusAction(viewModel, 0), FavoriteStatusConsumer(viewModel, 2))
                    } else {
                        // Same chain as the delete branch, but with codes 1 and 3 for the add
                        // outcome.
                        viewModel.detailUseCase.addFavorite(viewModel.favoriteId).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(FavoriteStatusAction(viewModel, 1), FavoriteStatusConsumer(viewModel, 3))
                    }
                }
            }
            13 -> {
                (target as Form2Fragment).viewModel.retryLoadingLayout()
            }
            14 -> {
                val binding = target as ItemForm2InputDateComponentBinding
                // Move focus to the first visible input unless the container already has it
                if (!binding.editContainer.hasFocus()) {
                    // Only direct children that are EditText and VISIBLE are considered, so GONE
                    // or INVISIBLE fields are skipped. If none match, focus stays where it was.
                    binding.editContainer.children
                        .filterIsInstance<EditText>()
                        .firstOrNull { it.visibility == View.VISIBLE }
                        ?.requestFocus()
                }
            }
            15 -> {
                val item = target as InputShopSelectComponentItem
                // Opens the system details screen for this app. The data URI is "package:"
                // followed by the context's own package name.
                item.context.startActivity(
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + item.context.packageName)
                    )
                )
            }
            16 -> {
                val item = target as InputTextComponentItem
                // Hands the component's own info to the callback so that the scan result can be
                // matched to this field.
                item.callback.scanBarCode(item.componentInfo)
            }
            17 -> {
                // Restarts playback from the beginning. If the view has no player attached, both
                // calls are skipped by the safe calls.
                val playerView = target as PlayerView
                playerView.player?.seekTo(0L)
                playerView.player?.playWhenReady = true
            }
            18 -> {
                val telreTorDialog = target as YLTelreTorDialog
                val dialog = telreTorDialog.dialog
                // If the fragment's dialog is null, nothing is marked or dismissed.
                if (dialog != null) {
                    // The flag is set before dismiss, so it already reads true when dismissal
                    // runs.
                    telreTorDialog.isCancelled = true
                    dialog.dismiss()
                }
            }
            // Opens a fixed web address with the platform's generic view action.
            19 -> {
                (target as YLLegalFragment).startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/"))
                )
            }
            20 -> {
                val activity = target as YLMainActivity
                // The restart is requested before the current snackbar, if any, is dismissed on
                // this activity.
                YLRouter.restartApp(activity)
                activity.snackbar?.dismiss()
            }
            else -> {
                (target as YLRootFragment).showTab((view as Button).tag.toString().toInt(), false)
            }
        }
    }
}
