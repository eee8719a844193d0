/*
 * Shows the photo albums fetched from the tab's link as a list, and opens either the tapped album
 * or, when the feed holds exactly one album, that album's detail screen directly. Each onResume
 * calls reloadData, which hands a RequestObservable to the base fragment. Its success consumer
 * either swaps this fragment for a YLPhotoDetailFragment in the parent's content container, or
 * fills the adapter and sends screen tracking. The adapter field is created in onCreateView, and
 * both the item click listener and the success consumer read it.
 */
package li.yapp.sdk.features.photo.presentation.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.core.presentation.view.YLGsonFeedAdapter;
import li.yapp.sdk.features.photo.data.api.YLPhotoJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.view.YLCustomView;

public class YLPhotoFragment  extends YLBaseFragment {
    /**
     * 先頭のインデックス
     * Value:0
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Null until onCreateView runs; the click listener and the request callback both read it, so
     * they rely on the view already being created.
     */
    public MyAdapter adapter;
    public ListView  listView;

    public YLPhotoFragment() {
    }

    /**
     * Renders each album entry as a cell_photo_list row that shows the entry's image, scaled with
     * fitCenter, and its title.
     */
    public class MyAdapter extends YLGsonFeedAdapter<YLPhotoJSON.Entry> {
        public MyAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            // Reuses the row ListView passes back for recycling and inflates a new one only when
            // there is none.
            if (cv == null) {
                cv = inflater.inflate(R.layout.cell_photo_list, parent, false);
            }

            ImageView imageView = cv.findViewById(R.id.icon);
            TextView textView = cv.findViewById(R.id.text);
            YLPhotoJSON.Entry item = getItem(position);

            // Glide
            YLGlideSupport.Companion.with(activity).fitCenter(item.content._src, imageView);
            textView.setText(item.title);

            // Styling is reapplied on every bind, recycled rows included, so a reused row gets the
            // same look as a new one.
            YLCustomView.customListViewCell(activity, cv);
            YLCustomView.customListViewCellText(activity, textView);

            return cv;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        
        //カスタム
        YLCustomView.customFragmentView(this, view);

        // Each new view gets a fresh, empty adapter; rows appear only after reloadData's response
        // arrives.
        adapter = new MyAdapter(getActivity());

        listView = view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        //区切り線無しにする
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                YLPhotoJSON.Entry entry = adapter.getItem(position);
                List<YLPhotoJSON.Entry> listItems = adapter.getListItems();

                // Besides the tapped entry, the whole current list goes along as JSON under
                // "list_items", so the next screen receives every album and not just the tapped
                // one.
                YLRedirectConfig.from(YLPhotoFragment.this)
                        .entry(entry)
                        .putBundle("list_items", YLGsonUtil.gson().toJson(listItems))
                        .redirect();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume means returning to this screen always loads the feed again
        // rather than reusing the last result.
        reloadData();
    }

    @Override
    public void reloadData() {
        setRequestObservable(
            new RequestObservable<>(
                    tabbarLink._href,
                    YLPhotoJSON.class,
                    new Consumer<YLPhotoJSON>() {
                        @Override
                        public void accept(final YLPhotoJSON v) throws Exception {
                            // Only a feed with exactly one entry skips the list: 1 entry opens the
                            // detail screen, while 0 or 2 and more take the else branch (0 yields
                            // an empty list).
                            if (v.feed.entry.size() == 1) {
                                //アルバムが１つの場合、詳細へ直接遷移する
                                final YLPhotoJSON.Entry entry = v.feed.entry.get(ZERO_INDEX);

                                Fragment fragment = new YLPhotoDetailFragment();
                                // The progress dialog is hidden here because this path never fills
                                // the list.
                                hideProgressDialog();

                                // Starts from a copy of this fragment's own arguments and adds
                                // "link", the entry's first link as JSON, for the detail screen.
                                Bundle extras = new Bundle(args);
                                extras.putString(
                                        "link",
                                        YLGsonUtil.gson().toJson(entry.link.get(ZERO_INDEX))
                                );

                                fragment.setArguments(extras);

                                // Replacing content_fragment in the parent's child manager swaps
                                // this list fragment out, rather than nesting the detail screen
                                // inside it.
                                FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                                fragmentTransaction.replace(R.id.content_fragment, fragment);
                                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                                fragmentTransaction.commit();
                            } else {

                                // The adapter holds the entries from the response;
                                // notifyDataSetChanged makes the ListView redraw its rows.
                                adapter.setListItems(v.feed.entry);
                                adapter.notifyDataSetChanged();

                                //スクロールメニュー内でなければ、Feedのtitle,idで画面トラッキングを送信する
                                if (!getArguments().getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)) {
                                    FragmentActivity activity = getActivity();
                                    // The response can arrive after the fragment has lost its
                                    // activity, and in that case no tracking is sent.
                                    if (activity != null) {
                                        YLAnalytics.sendScreenTrackingForPhotoAlbum(activity, v.feed.title, v.feed.id);
                                    }
                                }
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            e.getMessage();
                            // Any request failure ends in the reload error snackbar; no other
                            // handling happens here.
                            showReloadDataErrorSnackbar(null);
                        }
                    }
            )
        );
    }
}
