package li.yapp.sdk.features.legal.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import app.click.SwitchClickListener
import legal.LegalDataConsumer
import legal.LegalItemClickListener
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.view.YLGsonFeedAdapter
import li.yapp.sdk.features.legal.data.api.YLLegalJSON
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.view.YLCustomView

//--------------------------------------------------------------------------------
// MAIN
//--------------------------------------------------------------------------------
class YLLegalFragment : YLBaseFragment() {

    // 内部クラス
    inner class MyAdapter constructor(activity: Activity) : YLGsonFeedAdapter<YLLegalJSON.Entry>(activity) {
        /**
         * The position equal to listItems.size is the extra license row, and every lower position
         * maps to an entry. For example, with 3 entries getCount returns 4, and position 3 shows
         * the license string.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row is reused when one is passed in; otherwise a new row is inflated.
            val row = convertView ?: inflater.inflate(R.layout.cell_legal, parent, false)

            val title = row.findViewById<View>(R.id.title) as TextView
            if (position == listItems.size) {
                title.setText(R.string.license)
            } else {
                val item = getItem(position) as YLLegalJSON.Entry
                title.text = item.title
            }
            return row
        }

        override fun getCount(): Int {
            return super.getCount() + 1 // ライセンス分を追加
        }
    }

    //--------------------------------------------------------------------------------
    // フィールド
    //--------------------------------------------------------------------------------
    lateinit var copyrightText: TextView
    lateinit var badgeButton: ImageButton
    lateinit var adapter: MyAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 初期化
        val v = inflater.inflate(R.layout.fragment_legal, container, false)
        // The adapter is created before it is bound to the list, so the lateinit field is set by
        // the time the list uses it.
        adapter = MyAdapter(activity as Activity)
        with(v) {
            with(findViewById<ListView>(R.id.list)) {
                setAdapter(this@YLLegalFragment.adapter)
                // The listener receives both the fragment and the inflated root view.
                onItemClickListener =
                    LegalItemClickListener(
                        this@YLLegalFragment,
                        v
                    )
            }
            copyrightText = findViewById(R.id.app_copyright)
            // badge
            findViewById<ImageButton>(R.id.yappli_badge).also {
                it.setOnClickListener(
                    SwitchClickListener(this@YLLegalFragment)
                )
                badgeButton = it
            }
            // The !! throws if the fragment has no activity at this point.
            YLCustomView.customListViewCellDetailText(activity!!, copyrightText)
        }
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The load is started only after the view exists, so the adapter and views assigned in
        // onCreateView are already set.
        reloadData()
    }

    public override fun reloadData() {
        // tabbarLink comes from the base fragment; the two consumers differ only in the index 0 or
        // 1 passed with the fragment.
        setRequestObservable(
            RequestObservable(
                tabbarLink._href,
                YLLegalJSON::class.java,
                LegalDataConsumer(this, 0),
                LegalDataConsumer(this, 1)
            )
        )
    }

    companion object
}
