/*
 * Shows a book detail screen: reloadData fetches a feed from tabbarLink._href, puts one image
 * button per entry into a horizontally paged scroll view, and then renders the first entry's text,
 * category table and link buttons through showEntry. After each snap the scroll view calls
 * onHorizontalScrollPageChanged, which renders the entry at the new index, so entries, inflater
 * and the view fields set in onCreateView must be filled before showEntry runs. A link button
 * opens its href in an external browser when rel is "via" and opens the in-app reader otherwise,
 * sending an analytics event either way. Screen tracking is sent after each successful load and
 * again on resume once a screen title is known.
 */
package li.yapp.sdk.features.ebook.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.features.ebook.data.api.YLBookDetailJSON;
import li.yapp.sdk.features.ebook.presentation.view.customview.YLHorizontalScrollView;
import li.yapp.sdk.features.ebook.presentation.view.customview.YLHorizontalScrollViewDelegate;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.view.YLCustomView;

/**
 * 書籍 詳細 ページ（画像のpager
 */
public class YLBookDetailFragment extends YLBaseFragment implements YLHorizontalScrollViewDelegate {

    /**
     * Index of the entry rendered as soon as the feed loads, before any paging has happened.
     */
    public static final int INITIAL_INDEX = 0;

    public LinearLayout            cell;
    public TextView                authorView;
    public TextView                authorTitleView;
    public TextView                titleView;
    public TextView                summaryView;
    public LinearLayout            buttonsLayout;
    public YLHorizontalScrollView  scrollView;
    public LinearLayout            scrollContent;
    public TableLayout             infoTable;
    /**
     * Feed entries from the last successful load; page indexes from the scroll view and from
     * button clicks index into this list, and it is replaced as a whole on each reload along with
     * the page images.
     */
    public List<YLBookDetailJSON.Entry> entries;

    /**
     * Category for the purchase and read analytics events; it comes from getNavigationTitle(),
     * falling back to the NAVIGATION_TITLE argument and then to an empty string.
     */
    public String navigationTitle;

    /**
     * Stays null until the first load succeeds, which keeps onResume from sending screen tracking
     * before the feed title is known.
     */
    public String screenTitle;

    public String feedId;

    /**
     * Kept from onCreateView so that showEntry and the load callback can inflate buttons and pages
     * later.
     */
    public LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_book_detail, container, false);
        YLCustomView.customFragmentView(this, view);

        cell            = view.findViewById(R.id.cell);
        authorView      = view.findViewById(R.id.author);
        authorTitleView = view.findViewById(R.id.author_title);
        titleView       = view.findViewById(R.id.title);
        summaryView     = view.findViewById(R.id.summary);
        buttonsLayout   = view.findViewById(R.id.buttons);

        FragmentActivity activity = getActivity();
        YLCustomView.customListViewCell         (activity, cell);
        YLCustomView.customListViewCellText     (activity, titleView);
        YLCustomView.customListViewCellDetailText(activity, summaryView);
        YLCustomView.customListViewCellDetailText(activity, authorView);
        YLCustomView.customListViewCellText     (activity, authorTitleView);

        scrollView    = view.findViewById(R.id.scroll_view);
        // Registers this fragment so that the snap after a drag reports the new page to
        // onHorizontalScrollPageChanged.
        scrollView.delegate = this;
        scrollContent = view.findViewById(R.id.scroll_content);
        infoTable     = view.findViewById(R.id.info_table);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only once the views exist, because its success callback writes into
        // scrollContent, infoTable and the text views.
        reloadData();
    }
    /**
     * ページ遷移(pager遷移)
     * @param index ページ
     */
    @Override
    public void onHorizontalScrollPageChanged(int index) {
        showEntry(index);
    }

    /**
     * 書籍ページ表示
     * @param index ページ
     */
    public final void showEntry(final int index) {

        FragmentActivity activity = getActivity();

        // The index must lie within entries; the scroll view derives it from the scroll offset
        // divided by the page width.
        YLBookDetailJSON.Entry entry = entries.get(index);

        // title
        final String title = entry.title;
        titleView.setText(title);
        summaryView.setText(entry.summary);

        // authors
        String authors = entry.authorsWithComma(getActivity());
        // When the entry has no authors, both the value and its heading are hidden, so no heading
        // appears without names.
        if (authors.isEmpty()) {
            authorView.setVisibility(View.GONE);
            authorTitleView.setVisibility(View.GONE);
        } else {
            authorView.setText(authors);
            authorView.setVisibility(View.VISIBLE);
            authorTitleView.setVisibility(View.VISIBLE);
        }

        // Wrap-content params shared by the label and term cells of every row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 前のページの情報を消す
        infoTable.removeAllViews();

        // category infos
        for (YLCategory category : entry.category) {

            // this row layout
            TableRow row = new TableRow(activity);
            TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
            // Each cell spans one column, so every row holds the label in the first column and the
            // term in the second.
            rowParams.span = 1;

            // label
            TextView label = new TextView(activity);
            label.setText(category._label);
            label.setLayoutParams(params);
            // The 15 px right padding keeps the label column apart from the term column.
            label.setPadding(0, 0, 15, 0);
            YLCustomView.customListViewCellText(activity, label);
            row.addView(label, rowParams);

            // term
            TextView term = new TextView(activity);
            term.setText(category._term);
            term.setLayoutParams(params);
            YLCustomView.customListViewCellDetailText(activity, term);
            row.addView(term, rowParams);

            // add row
            infoTable.addView(row);
        }


        // buttons 初期化
        buttonsLayout.removeAllViews();

        // create button links
        boolean first = true;
        // Only the first button gets a left margin: three links give left margins of 10, 0 and 0
        // px.
        for (final YLLink link : entry.link) {

            Button button = (Button)inflater.inflate(R.layout.button_read, buttonsLayout, false);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
            // The arguments are left, top, right and bottom margins in pixels.
            layoutParams.setMargins(first ? 10 : 0, 2, 0, 10);
            button.setLayoutParams(layoutParams);

            // set Title
            final String linkTitle = link._title;
            button.setText(linkTitle);
            button.setAllCaps(false);

            // The rel is compared null-safely, so a link with no rel is treated as not "via", as in
            // the image loop in reloadData.
            if ("via".equals(link._rel)) {
                // A "via" link gets its own background, which marks it as an external purchase
                // link rather than a reader link.
                button.setBackgroundResource(R.drawable.shopnowbutton);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up again by the captured index when the button is
                    // clicked, so it comes from the entries list as it stands at click time.
                    final YLBookDetailJSON.Entry entry = entries.get(index);
                    String actionString = getString(R.string.analytics_action_button);

                    // Webブラウザ
                    if ("via".equals(link._rel)) {
                        Uri uri = Uri.parse(link._href);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                        // analytics : detail purchase
                        String label = linkTitle + actionString;
                        if (getActivity() != null) {
                            YLAnalytics.sendEventForBookDetailPurchase(getActivity(),navigationTitle, label, title);}
                    }
                    // 内部Viewer
                    else {
                        // Any rel other than "via", including null, opens the reader activity with
                        // the whole entry.
                        YLRedirectConfig.from(YLBookDetailFragment.this)
                                .entry(entry)
                                .activityClass(YLBookReaderActivity.class)
                                .redirect();
                        // analytics : detail read
                        String label = linkTitle + actionString;
                        if (getActivity() != null) {YLAnalytics.sendEventForBookDetailRead(getActivity(),navigationTitle, label, title);}
                    }
                }
            });

            // add
            buttonsLayout.addView(button);
            first = false;
        }

    }

    @Override
    public void onResume() {
        // Screen tracking is sent on every resume after a load; the load callback also sends it
        // once by itself.
        super.onResume();
        // analytics : screen
        if (screenTitle != null) {
            String l_feedId = feedId;
            if (getActivity() != null) {YLAnalytics.sendScreenTrackingForBookDetail(getActivity(),screenTitle, l_feedId);}
        }
    }

    /**
     * On success the callback rebuilds the pages and renders the first entry; on failure it shows
     * a reload error snackbar. The progress dialog is shown after the request is set.
     */
    @Override
    public void reloadData() {

        // リクエスト送信
        setRequestObservable(new RequestObservable<>(
                tabbarLink._href,
                YLBookDetailJSON.class,
                json -> {

                    // 先に View を消しておく
                    scrollContent.removeAllViews();


                    // init data
                    entries = json.feed.entry;

                    // One ImageButton is added per entry in list order, so the child position in
                    // scrollContent matches the index in entries.
                    for (final YLBookDetailJSON.Entry entry : entries) {

                        // inflate view
                        ImageButton imageButton = (ImageButton) inflater.inflate(R.layout.pager_book, scrollContent, false);

                        // fit center
                        YLGlideSupport.Companion.with(this)
                                .fitCenter(entry.content._src, imageButton);

                        // alternate リンクがあれば Viewer 起動のハンドラをつける
                        for(final YLLink link : entry.link) {
                            // Only the first "alternate" link adds a handler, because of the
                            // break; an entry with no such link gets an image with no click
                            // action.
                            if(link._rel!=null && link._rel.equals("alternate")) {
                                imageButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        YLRedirectConfig.from(YLBookDetailFragment.this)
                                                .entry(entry)
                                                .activityClass(YLBookReaderActivity.class)
                                                .redirect();
                                    }
                                });
                                break;
                            }
                        }

                        // add view
                        scrollContent.addView(imageButton);
                    }

                    // まずは1ページ目を表示
                    if (!entries.isEmpty()) {
                        // The guard keeps entries.get(0) from running on an empty feed.
                        showEntry(INITIAL_INDEX);
                    }

                    // remove padding for calculate
                    scrollContent.setPadding(0, 0, 0, 0);

                    // 1ページ幅を設定（ paging はfalseになる）
                    scrollView.enablePaging(0);

                    // 1ページ幅を計算
                    scrollContent.measure(0, 0);
                    // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the natural
                    // width of all pages together; the padding is cleared beforehand so it does
                    // not add to that width.
                    int scrollContentWidth = scrollContent.getMeasuredWidth();
                    int displayWidth = YLApplication.getDisplayWidth(getActivity());
                    // Integer division happens before the float conversion, so a 1000 px content
                    // width over 3 entries gives a page width of 333, not 333.33. If entries is
                    // empty, the page width is 0.
                    float pageWidth = entries.isEmpty() ? 0 : scrollContentWidth / entries.size();
                    // Padding centers one page on the screen: a 1080 px display and a 333 px page
                    // give 373.5, rounded to 374 px on each side.
                    float padding = (displayWidth - pageWidth) / 2;
                    int paddingPx = Math.round(padding);

                    // 左右にpaddingをセット、ページ幅を設定
                    scrollContent.setPadding(paddingPx, 0, paddingPx, 0);
                    // With an empty feed the page width stays 0.
                    scrollView.enablePaging(pageWidth);

                    // ナビゲーションタイトル
                    navigationTitle = getNavigationTitle();
                    if (navigationTitle == null || navigationTitle.isEmpty()) {
                        navigationTitle = getArguments().getString("NAVIGATION_TITLE", "");
                    }
                    // スクリーントラッキング
                    screenTitle = json.feed.title;
                    if (screenTitle == null) {
                        // An empty string rather than null lets onResume send tracking on later
                        // resumes.
                        screenTitle = "";
                    }
                    feedId = json.feed.id;
                    String l_feedId = feedId;

                    // The id is copied to a local before the analytics call, as onResume does.
                    if (getActivity() != null) {YLAnalytics.sendScreenTrackingForBookDetail(getActivity(),screenTitle, l_feedId);}
                },
                throwable -> {
                    // error
                    String msg = throwable.getMessage();

                    // エラースナックバー表示
                    showReloadDataErrorSnackbar(null);
                }
        ));
        showProgressDialog(); // リクエスト進行状態をダイアログ表示にする
    }
}
