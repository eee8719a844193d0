/*
 * Shows a horizontally scrolling tab row above a looping pager of child screens, built from a
 * scroll-menu JSON feed. onCreateView creates the tab containers and calls reloadData, whose
 * response callback runs setupData. setupData reads layout settings from the feed's category URIs,
 * builds two parallel rows of tab views (a colored background row and a clickable foreground row)
 * tagged with a shared ScrollMenuConfig, fills the pager adapter and installs a
 * PageChangeListener. As the pager moves, the listener blends colors between neighbouring tabs,
 * places the selector view and scrolls the activity's track scroller so the selected tab stays
 * centered. The fragment also passes touch-interception, back, refresh and screen-tracking
 * requests through to the child page in front.
 */
package li.yapp.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.uphyca.android.loopviewpager.LoopViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget;
import li.yapp.sdk.databinding.FragmentScrollmenuBinding;
import li.yapp.sdk.fragment.webview.YLMypageFragment;
import li.yapp.sdk.interfaces.YLFragmentInFragment;
import li.yapp.sdk.model.YLRouteitem;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLEntry;
import li.yapp.sdk.model.gson.fragmented.YLScrollMenuJSON;
import li.yapp.sdk.rx.request.RequestObservable2;
import li.yapp.sdk.rx.request.StateCacheResponse;
import li.yapp.sdk.util.YLNetworkUtil;
import li.yapp.sdk.util.YLStringUtil;
import li.yapp.sdk.util.animation.YLAnimationUtil;
import li.yapp.sdk.view.YLCustomImageView;
import li.yapp.sdk.view.YLLoopHScrollView;
import li.yapp.sdk.view.YLTabMenuSelecterView;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.fragment.YLRootFragment;
import li.yapp.sdk.view.fragment.YLRootFragment.ChildScrollListener;

/**
 * Works as a nested-fragment host: child pages are YLRootFragment instances whose scroll callbacks
 * come back to onScroll, and parents reach the front child through getFrontFragments.
 */
public class YLScrollMenuFragment extends YLBaseFragment implements YLFragmentInFragment, YLRootFragment.ChildScrollListener {
    /**
     * These three keys are written into each child's arguments in ViewPagerAdapter.getItem.
     */
    public static final String BUNDLE_IS_IN_SCROLL_MENU = "BUNDLE_IS_IN_SCROLL_MENU";
    public static final String BUNDLE_IS_CURRENT_FRAGMENT = "BUNDLE_IS_CURRENT_FRAGMENT";
    public static final String BUNDLE_SCROLL_VIEW_HEIGHT = "BUNDLE_SCROLL_VIEW_HEIGHT";

    /**
     * Survives view recreation, so onCreateView can read the previous current item before
     * replacing it with the new binding's pager.
     */
    public LoopViewPager pager;
    public ViewGroup tabContainer;
    public ViewGroup backgroundContainer;
    public YLTabMenuSelecterView tabMenuSelecterView;
    /**
     * Tab height in pixels: the feed's "height" value times the display density, set in setupData.
     */
    public int tabHeight = 0;
    public String feedTitle;

    public FragmentScrollmenuBinding binding;
    public PageChangeListener pageChangeListener;
    public FrameLayout scrollMenuLayout;
    public YLLoopHScrollView trackScroller;
    /**
     * Pager position captured in onCreateView and given to the adapter as its selectedPosition.
     */
    public int currentPosition = 0;
    /**
     * Set on each reloadData and read at the end of setupData to decide whether to show the
     * offline warning.
     */
    public boolean isOnline = true;
    /**
     * Feed-level swipe setting; setScrollEnabled combines it with the caller's flag.
     */
    public boolean swipeable = true;
    public String feedId;
    public RequestObservable2<YLScrollMenuJSON> requestObservable = new RequestObservable2<>(YLScrollMenuJSON.class);

    /**
     * Starts with the given fragment itself, so a YLScrollMenuFragment passed in is returned as
     * is; otherwise walks up getParentFragment and returns null once the chain runs out.
     */
    public static YLScrollMenuFragment getParentScrollMenuFragment(Fragment fragment){
        Fragment parent = fragment;
        while(parent != null && !(parent instanceof YLScrollMenuFragment)){
            parent = parent.getParentFragment();
        }

        if(parent instanceof YLScrollMenuFragment){
            return (YLScrollMenuFragment) parent;
        }else{
            return null;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Applies the flag to this fragment's pager first, then hands it up so every enclosing
        // YLFragmentInFragment stops or resumes intercepting too.
        if(pager !=null)pager.requestDisallowInterceptTouchEvent(disallowIntercept);

        Fragment parent = getParentFragment();
        if(parent != null && parent instanceof YLFragmentInFragment){
            ((YLFragmentInFragment) parent).requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public Fragment getContentRootFragment() {
        // Only the direct parent is checked; a YLRootFragment further up is not found.
        Fragment parent = getParentFragment();
        if(parent != null && parent instanceof YLRootFragment){
            return parent;
        }else{
            return null;
        }
    }


    @Override
    public Fragment[] getFrontFragments() {
        // Until setupData installs the listener there is no front page and an empty array is
        // returned; the same happens when the tab item at the listener's last selected position
        // has no instance.
        if(pageChangeListener!=null) {
            Fragment frontFragment = pageChangeListener.adapter.getTabItem(pageChangeListener.position).getInstance();
            if(frontFragment != null)return new Fragment[]{frontFragment};
        }
        return new Fragment[]{};
    }

    @Override
    public void onResume() {
        super.onResume();
        // feedTitle is non-null only after setupData has run, so tracking is re-sent on resume
        // only once the feed is shown.
        if(feedTitle != null){
            final PagerAdapter pagerAdapter = binding.pager.getAdapter();
            if(pagerAdapter instanceof YLScrollMenuFragment.ViewPagerAdapter) {
                YLScrollMenuFragment.ViewPagerAdapter adapter = (YLScrollMenuFragment.ViewPagerAdapter) pagerAdapter;
                YLCommonEntry entry = adapter.getTabItem(binding.pager.getCurrentItem()).getEntry();
                sendScreenTracking(feedTitle, feedId, entry.title, entry.id);
            }
        }
    }

    @Override
    public void onScroll() {
        // Child pages report scrolls here through ChildScrollListener; the pager's swipe flag is
        // set directly from the navigation bar offset.
        YLMainActivity a = (YLMainActivity) getActivity();
        if(a != null) {
            View appBarLayout = a.getNavigationBarAppBarLayout();
            if(appBarLayout != null) {
                // With a 56 px bar height, a translation of -30 or -56 keeps swiping on, while -57
                // turns it off.
                float translationY = appBarLayout.getTranslationY();
                //ナビゲーションバーが隠れきるまでの間だけスワイプを許可する
                binding.pager.swipeable = -getResources().getDimensionPixelSize(R.dimen.navigation_bar_content_height) <= translationY;
            }
        }
    }

    @Override
    public void refreshOnViewInFront() {
        // Nested hosts pass the refresh on down; my-page web views reload their content instead.
        for(Fragment f : getFrontFragments()){
            if( f instanceof YLFragmentInFragment){
                ((YLFragmentInFragment) f).refreshOnViewInFront();
            }else if(f instanceof YLMypageFragment.YLMyWebviewFragment){
                ((YLMypageFragment.YLMyWebviewFragment) f).reloadData();
            }
        }
    }

    @Override
    public boolean popFirstBackStack() {
        int position = binding.pager.getCurrentItem();
        // Rebuilds the tag FragmentPagerAdapter gives its pages, with the item id equal to the
        // position; for a pager id of 42 at position 3 it is "android:switcher:42:3".
        String tag = "android:switcher:" + binding.pager.getId() + ":" + ((long) position);
        Fragment f = getChildFragmentManager().findFragmentByTag(tag);
        if(f != null && f instanceof YLFragmentInFragment){
            YLFragmentInFragment yf = (YLFragmentInFragment) f;
            // The child first gets a chance to pop its own nested stack; if it cannot, its
            // fragment manager's stack is popped, and false is returned only when that stack is
            // empty too.
            if(!yf.popFirstBackStack()){
                FragmentManager manager = f.getFragmentManager();
                if(manager.getBackStackEntryCount() > 0){
                    manager.popBackStack();
                }else{
                    return false;
                }
            }
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
		YLMainActivity a = (YLMainActivity)getActivity();
		if(a != null) {
			// The track scroller belongs to the activity and is shared, so it is hidden and
			// emptied when this view goes away, and the content navigation bar is removed.
			trackScroller.setVisibility(View.GONE);
			trackScroller.removeAllViews();
            a.removeContentNavigationBar(null, null, false);
		}
    }

    /**
     * Value in pixels, 0 until setupData has run.
     */
    public int getTrackScrollerHeight() {
        return tabHeight;
    }

    public void changeFrontPadding(boolean withScroller){
        Fragment[] frontFragments = getFrontFragments();
        if(frontFragments.length > 0){
            Fragment frontFragment = frontFragments[0];
            if(frontFragment instanceof YLRootFragment){
                ((YLRootFragment) frontFragment).setScrollMenuPadding(false, !withScroller);
            }
        }
    }

    /**
     * Each category's URI fragment is split into a key, taken after the "!/appearance?" or
     * "!/scrollmenu?" prefix, and a value from _term; later keys overwrite earlier ones. A URI
     * without a fragment is skipped.
     */
    public HashMap<String,String> getCategoryConfig(List<YLCategory> clist){
        HashMap<String,String> configList = new HashMap<>();
        for (YLCategory c : clist) {
            // For a scheme ending in "#!/scrollmenu?height" with _term "44", the fragment is
            // "!/scrollmenu?height" and the entry stored is "height" -> "44".
            String scheme = Uri.parse(c._scheme).getFragment();
            if(scheme == null) continue;
            if(scheme.startsWith("!/appearance?")){
                configList.put(scheme.substring("!/appearance?".length()), c._term);
            }
            if(scheme.startsWith("!/scrollmenu?")){
                configList.put(scheme.substring("!/scrollmenu?".length()), c._term);
            }
        }
        return configList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scrollmenu,container,false);
        // The containers and selector are created fresh for every view, so setupData always fills
        // new views.
        backgroundContainer = new LinearLayout(getContext());
        tabContainer        = new LinearLayout(getContext());
        tabMenuSelecterView = new YLTabMenuSelecterView(getContext());
        // Reads the old pager before it is replaced so the page shown before recreation becomes
        // the adapter's selected position.
        if(pager != null){
            currentPosition = pager.getCurrentItem();
        }
        pager       = binding.pager;
        // Kept hidden until setupData has an adapter to show.
        pager.setVisibility(View.GONE);
        scrollMenuLayout = new FrameLayout(getContext());

        final YLMainActivity a = (YLMainActivity) getActivity();
        if(a != null) {
            // Pins the content area to both vertical edges with no bottom margin and shows the
            // activity's track scroller, which setupData fills with the tab row.
            a.setContentAlignParentVertical(true, true);
            a.setContentBottomMargin(0);
            trackScroller = a.getTrackScroller();
            trackScroller.setVisibility(View.VISIBLE);
        }
        // Starts the feed request; the tab views and pager are built in its callback.
        reloadData();
        return binding.getRoot();
    }

    /**
     * Resets one tab to the normal colors held in its tag: plain background, first inner child of
     * the icon view hidden and second shown, title in titleColor. Relies on the background and
     * foreground rows having the same index layout.
     */
    public final void applySelectedStyle(int position){
        ViewGroup selectedTab = (ViewGroup) tabContainer.getChildAt(position);
        ViewGroup selectedBackground = (ViewGroup) backgroundContainer.getChildAt(position);
        ScrollMenuConfig config = (ScrollMenuConfig) selectedTab.getTag();
        selectedBackground.setBackgroundColor(config.backgroundColor);
        ((ViewGroup) selectedBackground.getChildAt(0)).getChildAt(0).setAlpha(0);
        ((ViewGroup) selectedBackground.getChildAt(0)).getChildAt(1).setAlpha(1);
        ((TextView) selectedTab.getChildAt(1)).setTextColor(config.titleColor);
    }


    /**
     * Tracks the pager's scroll state and last selected page and drives the tab colors, selector
     * and track scroller from page events.
     */
    public class PageChangeListener implements LoopViewPager.OnPageChangeListener{
        public ViewPagerAdapter adapter;
        /**
         * Last state reported to onPageScrollStateChanged, starting at 0, which is
         * SCROLL_STATE_IDLE.
         */
        public int scrollState = 0;
        public int position;
        public int lastPage;
        /**
         * Handle of the latest scheduleHighlight run, kept so a newer selection can cancel it.
         */
        public Disposable disposable;

        public PageChangeListener(ViewPagerAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        /**
         * At offset 0 the current tab shows its selected colors and the next its normal ones; at
         * offset 1 they are swapped. Both indexes are taken modulo the tab count, so tabContainer
         * needs at least one child.
         */
        public final void blendTabColors(int base, float offset){
            //タブの色合いをブレンド
            int currentTabNumber = base % tabContainer.getChildCount();
            // Wraps past the end: with 3 tabs and base 2 the current tab is 2 and the next is 0.
            int nextTabNumber = (currentTabNumber + 1) % tabContainer.getChildCount();

            ViewGroup currentTab                = (ViewGroup) tabContainer.getChildAt(currentTabNumber);
            ViewGroup nextTab                   = (ViewGroup) tabContainer.getChildAt(nextTabNumber);
            ViewGroup currentTabBackground      = (ViewGroup) backgroundContainer.getChildAt(currentTabNumber);
            ViewGroup nextTabBackground         = (ViewGroup) backgroundContainer.getChildAt(nextTabNumber);

            ScrollMenuConfig currentConfig      = (ScrollMenuConfig) currentTab.getTag();
            ScrollMenuConfig nextConfig         = (ScrollMenuConfig) nextTab.getTag();

            //背景・色を補間して セットする
            tabMenuSelecterView.setColor(blendColor(offset, currentConfig.highlightColor, nextConfig.highlightColor));
            currentTabBackground.setBackgroundColor(blendColor(offset, currentConfig.selectedBackgroundColor, currentConfig.backgroundColor));
            nextTabBackground.setBackgroundColor(blendColor(offset, nextConfig.backgroundColor, nextConfig.selectedBackgroundColor));

            //文字の補間
            currentTabBackground.getChildAt(0).setAlpha(1 - offset);
            nextTabBackground.getChildAt(0).setAlpha(offset);
            ((TextView)currentTab.getChildAt(1)).setTextColor(blendColor(offset, currentConfig.selectedTitleColor, currentConfig.titleColor));
            ((TextView)nextTab.getChildAt(1)).setTextColor(blendColor(offset, nextConfig.titleColor, nextConfig.selectedTitleColor));
        }

        /**
         * Blends each ARGB channel linearly, truncating toward zero, and shifts it into place so
         * alpha ends in the top byte. At offset 0.25 between 0xFF000000 and 0xFFFFFFFF each color
         * channel is 0.25 * 255 = 63.75, giving 0xFF3F3F3F.
         */
        public final int blendColor(float offset, int currentColor, int nextColor){
            int result = 0;
            result |= (int) ((1 - offset) * (((currentColor >> 24) & 0xFF)) + offset * ((nextColor >> 24) & 0xFF)) & 0xFF;
            result <<= 8;
            result |= (int) ((1 - offset) * (((currentColor >> 16) & 0xFF)) + offset * ((nextColor >> 16) & 0xFF)) & 0xFF;
            result <<= 8;
            result |= (int) ((1 - offset) * (((currentColor >> 8) & 0xFF)) + offset * ((nextColor >> 8) & 0xFF)) & 0xFF;
            result <<= 8;
            result |= (int) ((1 - offset) * (((currentColor >> 0) & 0xFF)) + offset * ((nextColor >> 0) & 0xFF)) & 0xFF;
            return result;
        }

        /**
         * Moves the selector and scrolls the tab row so that the position between the current and
         * next tab, by offset, is centered on screen.
         */
        public final void updateIndicator(int position, float offset){
            // A negative position, sent when a drag is released, is replaced by lastPage + 1.
            if(position < 0) position = lastPage + 1;
            int tabCount = tabContainer.getChildCount();
            if( tabCount == 0)return;
            int currentTabNumber = position % tabCount;
            int nextTabNumber = (currentTabNumber + 1) % tabCount;

            ViewGroup currentTab = (ViewGroup) tabContainer.getChildAt(currentTabNumber);
            ViewGroup nextTab = (ViewGroup) tabContainer.getChildAt(nextTabNumber);

            blendTabColors(currentTabNumber, offset);

            int displayWidth = YLApplication.getDisplayWidth(getContext());

            // The right edge of the last tab is the full length of the tab row, used when the next
            // tab wraps around to the start.
            View lastChild = tabContainer.getChildAt(tabCount-1);
            int left = lastChild.getLeft();
            int right = left + lastChild.getWidth();

            int currentTabWidth    = currentTab.getWidth();
            // Scroll offset that centers the tab on screen; with a 1080 px display and a tab at
            // left 300 and 200 px wide it is 300 - 440 = -140.
            int currentTabLeft     = currentTab.getLeft() - (displayWidth - currentTabWidth)/2;
            //タブをセンタリングしたときの相当位置を取得

            int nextTabWidth    = nextTab == null ? currentTabWidth : nextTab.getWidth();
            int nextTabLeft     = nextTab.getLeft() - (displayWidth - nextTabWidth)/2;
            //次のタブが左側にある場合
            if(nextTabNumber < currentTabNumber)nextTabLeft+=right;

            // Width and offset are both interpolated; halfway between widths 200 and 300 the
            // indicator is 250 px wide.
            int indicatorWidth   = (int) ((1-offset) * currentTabWidth + offset * nextTabWidth);
            int indicatorX       = (int) (offset * (nextTabLeft - currentTabLeft) + currentTabLeft);
            // Negative offsets are wrapped by one row width and then reduced modulo that width;
            // the modulo is skipped while the row has not been laid out.
            if(indicatorX < 0)indicatorX += tabContainer.getWidth();
            if(tabContainer.getWidth() != 0)indicatorX = indicatorX % tabContainer.getWidth();

            // The selector sits centered on screen plus the scroll offset, so it lines up with the
            // tab the track scroller is scrolled to.
            tabMenuSelecterView.setX((displayWidth - indicatorWidth)/2 + indicatorX);
            tabMenuSelecterView.setWidth(indicatorWidth);
            //ScrollMenuの位置調整
            trackScroller.scrollTo(indicatorX,0);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator follows frame by frame only while the pager settles; during a drag it
            // stays put until the state changes.
            if(scrollState == ViewPager.SCROLL_STATE_SETTLING){
                updateIndicator(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Negative positions are not stored, so the last valid page stays current.
            if(position >= 0) {
                this.position = position;
            }
            // Colors are reset only for selections made while idle or settling, such as tab clicks
            // or released swipes, not while a finger is still dragging.
            if(scrollState == ViewPager.SCROLL_STATE_IDLE ||  scrollState == ViewPager.SCROLL_STATE_SETTLING){
                scheduleHighlight(backgroundContainer.getChildCount(), this.position);
            }

            refreshOnViewInFront();

            YLMainActivity a = (YLMainActivity)getActivity();
            if(a != null) {
                // Slides a partly hidden navigation bar and tab bar back into view over 200 ms
                // whenever a new page is selected.
                if(a.getNavigationBarAppBarLayout().getTranslationY() < 0){
                    YLAnimationUtil.INSTANCE.move(a.getNavigationBarAppBarLayout(), 0, 0, null,200);
                }
                if(0 < a.getTabbar().getTranslationY()){
                    YLAnimationUtil.INSTANCE.move(a.getTabbar(), 0, 0, null,200);
                }
            }

            // Tracking uses the raw selected position and is skipped when the fragment is
            // detached.
            YLCommonEntry commonEntry = adapter.getTabItem(position).getEntry();
            String feedTitle = YLScrollMenuFragment.this.feedTitle;
            String feedId = YLScrollMenuFragment.this.feedId;
            String entryTitle = commonEntry.title;
            String entryId = commonEntry.id;
            FragmentActivity fragmentActivity = YLScrollMenuFragment.this.getActivity();
            if (fragmentActivity != null) {
                YLAnalytics.sendScreenTrackingForScrollMenu(fragmentActivity, feedTitle, feedId, entryTitle, entryId);
            }
        }

        /**
         * With n = 4 and position 1, tabs 0, 2 and 3 are reset on the main thread, then
         * blendTabColors(1, 0) gives tab 1 its selected colors.
         */
        public final void scheduleHighlight(int n, final int position){
            // Cancels a pending run so fast selections do not interleave their color updates.
            if(disposable != null && !disposable.isDisposed()){
                disposable.dispose();
            }
            disposable = Observable.range(0,n)
                    .subscribeOn(Schedulers.io())
                    .filter(new Predicate<Integer>() {
                        @Override
                        public boolean test(Integer i) throws Exception {
                            return i != position;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    blendTabColors(position, 0);
                                }
                            })
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            applySelectedStyle(integer);
                        }
                    });
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag released into settling gets one indicator update; the check runs before
            // scrollState is overwritten so it sees the previous state.
            if(state == ViewPager.SCROLL_STATE_SETTLING && scrollState == ViewPager.SCROLL_STATE_DRAGGING){
                updateIndicator(-1, 0);
            }
            scrollState = state;
        }
    }

    public final void sendScreenTracking(String feedTitle, String feedId, String entryTitle, String entryId) {
        // Tracking is skipped when the fragment is not attached to an activity.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            YLAnalytics.sendScreenTrackingForScrollMenu(fragmentActivity, feedTitle, feedId, entryTitle, entryId);
        }
    }

    /**
     * Builds one child fragment per feed entry; the constructor passes behavior 0, which is
     * FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public int selectedPosition = 0;
        public int scrollViewHeight = 0;
        /**
         * Filled by add in feed order, so index i matches tab view i in both tab rows.
         */
        public ArrayList<YLRouteitem> tabItems;
        public ChildScrollListener childScrollListener;

        public ViewPagerAdapter(FragmentManager fragmentManager, int selectedPosition, int scrollViewHeight, ChildScrollListener childScrollListener) {
            super(fragmentManager, 0);
            this.tabItems               = new ArrayList<>();
            this.selectedPosition       = selectedPosition;
            this.scrollViewHeight       = scrollViewHeight;
            this.childScrollListener    = childScrollListener;
        }


        public void add(YLScrollMenuJSON.Entry entry){
            // Each tab becomes a route item for YLRootFragment with no icon resource and an icon
            // path derived from the entry's content source.
            String iconName = YLApplication.getIconPath(entry.content._src);
            YLRouteitem item            = new YLRouteitem();
            item.setTitle(entry.title);
            item.setIconUrl(iconName);
            item.setIcon(0);
            item.setClss(YLRootFragment.class);
            item.setEntry(entry);
            tabItems.add(item);
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            YLRouteitem item = tabItems.get(position);
            // Marks the child as hosted by a scroll menu, tells it whether it is the page at
            // selectedPosition and gives it the tab height in pixels.
            args.putBoolean(BUNDLE_IS_IN_SCROLL_MENU, true);
            args.putBoolean(BUNDLE_IS_CURRENT_FRAGMENT, position == selectedPosition);
            args.putInt(BUNDLE_SCROLL_VIEW_HEIGHT, scrollViewHeight);

            Fragment f  = item.getFragment(args);
            // Routes the child's scroll events back to the listener, which is this fragment's
            // onScroll when built by setupData.
            if(f instanceof YLRootFragment)((YLRootFragment) f).setChildScrollListener(childScrollListener);
            return f;
        }

        public YLRouteitem getTabItem(int position) {
            return tabItems.get(position);
        }

    }

    /**
     * Runs from the request callback; it needs the fragment attached and the view created, and
     * returns silently when there is no activity.
     */
    public void setupData(final YLScrollMenuJSON obj){
        final Activity a = getActivity();
        if(a == null){
            return;
        }
        String title = getNavigationTitle();
        if(title == null)title = getArguments().getString("NAVIGATION_TITLE");
        // An empty title instead of null lets onResume send tracking after the first setup.
        this.feedTitle = obj.feed.title != null ? obj.feed.title : "";
        this.feedId = obj.feed.id;

        final float density     = YLApplication.getDensity(getActivity());
        final HashMap<String,String> config     = getCategoryConfig(obj.feed.category);
        // The "height", "radius", "text-font-size" and "style" settings are parsed with
        // Integer.parseInt, so each must be present and numeric or a NumberFormatException is
        // thrown.
        final int tabHeight     = Integer.parseInt(config.get("height"));
        this.tabHeight = (int) (tabHeight * density);
        // Padding and margin are CSS-style strings turned into pixel arrays; padding goes to each
        // tab view and margin to the selector.
        final int[] padding     = YLStringUtil.cssPositionToAndroidPosition(config.get("padding"), density);
        final int[] margin      = YLStringUtil.cssPositionToAndroidPosition(config.get("margin"), density);
        final int radius        = (int) (Integer.parseInt(config.get("radius")) * density);
        final int textFontSize  = Integer.parseInt(config.get("text-font-size"));
        final int viewStyle     = Integer.parseInt(config.get("style"));
        // A "0" value turns swiping off, any other value or null turns it on, and an absent key
        // keeps the previous setting.
        if(config.containsKey("swipeable")) {
            String swipeableValue = config.get("swipeable");
            swipeable = swipeableValue == null || !swipeableValue.equals("0");
        }

        // Clears the rows first so a second response, for example fresh data after a cached one,
        // does not add duplicate tabs.
        backgroundContainer.removeAllViews();
        tabContainer.removeAllViews();
        scrollMenuLayout.removeAllViews();
        // Style 0 adds the selector last, so FrameLayout draws it above the tabs; any other style
        // draws it behind the backgrounds and titles.
        if(viewStyle == 0){
            scrollMenuLayout.addView(backgroundContainer);
            scrollMenuLayout.addView(tabContainer);
            scrollMenuLayout.addView(tabMenuSelecterView);
        }else{
            scrollMenuLayout.addView(tabMenuSelecterView);
            scrollMenuLayout.addView(backgroundContainer);
            scrollMenuLayout.addView(tabContainer);
        }

        tabMenuSelecterView.setMargin(margin);
        tabMenuSelecterView.setRadius(radius);
        binding.pager.swipeable = swipeable;
        // currentPosition carries the page shown before view recreation into the new adapter.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), currentPosition, this.tabHeight, this);
        for(int i=0; i<obj.feed.entry.size(); i++){
            YLScrollMenuJSON.Entry entry = obj.feed.entry.get(i);
            pagerAdapter.add(entry);
            // Each entry yields two views at the same index: a colored background view without a
            // listener and a foreground view whose click switches the pager to that tab.
            backgroundContainer.addView(createTabView(a, entry, padding, textFontSize, this.tabHeight, false, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.tabHeight));
            final int tabPosition = i;
            View v = createTabView(a, entry, padding, textFontSize, this.tabHeight, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.pager.setCurrentItem(tabPosition);
                }
            });
            tabContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.tabHeight));
        }
        binding.pager.setAdapter(pagerAdapter);
        pageChangeListener = new PageChangeListener(pagerAdapter);
        binding.pager.setOnPageChangeListener(pageChangeListener);

        pager.setVisibility(View.VISIBLE);

        //タブの合計幅を知りたいので measure() を呼び出し (合計以上の幅があるかの確認)
        tabContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final YLApplication application = (YLApplication) a.getApplication();
        int displayWidth = YLApplication.getDisplayWidth(getContext());
        // When the row is narrower than the screen, every tab and its background get the same
        // width; with a 1080 px display and 3 tabs each is 360 px. At least one entry is needed,
        // since the width is divided by the tab count.
        boolean fit = tabContainer.getMeasuredWidth() < displayWidth;
        if (fit) {
            int tabs = tabContainer.getChildCount();
            int childWidth = displayWidth / tabs;
            //タブの合計幅が画面幅に収まる場合はスクロールせず、各タブを均等幅にする
            for (int i = 0; i < tabs; i++) {
                View tab = tabContainer.getChildAt(i);
                ViewGroup.LayoutParams lp = tab.getLayoutParams();
                lp.width = childWidth;
                tab.setLayoutParams(lp);

                View background = backgroundContainer.getChildAt(i);
                ViewGroup.LayoutParams backgroundLp = background.getLayoutParams();
                backgroundLp.width = childWidth;
                background.setLayoutParams(backgroundLp);
            }
        }

        // Starts every tab in its normal colors; the selected look appears once a page is selected
        // or a highlight runs.
        for(int i =0; i<backgroundContainer.getChildCount(); i++){
            applySelectedStyle(i);
        }

        // The last argument is true only when the tabs do not fit the screen width.
        trackScroller.setChildViewGroup(scrollMenuLayout,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.tabHeight), fit == false);

        // Only an existing instance of the start page gets the visible hint; one not yet created
        // is skipped.
        final int startPageNumber = binding.pager.getCurrentItem();
        if(startPageNumber < pagerAdapter.getCount()){
            Fragment f = pagerAdapter.getTabItem(startPageNumber).getInstance();
            if( f instanceof YLRootFragment){
                ((YLRootFragment) f).setUserVisibleHint(true);
            }
        }
        YLCommonEntry commonEntry = pagerAdapter.getTabItem(binding.pager.getCurrentItem()).getEntry();
        sendScreenTracking(feedTitle, feedId, commonEntry.title, commonEntry.id);

        // The network check was made when reloadData started, so cached data shown while offline
        // gets a warning.
        if(!isOnline){
            showNetworkWarningSnackbar(SnackbarWarningTarget.PARENT_FRAGMENT);
        }
    }

    /**
     * Builds one tab: an icon view and a title in a horizontal row, tagged with the entry's
     * colors. The margin array is applied as the row's padding in left, top, right, bottom order.
     */
    public final View createTabView(Context context, YLScrollMenuJSON.Entry entry, int[] margin, int fontSize, int tabHeight, boolean isOnForeground, View.OnClickListener l){
        LayoutInflater inflater = getActivity().getLayoutInflater();
        ScrollMenuConfig config = new ScrollMenuConfig(context, entry);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout result = new LinearLayout(getContext());
        // Fixed 5 dp inset around the icon and beside the title.
        int            tabPadding = (int) (5 * density);

        TextView       output   = (TextView) inflater.inflate(R.layout.tab_item, backgroundContainer, false);
        output.setText(entry.title);
        output.setTextSize(fontSize);
        output.setTag(config);
        output.setGravity(Gravity.CENTER);
        output.setPadding(tabPadding, 0, tabPadding, 0);

        Paint textpaint = new Paint();
        textpaint.setTextSize(fontSize);
        Paint.FontMetrics fm = textpaint.getFontMetrics();
        int fontTopPadding = (int) Math.abs(fm.top);
        int fontBottomPadding = (int) Math.abs(fm.bottom);
        YLCustomImageView iconView = new YLCustomImageView(getContext());
        iconView.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
        // The callback waits 450 ms, then resizes the track scroller and re-places the indicator
        // for the current page, because a loaded icon can change the tab widths.
        iconView.load(entry.content._src, config.imageColor, config.selectedImageColor, entry.content.getFilterType(), new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trackScroller.resizing();
                        pageChangeListener.updateIndicator(binding.pager.getCurrentItem(), 0);
                    }
                },450);
            }
        });
        // The background row shows only the colored fill and icon with a transparent title; the
        // foreground row keeps its icon INVISIBLE so it still takes space, letting both rows
        // measure the same.
        if(!isOnForeground){
            result.setBackgroundColor(config.backgroundColor);
            output.setTextColor(Color.TRANSPARENT);
        }else{
            iconView.setVisibility(View.INVISIBLE);
            output.setTextColor(config.titleColor);
        }

        // A color whose alpha byte is 0, including the 0 read for a missing attribute, counts as
        // absent: a transparent image-color hides the icon and a transparent title-color hides the
        // title.
        boolean titleAvailable = ((int) (config.imageColor >> 24) & 0xFF) != 0;
        boolean imageAvailable = ((int) (config.titleColor >> 24) & 0xFF) != 0;
        int titleLeft = 0;
        if(!titleAvailable){
            iconView.setVisibility(View.GONE);
            iconView.setPadding(titleLeft, tabPadding, 0, tabPadding);
        }
        if(!imageAvailable){
            output.setVisibility(View.GONE);
            iconView.setPadding(titleLeft, tabPadding, 0, tabPadding);
        }
        // The icon is a square inset by the padding on each side; with a 132 px tab height and
        // density 3 the inset is 15 px and the icon 102 px.
        result.addView(iconView, new LinearLayout.LayoutParams(tabHeight - tabPadding*2, tabHeight - tabPadding*2));
        result.addView(output, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        result.setPadding(margin[0], margin[1], margin[2], margin[3]);
        result.setTag(config);
        result.setGravity(imageAvailable?Gravity.CENTER_VERTICAL:Gravity.CENTER);
        if(l != null)result.setOnClickListener(l);
        return result;
    }

    @Override
    public void reloadData() {
        Context context = getContext();
        // A detached fragment counts as offline.
        isOnline = context != null && YLNetworkUtil.INSTANCE.isOnline(context);

        requestObservable.bind(tabbarLink._href,
                new Consumer<StateCacheResponse<YLScrollMenuJSON>>() {
                    @Override
                    public void accept(final StateCacheResponse<YLScrollMenuJSON> response) throws Exception {
                        // Fresh data is applied at once; cache-only data is posted to a Handler so
                        // setup runs after this callback returns. A response with neither flag is
                        // ignored.
                        if(response.hasUpdate){
                            YLScrollMenuFragment.this.setupData(response.json);
                        }else if(response.isCache){
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    YLScrollMenuFragment.this.setupData(response.json);
                                }
                            });
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        error.getMessage();
                        // Any request failure shows the reload-error snackbar instead of building
                        // tabs.
                        showReloadDataErrorSnackbar(null);
                    }
                });
        // Hands the observable to the base fragment.
        setRequestObservable(requestObservable);
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        // Swiping needs both the feed setting and the caller's permission.
        binding.pager.swipeable = swipeable && enabled;
    }

    /**
     * Seven per-entry colors read from the entry's category appearance; an entry without a setting
     * gets 0, which is fully transparent.
     */
    public class ScrollMenuConfig{
        public int highlightColor;
        public int backgroundColor;
        public int selectedBackgroundColor;
        public int titleColor;
        public int selectedTitleColor;
        public int imageColor;
        public int selectedImageColor;

        public ScrollMenuConfig(Context context, YLEntry entry){
            highlightColor = readColor(context, entry, "highlight-color");
            backgroundColor = readColor(context, entry, "background-color");
            selectedBackgroundColor = readColor(context, entry, "selected-background-color");
            titleColor = readColor(context, entry, "title-color");
            selectedTitleColor = readColor(context, entry, "selected-title-color");
            imageColor = readColor(context, entry, "image-color");
            selectedImageColor = readColor(context, entry, "selected-image-color");
        }
        public final int readColor(Context context, YLEntry entry, String attr){
            String color = entry.category.getCategoryAppearance(context, attr);
            // Non-empty values go to Color.parseColor, which throws IllegalArgumentException for a
            // string it cannot parse.
            return (color == null || color.length() == 0) ? 0 : Color.parseColor(color);
        }
    }
}
