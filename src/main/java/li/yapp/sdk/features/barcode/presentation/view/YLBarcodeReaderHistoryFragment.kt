/*
 * Shows a list of earlier reads for a given completion value and passes a url back to the hosting
 * reader activity. onCreateView inflates the binding first. onActivityCreated then wires the
 * Hilt-provided view model to that binding and to a RecyclerView adapter, observes the view
 * model's cell list, and asks it to reload using the completion string from the arguments. The
 * view model reports back through finishActivity, to close the reader with a url, or through
 * popBackStack, to return to the previous screen.
 */
package li.yapp.sdk.features.barcode.presentation.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.databinding.CellBarcodeReaderHistoryBinding
import li.yapp.sdk.databinding.FragmentBarcodeReaderHistoryBinding
import li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell
import li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel
import java.util.ArrayList

@AndroidEntryPoint
class YLBarcodeReaderHistoryFragment() : Hilt_YLBarcodeReaderHistoryFragment(), YLBarcodeReaderHistoryViewModel.CallBack {

    companion object{
        /**
         * The key newInstance stores the completion string under and onActivityCreated reads it
         * back from.
         */
        private const val PARAM_COMPLETION = "EX_BARCODE_COMPLETION"

        /**
         * Return a new YLBarcodeReaderHistoryFragment for param.
         * @param completion Set click action for the read url.
         */
        fun newInstance(
                completion: String
        ): YLBarcodeReaderHistoryFragment{
            return YLBarcodeReaderHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_COMPLETION, completion)
                }
            }
        }
    }

    private lateinit var historyBinding: FragmentBarcodeReaderHistoryBinding
    /**
     * viewModels scopes the view model to this fragment, so each fragment instance gets its own.
     */
    private val viewModel by viewModels<YLBarcodeReaderHistoryViewModel>()

    internal val adapter = MyHistoryAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The setup runs only while a context is attached, and it needs historyBinding already set
        // by onCreateView, which runs earlier in the lifecycle.
        this.context?.let {
            viewModel.callBack = this
            historyBinding.viewModel = viewModel
            // Lets data-bound expressions follow LiveData in the view model, tied to the view's
            // lifetime.
            historyBinding.lifecycleOwner = viewLifecycleOwner
            historyBinding.historyList.adapter = adapter
            historyBinding.historyList.layoutManager = LinearLayoutManager(activity)
            viewModel.cells.observe(viewLifecycleOwner, Observer {
                // Each emitted list replaces the current items, so a list that is emitted again
                // does not duplicate entries.
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            })

            arguments?.let {
                // A reload is only requested when a completion string was passed in the arguments.
                it.getString(PARAM_COMPLETION)?.let {
                    viewModel.reloadData(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        historyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_reader_history, container, false)
        return historyBinding.root
    }

    override fun onResume() {
        super.onResume()
        YLAnalytics.sendScreenTrackingForCodeReaderHistory(this.activity as Activity)
    }

    /**
     * Keeps its own mutable list that only the observer above fills; each row binds one cell as
     * its view model.
     */
    class MyHistoryAdapter: RecyclerView.Adapter<MyHistoryAdapter.ViewHolder>() {
        val items = ArrayList<YLBarcodeReaderHistoryCell>()

        inner class ViewHolder(val binding: CellBarcodeReaderHistoryBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.binding.viewModel = items[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding: CellBarcodeReaderHistoryBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.cell_barcode_reader_history, parent, false
            )
            return ViewHolder(binding)
        }
    }

    /**
     * FragmentBarcodeReaderHistory内から呼び出される
     */
    override fun finishActivity(url: String) {
        activity?.let {
            // Only a YLBarcodeReaderActivity host receives the url; with any other host the call
            // has no effect.
            if(it is YLBarcodeReaderActivity){
                it.finishActivity(url)
            }
        }
    }

    override fun popBackStack() {
        // If the fragment is no longer attached, fragmentManager is null and nothing is popped.
        fragmentManager?.popBackStack()
    }

}
