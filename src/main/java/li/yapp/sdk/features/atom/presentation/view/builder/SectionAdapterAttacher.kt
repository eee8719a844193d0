/*
 * On the first layout change it receives, creates the section adapter, launches observeSections in
 * the builder's view lifecycle scope, and installs the adapter on recyclerView. The observing job
 * depends on otherRecyclerView staying attached: it is cancelled when that view detaches, or at
 * once if the view is already detached.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

internal class SectionAdapterAttacher(
    private val recyclerView: RecyclerView,
    private val builder: SectionRecyclerViewBuilder,
    private val atomInterface: AtomInterface,
    private val otherRecyclerView: RecyclerView,
    private val blueprint: SectionRecyclerViewBlueprint,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters first, so the adapter is created and the job launched only once.
        v.removeOnLayoutChangeListener(this)
        val adapter = builder.Adapter(recyclerView, atomInterface)
        val buildSectionJob = builder.viewLifecycleScope.launch {
            observeSections(
                blueprint = blueprint,
                builder = builder,
                recyclerView = recyclerView,
                container = otherRecyclerView,
                adapter = adapter
            )
        }
        // A detached view would never send a detach event to cancel the job, so the job is
        // cancelled immediately in that case.
        otherRecyclerView.run {
            if (isAttachedToWindow) {
                addOnAttachStateChangeListener(JobCancelOnDetach(this, buildSectionJob))
            } else buildSectionJob.cancel()
        }
        // The adapter is set even when the observing job was just cancelled.
        recyclerView.adapter = adapter
    }
}
