/*
 * Shows a list of links as swipeable pages, one RecentWeldetorFragment per YLLink. onCreateView
 * strips the query from the tab link href and keeps it, so that only the last page receives it,
 * and only once. After that the listener is told to remove the stamp event query. reloadData binds
 * the request to the stripped href, and onResume reloads unless the current page shows its wait
 * dialog. A row of dots marks the current page and is hidden on the last page.
 */
package li.yapp.sdk.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.model.gson.fragmented.YLWeldetorListJSON;
import li.yapp.sdk.rx.request.RequestObservable2;
import li.yapp.sdk.util.YLGsonUtil;

import app.callbacks.MultiCallback;

import app.weldetor.tasks.WeldetorConsumer;

public class YLScrollWeldetorFragment extends YLBaseFragment {
    public static final int ZERO_VALUE = 0;

    /**
     * Pages are built on demand from links, and getItemCount follows the list size, so the pager
     * is empty until links holds entries.
     */
    public static class MyAdapter extends FragmentStateAdapter{

        public List<YLLink> links = new ArrayList<>();
        public String query; /** スタンプイベントを消費するためのquery */
        public RemoveStampEventQueryListener listener;

        public MyAdapter(Fragment fragment,String query, RemoveStampEventQueryListener listener) {
            super(fragment);
            this.query = query;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return links.size();
        }

        @Override
        public Fragment createFragment(int position) {
            YLLink link = links.get(position);
            YLWeldetorFragment fragment;
            // 最後の１要素の場合に、queryが存在すればそれを付与する
            if(position == links.size() - 1 && query != null){
                fragment = RecentWeldetorFragment.newInstance(link,query);
                query = null;
                if(listener != null) listener.removeStampEventQuery(); // stampEvent消す
            } else {
                fragment = RecentWeldetorFragment.newInstance(link,null);
            }
            return fragment;
        }
    }

    public static class RecentWeldetorFragment extends YLWeldetorFragment {

        public static final Gson gson = YLGsonUtil.gson();

        /**
         * The link is stored as JSON under "link"; the query key is written only when a query is
         * given.
         */
        public static RecentWeldetorFragment newInstance(YLLink link, String query){
            Bundle args = new Bundle();
            args.putString("link", gson.toJson(link));
            if(query != null) args.putString("BUNDLE_KEY_STAMP_EVENT_QUERY",query);
            RecentWeldetorFragment fragment = new RecentWeldetorFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        final View v = inflater.inflate(R.layout.fragment_scroll_weldetor, container, false);

        viewPager = v.findViewById(R.id.view_pager);
        pageControl = v.findViewById(R.id.page_control);

        // query取った後にhrefから消す
        if(query == null) {
            Uri href = Uri.parse(tabbarLink._href);
            String query = href.getQuery();
            if(query != null){
                this.tabbarLink._href = href.buildUpon().clearQuery().toString();
            }
            this.query = query;
        }

        adapter = new MyAdapter(this,this.query, listener);

        viewPager.setAdapter(adapter);
        // With saving disabled, the pager's position is not restored from saved view state.
        viewPager.setSaveEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (getActivity() == null) {
                    return;
                }

                // The dots are rebuilt on every selection, so their count follows the current item
                // count.
                pageControl.removeAllViews();

                int pageSize = adapter.getItemCount();

                if (position == pageSize - 1) {

                    // INVISIBLE still keeps the row's space in the layout.
                    pageControl.setVisibility(View.INVISIBLE);

                } else {

                    pageControl.setVisibility(View.VISIBLE);

                    for (int i = 0; i < pageSize; i++) {

                        ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.weldetor_page_control_circle, pageControl, false);

                        // Only the current dot gets the "on" drawable; the rest keep the drawable
                        // from the inflated layout.
                        if (i == position) {
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.weldetor_page_control_circle_on, null));
                        }

                        pageControl.addView(imageView);

                    }

                }
            }
        });

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means no data has been loaded yet, so it is fetched before any page
        // lookup.
        if(adapter.getItemCount()<=0) {
            reloadData();
            return;
        }
        Integer currentItem = viewPager.getCurrentItem();
        // FragmentStateAdapter tags each fragment "f" plus its item id, and by default the id is
        // the position, so this finds the page on screen.
        Fragment remembered = getChildFragmentManager().findFragmentByTag("f" + currentItem);
        YLWeldetorFragment weldetorFragment;
        if(remembered instanceof YLWeldetorFragment){
            weldetorFragment = (YLWeldetorFragment)remembered;
        } else {
            weldetorFragment = null;
        }
        // When that page has a wait dialog open, the reload is skipped so the page is not reloaded
        // under it.
        if(weldetorFragment != null && weldetorFragment.existsWaitDialog())return;
        reloadData();
    }

    @Override
    public void reloadData() {
        // The two WeldetorConsumer instances differ only in the 0 or 1 passed to them; both are
        // bound to the same href.
        weldetorRequest.bind(tabbarLink._href,
                new WeldetorConsumer(this, 0),
                new WeldetorConsumer(this, 1) );
        // The bound href is tabbarLink._href after onCreateView removed its query.
        setRequestObservable(weldetorRequest);
    }

    public ViewPager2 viewPager;
    public LayoutInflater layoutInflater;

    public LinearLayout pageControl;

    public String query = null;
    public MyAdapter adapter;

    /**
     * Passed to the adapter, which calls it once, when the query goes to the last page.
     */
    public final RemoveStampEventQueryListener listener = new MultiCallback(this);

    public RequestObservable2<YLWeldetorListJSON> weldetorRequest = new RequestObservable2<>(YLWeldetorListJSON.class);

    public interface RemoveStampEventQueryListener {
        void removeStampEventQuery();
    }
}
