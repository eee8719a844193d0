/*
 * onCreateView finds the two text views. onActivityCreated then requests tabbarLink's URL as
 * YLLegalJSON, and the reply fills the views from the first entry. A failed request calls
 * showReloadDataErrorSnackbar.
 */
package li.yapp.sdk.features.legal.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.functions.Consumer
import li.yapp.sdk.R
import li.yapp.sdk.features.legal.data.api.YLLegalJSON
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.view.YLCustomView

/**
 * One legal document (`legal?id`): the feed's entry, its title over its text.
 */
class YLLegalDetailFragment : YLBaseFragment() {

    /**
     * lateinit: assigned in onCreateView, which runs before onActivityCreated starts the first
     * request that fills them.
     */
    lateinit var titleText: TextView
    lateinit var bodyText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_legal_detail, container, false)
        YLCustomView.customFragmentView(this, v)
        titleText = v.findViewById(R.id.legal_detail_title)
        bodyText = v.findViewById(R.id.legal_detail_body)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        reloadData()
    }

    /**
     * Each call hands a new request for the same URL to setRequestObservable.
     */
    public override fun reloadData() {
        setRequestObservable(
            RequestObservable(
                tabbarLink._href,
                YLLegalJSON::class.java,
                Consumer<YLLegalJSON> { json ->
                    // A feed without entries shows the feed title alone.
                    val entry = json.feed.entry.firstOrNull()
                    // Example: an entry whose title is null falls back to the feed title, while a
                    // missing summary leaves the body empty.
                    titleText.text = entry?.title ?: json.feed.title
                    bodyText.text = entry?.summary ?: ""
                },
                Consumer<Throwable> { showReloadDataErrorSnackbar() }
            )
        )
    }

    companion object
}
