/*
 * A second multi-purpose Rx consumer that stores two objects, first and second, and dispatches on
 * a kind fixed by its constructor. Kind 0 shows a bio dialog, kind 1 loads product detail entries
 * into a list, kinds 2 and 4 toggle a coupon's favorite flag from its current value, and kind 3
 * runs a per-tick countdown held in a shared LongRef. As in the other consumers here, each kind
 * expects a specific emitted type and casts to it.
 */
package app.callbacks2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import li.yapp.sdk.features.catalog.data.api.YLProductDetailJSON
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailVerticalFragment
import li.yapp.sdk.features.coupon.domain.YLCouponCell
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel
import li.yapp.sdk.features.telretor.view.dialog.YLTelreTorDialog
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import app.dispatch2.DispatchTask
import app.dispatch2.MediaExtractorFactory
import app.seldetix.MultiActionConsumer

/**
 * Rx consumer whose action is chosen by [kind], set by each constructor.
 */
class DialogAndFavoriteConsumer private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any
) : Consumer<Any> {
    /**
     * second and value types depend on kind, fixed by the constructor used.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // A null fragment counts as attached, so the dialog is shown when there is no
                // fragment or the fragment is added, and only when context is a FragmentActivity.
                val fragment = first as YLBaseFragment?
                val context = second as Context
                val json = value as YLBioJSON
                if (fragment == null || fragment.isAdded) {
                    val feed = json.feed
                    val telreTorDialog = YLTelreTorDialog.newInstance(feed)
                    if (context is FragmentActivity) {
                        val supportFragmentManager = context.supportFragmentManager
                        // Any dialog already under this tag is removed before the new one is shown
                        // under the same tag, so repeated emissions do not stack dialogs.
                        val alreadyCreatedDialog = supportFragmentManager.findFragmentByTag(
                            "bio-callback-dialog"
                        )
                        alreadyCreatedDialog?.let {
                            supportFragmentManager.beginTransaction().remove(it).commit()
                        }
                        telreTorDialog.show(
                            supportFragmentManager,
                            "bio-callback-dialog"
                        )
                    }
                }
            }

            1 -> {
                val link = second as String
                val json = value as YLProductDetailJSON
                val fragment = first as YLProductDetailVerticalFragment

                fragment.adapter.listItems = json.feed.entry
                fragment.adapter.notifyDataSetChanged()
                // Selection goes to a third of the item count, using integer division: 9 items
                // selects position 3 and 2 items selects position 0.
                fragment.listView.setSelection(fragment.adapter.count / 3)
                // The delegate is optional; when null, nothing outside the fragment learns the
                // load finished.
                fragment.delegate?.productDetailItemDidLoad(link, json.feed.entry)
            }

            2 -> {
                val isFavorite = value as Boolean
                val cell = first as YLCouponDetailCell
                val viewModel = second as YLCouponDetailViewModel
                // value is the current state, so the stored flag is set to its inverse; the write
                // runs off the main thread and results come back on it.
                cell.coupon.setFavorite(!isFavorite).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    DispatchTask(
                        isFavorite,
                        viewModel
                    ), MultiActionConsumer(viewModel, isFavorite, cell)
                )
            }

            3 -> {
                // The countdown lives in the shared LongRef, so the caller sees every decrement;
                // for example 2500 becomes 1500, then 500, then -500, which disposes on the third
                // tick.
                val l = value as Long
                val remainMillis = first as Ref.LongRef
                val viewModel = second as YLCouponDetailViewModel

                remainMillis.element -= 1000
                // Exactly zero still updates the text; only a negative remainder ends the request.
                if (remainMillis.element < 0L) {
                    viewModel.disposeRequest()
                } else {
                    viewModel.updateExpirationText(remainMillis.element)
                }
            }

            else -> { /*4*/
                val isFavorite = value as Boolean
                val cell = first as YLCouponCell
                val viewModel = second as YLCouponViewModel

                // Same inverse write as the detail view; success goes to an empty subscriber and
                // errors to MultiActionConsumer.
                cell.coupon.setFavorite(!isFavorite).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    MediaExtractorFactory.emptyEmitterSubscriber, MultiActionConsumer(
                        cell, isFavorite, viewModel
                    )
                )
                // The event is sent only when the coupon is becoming a favorite, and right away
                // rather than after the write completes; a null title is sent as an empty string.
                if (!isFavorite) {
                    viewModel.callback?.sendFavoriteEvent(cell.coupon.id, cell.title.value ?: "")
                }
            }
        }
    }

    /**
     * Each constructor fixes the kind along with the types of first and second that accept casts
     * to.
     */
    constructor(remainMillis: Ref.LongRef, viewModel: YLCouponDetailViewModel) : this(
        3,
        remainMillis,
        viewModel
    )

    constructor(fragment: YLProductDetailVerticalFragment, link: String) : this(
        1,
        fragment,
        link
    )

    constructor(cell: YLCouponCell, viewModel: YLCouponViewModel) : this(
        4,
        cell,
        viewModel
    )

    constructor(cell: YLCouponDetailCell, viewModel: YLCouponDetailViewModel) : this(
        2,
        cell,
        viewModel
    )

    /**
     * Only this constructor allows a null first value.
     */
    constructor(fragment: YLBaseFragment?, context: Context) : this(0, fragment, context)
}
