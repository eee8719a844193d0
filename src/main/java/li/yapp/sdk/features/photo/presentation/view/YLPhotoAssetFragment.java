/*
 * Shows a feed of photo entries full-screen in a looping JazzyViewPager, with a toolbar and an
 * info panel that slides up for the current photo. reloadData picks a start index and fills the
 * adapter once, either from a JSON list passed in the arguments or from a request to the tab link.
 * setInitialItem then jumps to that index in the middle copy, and bindItem wires the panel and
 * toolbar to that entry. The adapter holds three copies of the list, and onPageScrollStateChanged
 * keeps the pager inside the middle copy so swiping seems endless. infoVisible is shared by the
 * click handlers and moveItemInfo to track whether the panel is raised.
 */
package li.yapp.sdk.features.photo.presentation.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.features.photo.data.api.YLPhotoJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.util.YLWindowUtil;
import li.yapp.sdk.view.YLCustomView;
import li.yapp.sdk.view.dialog.YLShareMenuDialog;

public class YLPhotoAssetFragment extends YLBaseFragment implements ViewPager.OnPageChangeListener {
    public static final int defaultIndex = 0;

    public JazzyViewPager viewPager;
    public MyAdapter adapter;

    public RelativeLayout infoLayout;
    /**
     * True while the info panel is raised. Every toggle flips it before calling moveItemInfo, and
     * bindItem resets it to false whenever a page is bound.
     */
    public Boolean infoVisible = true;
    public ImageView modalView;
    public View infoBackground;
    public TextView infoTitle;
    public TableLayout infoTable;
    public TextView infoSummary;
    public LinearLayout infoInner;

    public LinearLayout toolbarLayout;
    public ImageButton toolbarActionButton;
    public ImageButton toolbarInfoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_asset, container, false);

        infoLayout = view.findViewById(R.id.info);
        modalView = view.findViewById(R.id.modal_view);
        // Tapping the overlay only lowers a raised panel; it never raises it.
        modalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoVisible) {
                    infoVisible = false;
                    moveItemInfo(infoVisible, 300);
                }
            }
        });
        infoBackground = view.findViewById(R.id.info_background);
        infoTitle = view.findViewById(R.id.info_title);
        infoTable = view.findViewById(R.id.info_table);
        infoSummary = view.findViewById(R.id.info_summary);
        YLCustomView.customFragmentView(this, view);
        infoInner = view.findViewById(R.id.info_inner);

        toolbarLayout = view.findViewById(R.id.toolbar);
        toolbarActionButton = view.findViewById(R.id.toolbar_action_button);
        toolbarInfoButton = view.findViewById(R.id.toolbar_info_button);

        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setFadeEnabled(true);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
        viewPager.setPageMargin(30);

        adapter = new MyAdapter(getActivity());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setEnabled(false);

        return view;
    }

    /**
     * Jumps to the requested entry in the middle of the three copies, so index must be a position
     * within one copy. For example, with 15 pages one copy is 5 long and index 2 becomes 7.
     * Returns early when the adapter is empty.
     */
    public final void setInitialItem(List<YLPhotoJSON.Entry> list, int index) {
        if (adapter.getCount() == 0) {
            return;
        }
        index += adapter.getCount() / 3;
        // 先頭アイテムのリンクとタブのリンクを比較する（結果は使われない）
        for (int i = 0; i < list.size(); i++) {
            if (list.get(0).link.get(0)._href.equals(tabbarLink._href)) {
                break;
            }
        }

        // The jump is made without a smooth scroll, so bindItem is called here directly, since
        // onPageScrollStateChanged only binds during a settling scroll.
        viewPager.setCurrentItem(index, false);
        bindItem(index);
    }

    /**
     * Binds the page at index to the toolbar and info panel. It sets the share and info handlers,
     * tints the icons, fills the texts, sizes the panel from its measured content and parks it
     * lowered, just above the tab bar. It is called on first load and whenever the pager starts
     * settling on a page.
     */
    public final void bindItem(int index) {
        final Activity activity = getActivity();

        final YLPhotoJSON.Entry photo = adapter.entries.get(index);
        final String href = photo.link.get(0)._href;
        final String type = photo.content._type;

        // The share dialog gets this entry's title, id, first link and content type. A chosen
        // share item is reported to analytics only while the fragment still has an activity.
        toolbarActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YLShareMenuDialog yLShareMenuDialog = YLShareMenuDialog.Companion.newInstance(true, photo.title, photo.id, href, type, "");
                yLShareMenuDialog.setListener(new YLShareMenuDialog.OnShareItemClickListener() {
                    @Override
                    public void onItemClick(String title, String url) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            YLAnalytics.sendEventForPhotoDetailToolbar(activity, title, url);
                        }
                    }
                });
                yLShareMenuDialog.show(getFragmentManager(), "SHARE_MENU_DIALOG_TAG");
            }
        });

        // The tint is applied only when the config value is non-empty; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        final String color = ((YLApplication)activity.getApplication()).getConfig("tabbar-selected-item-title-color");
        if (color != null && !color.equals("")) {
            YLCustomView.customImageWithColorOverlay(activity, toolbarActionButton, R.drawable.action_btn, Color.parseColor(color));
            YLCustomView.customImageWithColorOverlay(activity, toolbarInfoButton, R.drawable.ico_yp_16, Color.parseColor(color));
        }

        infoTitle.setText(photo.title);
        infoSummary.setText(photo.summary);

        Point size= YLWindowUtil.INSTANCE.getContentSize(activity);

        AppBarLayout appBarLayout = activity.findViewById(R.id.navigation_bar_app_bar_layout);
        int appBarHeight = appBarLayout != null ? appBarLayout.getHeight() : 0;
        int tabbarHeight = getResources().getDimensionPixelSize(R.dimen.tabbar_height);
        // These views are measured at the content width with unbounded height, so their measured
        // heights are known before layout. moveItemInfo later reads the measured heights of
        // infoInner and toolbarLayout.
        infoTitle.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        infoTable.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        infoInner.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        toolbarLayout.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams lp = infoBackground.getLayoutParams();
        // Both the background and the panel take the measured height of the inner content.
        lp.height =  infoInner.getMeasuredHeight();
        infoBackground.setLayoutParams(lp);

        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
        lp2.height =  infoInner.getMeasuredHeight();
        infoLayout.setLayoutParams(lp2);



        infoVisible = false;
        // Puts the panel's top edge at the bottom of the visible area. For example, a 1920 px
        // content height with a 168 px app bar and a 150 px tab bar gives a 1602 px top margin. A
        // missing app bar counts as 0. The params are set again only when the margin actually
        // changes.
        int topMargin = size.y - appBarHeight - tabbarHeight;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) infoLayout.getLayoutParams();
        if(layoutParams.topMargin != topMargin){
            layoutParams.setMargins(0, topMargin, 0, 0);
            infoLayout.setLayoutParams(layoutParams);
        }

        // The title and the info button both toggle the panel with a 300 ms slide.
        infoTitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                infoVisible = !infoVisible;
                moveItemInfo(infoVisible, 300);
            }
        });

        toolbarInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoVisible = !infoVisible;
                moveItemInfo(infoVisible, 300);
            }
        });
    }

    /**
     * Slides the info panel by the combined measured height of infoInner and toolbarLayout and
     * fades modalView along with it; for example, a 400 px inner block plus a 120 px toolbar moves
     * it 520 px. Showing moves the panel up from its resting spot and makes the overlay visible
     * first. Hiding starts from the raised spot and slides back down. fillAfter keeps the panel
     * drawn at its end position, because a TranslateAnimation does not move the view's layout.
     */
    public void moveItemInfo(Boolean isShow, int duration){
        int offsetHeight = infoInner.getMeasuredHeight() + toolbarLayout.getMeasuredHeight();

        TranslateAnimation moveAnimation;
        AlphaAnimation fadeAnimation;
        if(!isShow){
            moveAnimation = new TranslateAnimation(0,0,-offsetHeight,0);
            fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        }else {
            moveAnimation = new TranslateAnimation(0,0,0,-offsetHeight);
            modalView.setVisibility(View.VISIBLE);
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        }
        moveAnimation.setDuration(duration);
        moveAnimation.setFillAfter(true);
        moveAnimation.setFillBefore(true);
        infoLayout.startAnimation(moveAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is set GONE only in the hiding case, after its fade has finished.
                if(!isShow){
                    modalView.setVisibility(View.GONE);
                }
                infoLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        fadeAnimation.setDuration(duration);
        modalView.startAnimation(fadeAnimation);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        int currentItem = viewPager.getCurrentItem();

        if (ViewPager.SCROLL_STATE_SETTLING == state) {
            bindItem(currentItem);
        }

        // 中央の1周分から外れたら反対側の同じ位置へ移動する
        if (ViewPager.SCROLL_STATE_IDLE == state) {
            // Example with 15 pages, where slack is 5: idle at 3 jumps to 8, idle at 11 jumps to
            // 6, and positions 5 to 9 stay where they are.
            int slack = adapter.getCount() / 3;
            if (currentItem < slack) {
                viewPager.setCurrentItem(currentItem + slack, false);
                // After the jump a one-pixel fake drag is run. beginFakeDrag returns false while a
                // real drag is in progress, and in that case the nudge is skipped.
                if (viewPager.beginFakeDrag()) {
                    viewPager.fakeDragBy(1.0f);
                    viewPager.endFakeDrag();
                }
            } else if (currentItem >= slack * 2) {
                viewPager.setCurrentItem(currentItem - slack, false);
                if (viewPager.beginFakeDrag()) {
                    viewPager.fakeDragBy(1.0f);
                    viewPager.endFakeDrag();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        int threshold = adapter.getCount() / 3;
        if ((threshold<=position) && (position <= 2 * threshold -1)) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter instanceof  MyAdapter) {
                MyAdapter ad = (MyAdapter) pagerAdapter;
                YLPhotoJSON.Entry createdFrom = ad.entries.get(position);
                String title = createdFrom.title;
                String url = createdFrom.id;

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    YLAnalytics.sendScreenTrackingForPhotoDetail(activity, title, url);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // reloadData fills only an empty adapter, so resuming keeps the current page.
        super.onResume();
        reloadData();
    }

    @Override
    public void reloadData() {

        final int index;
        if (args.containsKey("index")) {
            index = Integer.parseInt(args.getString("index"));
        } else {
            String fragment = Uri.parse(tabbarLink._href).getFragment();
            if (fragment != null) {
                index = Integer.parseInt(fragment);
            } else {
                index = defaultIndex;
            }
        }

        // アダプターのアイテムがない場合のみ以下の処理を実行
        if (adapter != null && adapter.entries.isEmpty()) {
            // A list passed in by the caller is used unless the tab entry's first link has type
            // application/json. In that case, or when no list was passed, the feed is requested
            // from the tab link instead. A null or empty list string leaves the adapter empty and
            // requests nothing.
            if ((!tabbarEntry.link.get(0)._type.equals("application/json")) &&
                    args.containsKey("list_items")) {
                final String jsonString = args.getString("list_items");
                if (jsonString != null && !jsonString.isEmpty()) {
                    TypeToken<List<YLPhotoJSON.Entry>> typeToken = new TypeToken<List<YLPhotoJSON.Entry>>() {};
                    List<YLPhotoJSON.Entry> list = YLGsonUtil.gson().fromJson(jsonString, typeToken.getType());
                    adapter.setListItems(list);
                    adapter.notifyDataSetChanged();

                    setInitialItem(list, index);
                }
            } else {
                // On success the entries are tripled into the adapter and the pager jumps to
                // index; on failure a reload error snackbar is shown.
                setRequestObservable(new RequestObservable<YLPhotoJSON>(tabbarLink._href, YLPhotoJSON.class,
                        new Consumer<YLPhotoJSON>() {
                            @Override
                            public void accept(YLPhotoJSON json) throws Exception {
                                adapter.setListItems(json.feed.entry);
                                adapter.notifyDataSetChanged();

                                setInitialItem(json.feed.entry, index);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.getMessage();
                                showReloadDataErrorSnackbar(null);
                            }
                        }));
            }
        }
    }

    /**
     * Page adapter over three copies of the entries, so positions run from 0 to three times one
     * copy's length minus one.
     */
    public class MyAdapter extends PagerAdapter {

        public Activity activity;
        public LayoutInflater inflater;
        public ArrayList<YLPhotoJSON.Entry> entries;

        public MyAdapter(Activity activity) {
            this.entries = new ArrayList<>();

            this.activity = activity;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.inflater = inflater;
        }

        // 要素数が少ない場合は3件以上になるよう複製し、3周分並べる
        public void setListItems (List<YLPhotoJSON.Entry> list){
            // For example, one entry becomes three per copy and 9 pages, two entries become A B A
            // B and 12 pages, and five stay five and give 15 pages. An empty list gives no pages.
            List<YLPhotoJSON.Entry> onlyFeeds = new ArrayList<YLPhotoJSON.Entry>(list);
            switch (list.size()){
                case 1:
                    onlyFeeds.add(list.get(0));
                    onlyFeeds.add(list.get(0));
                    break;
                case 2:
                    onlyFeeds.add(list.get(0));
                    onlyFeeds.add(list.get(1));
                default:
                    break;
            }
            entries = new ArrayList<>();
            for (int count = 0; count < 3; count++) {
                for (int i = 0; i < onlyFeeds.size(); i++) {
                    YLPhotoJSON.Entry item = onlyFeeds.get(i);
                    entries.add(item);
                }
            }
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Builds a page showing the entry's first link as an image, fitted inside the view.
            ViewPager pager = (ViewPager) container;

            View scrollView = inflater.inflate(R.layout.pager_photo_asset, pager, false);

            YLPhotoJSON.Entry item = entries.get(position);

            ImageView imageView = scrollView.findViewById(R.id.image_view);
            // A tap on the photo fades the toolbar and info panel out or back in together, based
            // on the toolbar's visibility. It does nothing while the overlay is shown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (modalView.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    if (toolbarLayout.getVisibility() == View.VISIBLE) {
                        hideView(getOuterFragment().toolbarLayout);
                        hideView(getOuterFragment().infoLayout);
                    } else {
                        showView(getOuterFragment().toolbarLayout);
                        showView(getOuterFragment().infoLayout);
                    }
                }
            });

            YLGlideSupport.Companion.with(activity).fitCenter(item.link.get(0)._href, imageView);

            pager.addView(scrollView, 0);

            View[] outlined = { scrollView };
            YLCustomView.customCollectionView(getActivity(), outlined);

            // Registers the page with JazzyViewPager so its transition effect can find the view
            // for this position.
            viewPager.setObjectForPosition(scrollView, position);
            return scrollView;
        }

        @Override
        public void destroyItem(View container, int position, Object view)
        {
            ((ViewPager) container).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View container, Object view)
        {
            return container == ((View) view);
        }

        @Override
        public int getCount()
        {
            return entries.size();
        }

        /**
         * showView sets VISIBLE before fading in, while hideView sets GONE only when its 300 ms
         * fade ends.
         */
        private void showView (final View view) {
            view.setVisibility(View.VISIBLE);
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            view.startAnimation(fadeIn);
        }

        private void hideView (final View view) {
            AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(300);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(fadeOut);
        }

        private YLPhotoAssetFragment getOuterFragment () {
            return YLPhotoAssetFragment.this;
        }
    }
}
