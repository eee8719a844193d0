package li.yapp.sdk.core.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel
import li.yapp.sdk.databinding.CellMoreBinding
import li.yapp.sdk.databinding.FragmentMoreBinding
import li.yapp.sdk.model.YLRouteitem
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.fragment.YLFragment
import li.yapp.sdk.view.helper.YLFragmentNavigator

class YLMoreFragment : YLFragment() {

  private lateinit var binding: FragmentMoreBinding
  internal lateinit var adapter: MyAdapter
  private lateinit var viewModel: YLMoreViewModel

  companion object

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate<FragmentMoreBinding>(inflater, R.layout.fragment_more, container, false)
    YLCustomView.customFragmentView(this, binding.root)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    activity?.let { activity ->
      val application: YLApplication = activity.application as YLApplication
      val navigator = YLFragmentNavigator(this)

      viewModel = ViewModelProviders.of(this, YLMoreViewModel.Factory(application, navigator)).get(YLMoreViewModel::class.java)

      binding.viewmodel = viewModel

      adapter = MyAdapter(activity)
      binding.list.setAdapter(adapter)

      // The adapter's list is emptied and refilled in place on each emission, so the same adapter
      // instance keeps serving the ListView.
      viewModel.rootItems.observe(viewLifecycleOwner, Observer { listItems ->
        (binding.list.adapter as MyAdapter).listItems.clear()
        (binding.list.adapter as MyAdapter).listItems.addAll(listItems)
        (binding.list.adapter as MyAdapter).notifyDataSetChanged()
      })
    }
  }

  override fun onResume() {
    super.onResume()

    // isMore is true only while this fragment is resumed; onPause sets it back to false.
    activity?.let {
      (it.application as YLApplication).isMore = true
    }
    getActivity()?.let {
      YLAnalytics.sendScreenTrackingForMore(it, navigationTitle)
    }
  }

  override fun onPause() {
    super.onPause()

    activity?.let {
      (it.application as YLApplication).isMore = false
    }
  }

  internal inner class MyAdapter(context: Context) : BaseAdapter() {
    val listItems: ArrayList<YLRouteitem> = ArrayList<YLRouteitem>();
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun getCount(): Int {
      return listItems.size
    }

    override fun getItem(position: Int): Any {
      return listItems[position]
    }

    /**
     * The row position doubles as its id, so ids are not stable across list changes.
     */
    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
      var mutableConvertView: View? = convertView

      var binding: CellMoreBinding?
      val rootItem = listItems[position]

      if (null == convertView) {
        binding = CellMoreBinding.inflate(inflater, parent, false)
        mutableConvertView = binding.root
        mutableConvertView.tag = binding
      } else {
        // A recycled row always carries the CellMoreBinding set as its tag when it was inflated,
        // so the binding is reused rather than inflated again.
        binding = mutableConvertView!!.tag as CellMoreBinding
      }

      binding!!.rootItem = rootItem

      val activity = activity
      // Without an attached activity, rows get only the bound item and none of the custom styling.
      if (null != activity) {
        val icon = mutableConvertView!!.findViewById<ImageView>(R.id.icon)
        val title = mutableConvertView.findViewById<TextView>(R.id.title)

        // Rows whose icon is GONE have their drawable cleared, so a recycled row does not keep the
        // previous item's icon.
        if (rootItem.iconVisibility == View.GONE) {
          icon.setImageDrawable(null)
        } else {
          YLCustomView.customListIconColor(activity, icon, rootItem)
        }
        YLCustomView.customListViewCell(activity, mutableConvertView)
        YLCustomView.customListViewCellText(activity, title)
      }

      return mutableConvertView!!
    }
  }
}
