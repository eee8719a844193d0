/*
 * Shows a video feed loaded from tabbarLink._href as a list under a two-tab header, where each tab
 * switches the adapter between two cell layouts. On the first successful load, the tab comes from
 * the feed's "style" category. The feed is fetched again on every onResume; the success callback
 * picks the tab through selectTab, fills the adapter and sends screen analytics. A tapped entry
 * opens YouTube links in the YouTube app and hands every other link to YLRouter, showing a
 * snackbar on router errors. Analytics are skipped whenever the BUNDLE_IS_IN_SCROLL_MENU argument
 * is true.
 */
package li.yapp.sdk.features.video.presentation.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.config.YLRouterRedirectResult;
import li.yapp.sdk.core.presentation.extension.ActivitySnackbarExtKt;
import li.yapp.sdk.core.presentation.view.YLGsonFeedAdapter;
import li.yapp.sdk.features.video.data.api.YLVideoJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLImageUtil;
import li.yapp.sdk.view.YLCustomView;
import li.yapp.sdk.view.activity.YLMainActivity;

public class YLVideoFragment extends YLBaseFragment {

    public static final int ZERO = 0;
    public LinearLayout tabBar;
    public String[] tabTitles;
    /**
     * Stays -1 until selectTab first runs; while it still equals pendingTab, reloadData takes the
     * tab from the feed instead of keeping the user's choice.
     */
    public int selectedTab = -1;
    public int pendingTab = -1;
    /**
     * Static, taking the fragment explicitly, and used both by the tab buttons and by the feed
     * callback; pos is the tab index, and it doubles as the adapter's view mode.
     */
    public static void selectTab(YLVideoFragment fragment, int pos) {
        // タブの状態を更新する
        for (int i = 0; i < fragment.tabBar.getChildCount(); ++i) {
            View tabIndicator = fragment.tabBar.getChildAt(i);
            Button button = tabIndicator.findViewById(R.id.content_tab_button);
            button.setSelected(i == pos);
        }

        fragment.selectedTab = pos;

        // リストの内容を更新する
        fragment.adapter.viewMode = pos;
        // Setting the adapter again makes the ListView drop its recycled rows, so rows inflated
        // for the other layout are not handed back to getView as convertView.
        fragment.listView.setAdapter(fragment.adapter);
        // Jumps back to the first row, which is the tab bar header.
        fragment.listView.setSelection(0);
    }

    public ListView listView;
    public static class MyAdapter extends YLGsonFeedAdapter<YLVideoJSON.Entry> {

        public int viewMode;

        public MyAdapter(Activity activity) {
            super (activity);
        }

        @SuppressWarnings("SameParameterValue")
        @Override
        public View getView (int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // Mode 0 uses cell_video, with images loaded through YLImageUtil; mode 1 below uses
            // cell_video_list, with Glide loading the image untransformed. The two branches
            // otherwise fill the rows the same way.
            if (viewMode == ZERO) {
                if (row == null) {
                    row = inflater.inflate(R.layout.cell_video, parent, false);
                }

                // リストビューを更新する
                YLVideoJSON.Entry entry = getItem(position);
                ImageView iconImageView = row.findViewById(R.id.icon);
                TextView titleTextView = row.findViewById(R.id.text);

                // アイコンの設定
                if ((entry.content != null) && (entry.content._src != null) && (!entry.content._src.isEmpty())) {
                    String url = entry.content._src;
                    // URLがyoutubeのものだったら、サムネイルを取ってくる
                    if(entry.content._src.contains("youtube")){
                        // A src containing "youtube" and ending in "/abc" becomes ".../abc/0.jpg",
                        // which is used as the thumbnail image.
                        url = String.format("%s/0.jpg", entry.content._src);
                    }
                    YLImageUtil.setImageWithUri(activity, iconImageView, url);
                    iconImageView.setVisibility(View.VISIBLE);
                } else {
                    iconImageView.setVisibility(View.GONE);
                }

                // タイトルの設定
                if ((entry.title != null) && (!entry.title.isEmpty())) {
                    titleTextView.setText(entry.title);
                    titleTextView.setVisibility(View.VISIBLE);
                } else {
                    titleTextView.setVisibility(View.GONE);
                }

                // Applied on every bind, since a recycled row may still carry styling from its
                // previous use.
                YLCustomView.customListViewCell(activity, row);
                YLCustomView.customListViewCellText(activity, titleTextView);
            }

            if (viewMode == 1) {
                if (row == null) {
                    row = inflater.inflate(R.layout.cell_video_list, parent, false);
                }

                // リストビューを更新する
                YLVideoJSON.Entry entry = getItem(position);
                ImageView iconImageView = row.findViewById(R.id.image_view);
                TextView titleTextView = row.findViewById(R.id.text);

                // アイコンの設定
                if ((entry.content != null) && (entry.content._src != null) && (!entry.content._src.isEmpty())) {
                    String url = entry.content._src;
                    // URLがyoutubeのものだったら、サムネイルを取ってくる
                    if(entry.content._src.contains("youtube")){
                        url = String.format("%s/0.jpg", entry.content._src);
                    }
                    YLGlideSupport.Companion.with(activity).loadWithDontTransform(url, iconImageView);
                    iconImageView.setVisibility(View.VISIBLE);
                } else {
                    iconImageView.setVisibility(View.GONE);
                }

                // タイトルの設定
                if ((entry.title != null) && (!entry.title.isEmpty())) {
                    titleTextView.setText(entry.title);
                    titleTextView.setVisibility(View.VISIBLE);
                } else {
                    titleTextView.setVisibility(View.GONE);
                }

                YLCustomView.customListViewCell(activity, row);
                YLCustomView.customListViewCellText(activity, titleTextView);
            }

            return row;
        }

    }
    public MyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // インフレートする
        View v = inflater.inflate (R.layout.fragment_video, container, false);

        YLCustomView.customFragmentView (this, v);

        // リストビューの構築
        adapter = new MyAdapter(getActivity());
        listView = v.findViewById(R.id.list);

        // タブを作成する
        tabBar = (LinearLayout) inflater.inflate(R.layout.content_tab_bar, listView, false);

        tabTitles = new String[2];
        tabTitles[0] = getString(R.string.video_tab_0);
        tabTitles[1] = getString(R.string.video_tab_1);

        int numberOfTabs = tabTitles.length;
        // Each tab gets an equal share of the display width; for example, 1080 pixels across two
        // tabs gives 540 per tab.
        int tabWidth = (int) Math.floor(YLApplication.getDisplayWidth(getActivity()) / numberOfTabs);
        for (int i = 0; i < numberOfTabs; ++i) {
            LinearLayout indicator = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.content_tab_indicator, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            indicator.setLayoutParams(params);
            tabBar.addView(indicator);

            final Button tabButton = indicator.findViewById(R.id.content_tab_button);
            // The last argument is true only for the final tab.
            YLCustomView.customContentTab(getActivity(), tabButton, tabWidth, numberOfTabs - 1 == i);
            // The tab index is kept as a string tag and parsed back in onClick, so the shared
            // listener knows which tab was pressed.
            tabButton.setTag(String.format("%d", i));

            tabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Button button = (Button)view;
                    int tag = Integer.parseInt(button.getTag().toString());
                    selectTab(YLVideoFragment.this, tag);
                }
            });

            tabButton.setText(tabTitles[i]);
        }

        // Because the tab bar is a header, it scrolls with the list and shifts item positions by
        // the header count.
        listView.addHeaderView(tabBar);

        // 区切り線を非表示
        listView.setDividerHeight(ZERO);

        listView.setAdapter(adapter);
        listView.setSelection(0);

        // タッチイベントの処理
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions include headers; with one header, position 3 maps to adapter
                // item 2.
                int relativePosition = position - listView.getHeaderViewsCount();

                YLCommonEntry entry = adapter.getItem(relativePosition);
                // Only the entry's first link decides where the tap goes.
                YLLink link =  entry.link.get(0);
                if (link != null && link._href != null && !link._href.isEmpty()) {
                    Uri uri = Uri.parse(link._href);

                    FragmentActivity activity = getActivity();
                    if(activity instanceof YLMainActivity) {
                        ((YLMainActivity)activity).fadeoutStop();
                    }

                    if (uri.getHost() != null && uri.getHost().endsWith("youtube.com")) {
                        // Takes the second path segment as the video ID; a path "/embed/abc"
                        // splits into "", "embed" and "abc", giving "abc".
                        String[] temp = uri.getPath().split("/");
                        String videoId = temp[2];

                        // The vnd.youtube scheme targets the YouTube app; the ID is also passed as
                        // an extra.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
                        intent.putExtra("VIDEO_ID", videoId);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // YouTubeアプリが入ってない場合
                        }

                        if (!getArguments().getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)) {
                            final FragmentActivity activity2 = getActivity();
                            if (activity2 != null) {
                                YLAnalytics.sendScreenTrackingForVideoPlay(activity2, entry.title, entry.id);
                            }
                        }
                    } else {

                        // Non-YouTube links are resolved by the router from the whole entry, not
                        // just from the parsed URI.
                        YLRouterRedirectResult result = YLRouter.redirectToActivity(YLVideoFragment.this, entry);
                        if(result instanceof YLRouterRedirectResult.Error) {
                            YLRouterRedirectResult.Error error = (YLRouterRedirectResult.Error)result;
                            ActivitySnackbarExtKt.makeSnackbar(
                                requireActivity(),
                                requireView(),
                                error.getErrorMessage().get(requireContext()),
                                Snackbar.LENGTH_LONG
                            ).show();
                        }
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from a video or another
        // screen. The tab the user picked is kept because selectedTab no longer equals pendingTab.
        reloadData();
    }

    @Override
    public void reloadData() {
        // The request goes to the tab bar link's href and is parsed into YLVideoJSON; the first
        // consumer handles success and the second handles any failure.
        setRequestObservable(new RequestObservable<YLVideoJSON>(tabbarLink._href, YLVideoJSON.class,
                new Consumer<YLVideoJSON>() {
                    @Override
                    public void accept(YLVideoJSON data) throws Exception {
                        if (data != null &&
                                data.feed != null) {

                            // style を選択
                            YLVideoFragment fragment = YLVideoFragment.this;
                            ArrayList<YLCategory> categories = data.feed.category;

                            int styleIndex = fragment.selectedTab;
                            // True only before a tab has been chosen; otherwise the current tab is
                            // kept across reloads.
                            if (styleIndex == fragment.pendingTab) {
                                styleIndex = ZERO;
                                if (categories != null) {
                                    for (YLCategory category : categories) {
                                        if (category._scheme != null && category._term != null) {
                                            // Only the last "/" segment of the scheme is compared;
                                            // a scheme ending in "/style" with term "1" selects
                                            // tab 1 and the list layout, and with no such category
                                            // the tab stays 0.
                                            String[] temp = category._scheme.split("\\/");
                                            if (temp[temp.length - 1].equals("style")) {
                                                styleIndex = Integer.parseInt(category._term);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // The tab is set before the items, so that the adapter already has the
                            // right view mode when notifyDataSetChanged redraws the rows.
                            selectTab(fragment, styleIndex);

                            // リストビューを更新する
                            adapter.setListItems(data.feed.entry);
                            adapter.notifyDataSetChanged();

                        }

                        // スクリーントラッキングを送信
                        if (data != null && data.feed != null
                                && !getArguments().getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)) {
                            final FragmentActivity activity = getActivity();
                            if (activity != null) {
                                YLAnalytics.sendScreenTrackingForVideoWindow(activity, data.feed.title, data.feed.id);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // エラー処理
                throwable.getMessage();
                // Any failure, whether network or parsing, only shows the reload error snackbar;
                // the list keeps its previous contents.
                showReloadDataErrorSnackbar(null);
            }
        }
        ));
    }
}
