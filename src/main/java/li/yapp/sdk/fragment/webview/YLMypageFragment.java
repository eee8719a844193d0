/*
 * Shows a "my page" screen as two web pages on the front and back of a card, flipped with a 3D
 * turn about the Y axis. The outer fragment places a two-view fragment in R.id.content_fragment.
 * That fragment fetches a feed from tabbarLink._href and, when the feed has exactly two entries,
 * creates one web view fragment per entry in view1 and view2. Only the first one loads its URL at
 * once, and the other loads when a flip link first reports it as the front. Links routed as
 * FLIP_FROM_LEFT make the web view client swap the two containers and start the flip animation.
 * Screen brightness is raised while the two-view fragment is visible and reset when it is hidden
 * or paused.
 */
package li.yapp.sdk.fragment.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Consumer;

import jp.wasabeef.blurry.Blurry;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.interfaces.YLFragmentInFragment;
import li.yapp.sdk.model.YLBrightness;
import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.model.gson.YLMypageJSON;
import li.yapp.sdk.model.gson.fragmented.YLCustomDetailJSON;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.util.YLNetworkUtil;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.fragment.YLRootFragment;

/**
 * 「マイページ」のアプリ内画面に表示するフラグメント
 */
public class YLMypageFragment extends YLBaseFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Child that owns both web views; created in onCreate, so reloadData here assumes onCreate has
     * already run.
     */
    public YLMypageTwoViewFragment twoViewFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A new child is built on every onCreate and given this fragment's own arguments, which
        // carry the scroll-menu flags it reads later.
        twoViewFragment = new YLMypageTwoViewFragment();
        twoViewFragment.setArguments(getArguments());
        // This is the manager this fragment was added to, not its child manager, so
        // R.id.content_fragment is looked up in that manager's host view; commit is asynchronous.
        FragmentManager manager = getFragmentManager();
        manager.beginTransaction().replace(R.id.content_fragment, twoViewFragment).commit();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        twoViewFragment.reloadData();
    }

    @Override
    public void onResume() {

        super.onResume();

        Activity activity = getActivity();
        // Only a YLFragmentBaseActivity host has its navigation bar and padding hidden; nothing
        // here shows them again.
        if (activity instanceof YLFragmentBaseActivity) {
            activity.findViewById(R.id.navigation_bar).setVisibility(View.GONE);
            activity.findViewById(R.id.navigation_bar_padding).setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreate, while the child does not exist yet.
        if(twoViewFragment != null) {
            twoViewFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * 表と裏の2つのWebViewを切り替えて表示するフラグメント
     */
    public static class YLMypageTwoViewFragment extends YLBaseFragment implements YLFragmentInFragment {
        /**
         * 画面明度の制御を行うかどうか
         */
        public boolean brightnessControlEnabled = true;

        /**
         * Inflated in onCreateView and read later by getFrontFragments and by the feed callback in
         * reloadData.
         */
        public View rootView;

        public static final int DEFAULT_INDEX = 0;

        /**
         * Both are replaced on each reload whose feed has two entries; onResume and
         * MyWebViewClient compare fragments against these references.
         */
        public YLMyWebviewFragment firstWebviewFragment;
        public YLMyWebviewFragment secondWebviewFragment;

        /**
         * Returns at most one fragment, checking view1 first and then view2, so if both are
         * VISIBLE the view2 fragment wins; an empty array means neither slot is visible or holds a
         * fragment.
         */
        @Override
        public Fragment[] getFrontFragments() {
            Fragment inFragment = null;
            if (rootView.findViewById(R.id.view1).getVisibility() == View.VISIBLE) {
                inFragment = getChildFragmentManager().findFragmentById(R.id.view1);
            }
            if (rootView.findViewById(R.id.view2).getVisibility() == View.VISIBLE) {
                inFragment = getChildFragmentManager().findFragmentById(R.id.view2);
            }
            if(inFragment != null) {
                return new Fragment[]{inFragment};
            } else {
                return new Fragment[0];
            }
        }

        @Override
        public boolean popFirstBackStack() {
            return false;
        }

        @Override
        public Fragment getContentRootFragment() {
            // Gives the parent only when it is a YLRootFragment, otherwise null.
            Fragment fragment = this.getParentFragment();
            if (fragment != null && fragment instanceof YLRootFragment) {
                return fragment;
            } else {
                return null;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_mypage_two_view, container, false);
            Bundle bundle = getArguments();

            // Assumes arguments were set, as the outer fragment's onCreate does; both flags
            // default to false.
            boolean isInMenu = bundle.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false);
            boolean isCurrent = bundle.getBoolean("BUNDLE_IS_CURRENT_FRAGMENT", false);

            // For a page in a scroll menu, brightnessControlEnabled is briefly set to isCurrent,
            // so the brightness change in setUserVisibleHint runs only for the current page, and
            // then it is restored to true. Removing the key means a later view creation reads
            // false: the hint becomes false and brightness is left alone.
            if(isInMenu) {
                brightnessControlEnabled = isCurrent;
                setUserVisibleHint(isCurrent);
                brightnessControlEnabled = true;
                bundle.remove("BUNDLE_IS_CURRENT_FRAGMENT");
            }
            return rootView;
        }

        @Override
        public void onPause() {
            super.onPause();
            // A page whose hint is not visible leaves brightness as it is, so a hidden page does
            // not undo the visible page's setting.
            int brightnessDefault = YLBrightness.INSTANCE.getBRIGHTNESS_RESET();
            if(getUserVisibleHint()) {
                YLBrightness.INSTANCE.switchBrightness(getActivity(), brightnessDefault);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            int brightnessHigh = YLBrightness.INSTANCE.getBRIGHTNESS_HIGH();
            if(getUserVisibleHint()) {
                YLBrightness.INSTANCE.switchBrightness(getActivity(), brightnessHigh);
            }

            // reload data unless both webview fragments exist and neither of them is auto reloading.
            boolean shouldReload = !(firstWebviewFragment != null && secondWebviewFragment != null
                    && (!firstWebviewFragment.isAutoReloading && !secondWebviewFragment.isAutoReloading));
            // On the first resume both fragments are null, so it reloads. After that it reloads
            // only while either fragment still has isAutoReloading set, which updateWebview clears
            // once it loads its URL.
            if(shouldReload) {
                reloadData();
            }
        }

        @Override
        public void refreshOnViewInFront() {
            reloadData();
        }

        @Override
        public void reloadData() {

            // Connectivity is sampled before the request, and a null context counts as offline.
            Context context = getContext();
            final boolean isOnline = context != null && YLNetworkUtil.INSTANCE.isOnline(context);
            // Parses the response at tabbarLink._href as YLMypageJSON; success goes to the first
            // consumer and failure to the second.
            setRequestObservable(new RequestObservable<>(tabbarLink._href, YLMypageJSON.class, new Consumer<YLMypageJSON>() {
                @Override
                public void accept(YLMypageJSON mypageJSON) throws Exception {
                    Activity activity = getActivity();
                    // A response that arrives after the fragment lost its activity is ignored.
                    if (activity != null) {

                        if (!isOnline) {
                            // A successful response can still come while offline; the content is
                            // built anyway, and the warning is shown in the child area.
                            showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT);
                        }
                        YLCommonFeed feed = mypageJSON.feed;
                        FragmentActivity activityForAnalytics = getActivity();
                        if (activityForAnalytics != null) {
                            // Each successful reload tracks the screen with the feed title and id.
                            YLAnalytics.sendScreenTrackingForPointsCard(activityForAnalytics, feed.title, feed.id);
                        }

                        // Views are built only for exactly two entries; any other count leaves
                        // whatever was shown before.
                        if (mypageJSON.feed.entry.size() == 2) {
                            // Entry 0's container starts as the visible front.
                            rootView.findViewById(R.id.view_container1).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.view_container2).setVisibility(View.GONE);
                            YLMypageJSON.ParsedCategory category = mypageJSON.feed.getParsedCategory(activity);
                            final Bundle arg = getArguments();
                            final boolean inMenu;
                            // With no arguments, the page is treated as not in a scroll menu.
                            if(arg != null) {
                                inMenu = arg.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false);
                            } else {
                                inMenu = false;
                            }
                            firstWebviewFragment = new YLMyWebviewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mypageJSON.feed.entry.get(0).content._src);
                            // currentId is the container holding this web view and anotherId is
                            // the side it flips to; the second bundle mirrors them.
                            bundle.putInt("currentId", R.id.view_container1);
                            bundle.putInt("anotherId", R.id.view_container2);
                            // The front page loads at once; the back page's false flag defers its
                            // load until a flip makes it load.
                            bundle.putBoolean(YLMyWebviewFragment.BUNDLE_KEY_SHOULD_LOAD_URL, true);
                            bundle.putBoolean("BUNDLE_IS_IN_SCROLL_MENU", inMenu);

                            secondWebviewFragment = new YLMyWebviewFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("url", mypageJSON.feed.entry.get(1).content._src);
                            bundle2.putInt("currentId", R.id.view_container2);
                            bundle2.putInt("anotherId", R.id.view_container1);
                            bundle2.putBoolean(YLMyWebviewFragment.BUNDLE_KEY_SHOULD_LOAD_URL, false);
                            bundle2.putBoolean("BUNDLE_IS_IN_SCROLL_MENU", inMenu);

                            firstWebviewFragment.setArguments(bundle);
                            secondWebviewFragment.setArguments(bundle2);

                            FragmentManager manager = getChildFragmentManager();
                            // replace puts each new web view fragment in its slot, in place of any
                            // fragment already there, so a reload starts both pages fresh.
                            manager.beginTransaction().replace(R.id.view1, firstWebviewFragment).commit();

                            FragmentManager manager2 = getChildFragmentManager();
                            manager2.beginTransaction().replace(R.id.view2, secondWebviewFragment).commit();

                            // A negative style turns the blurred background off. Styles 0, 1 and 2
                            // give a white, mid-grey or near-black tint at alpha 120 of 255 (about
                            // 47% opaque). Any other non-negative style leaves blurColor at 0,
                            // which is fully transparent.
                            if (category.mypage_blur_effect_style >= 0) {
                                View vBG = rootView.findViewById(R.id.mypage_background);
                                ImageView ivBG = rootView.findViewById(R.id.mypage_background_image);
                                vBG.setVisibility(View.VISIBLE);

                                int blurColor = 0;
                                switch (category.mypage_blur_effect_style) {
                                    case 0:
                                        float[] hsv2 = {0.0f, 0.0f, 1.0f};
                                        blurColor = Color.HSVToColor(120, hsv2);
                                        break;
                                    case 1:
                                        float[] hsv1 = {0.0f, 0.0f, 0.5f};
                                        blurColor = Color.HSVToColor(120, hsv1);
                                        break;
                                    case 2:
                                        float[] hsv = {0.0f, 0.0f, 0.1f};
                                        blurColor = Color.HSVToColor(120, hsv);
                                        break;
                                }

                                // blur the captured background view into the background image
                                // The blur is sized by the measured background view, so it must
                                // already have been laid out.
                                View backgroundView = activity.findViewById(R.id.custom_background_view);
                                // custom_background_view is looked up in the activity rather than
                                // in rootView. Its image is downsampled by 8, blurred with radius
                                // 10, tinted and written into ivBG.
                                Blurry.with(activity).radius(10).sampling(8).color(blurColor).capture(backgroundView).into(ivBG);
                            }

                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.getMessage();
                    // Any failure that reaches this consumer shows the reload error snackbar; the
                    // throwable is not used otherwise.
                    showReloadDataErrorSnackbar(null);
                }
            }));
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // The request goes up only when the parent implements YLFragmentInFragment; otherwise
            // it is dropped.
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof YLFragmentInFragment) {
                ((YLFragmentInFragment) fragment).requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Disabled only during the scroll-menu setup in onCreateView; otherwise visible means
            // high brightness and hidden means reset.
            if(brightnessControlEnabled) {
                if(isVisibleToUser) {
                    YLBrightness.INSTANCE.switchBrightness(getActivity(), YLBrightness.INSTANCE.getBRIGHTNESS_HIGH());
                } else {
                    YLBrightness.INSTANCE.switchBrightness(getActivity(), YLBrightness.INSTANCE.getBRIGHTNESS_RESET());
                }
            }
        }
    }

    /**
     * マイページ内の1つのWebViewを表示するフラグメント
     */
    public static class YLMyWebviewFragment extends YLCustomDetailFragment {

        /**
         * Argument key saying whether updateWebview may load the URL; an absent key counts as
         * true.
         */
        public static final String BUNDLE_KEY_SHOULD_LOAD_URL = "BUNDLE_KEY_SHOULD_LOAD_URL";

        /**
         * WebViewにurlを読み込むかどうか
         */
        public boolean shouldLoadUrl = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // args is read before delegating to the inherited onCreateView, so the flag is already
            // in place when the base view setup runs.
            shouldLoadUrl = args.getBoolean(BUNDLE_KEY_SHOULD_LOAD_URL, true);
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void reloadData() {
            super.reloadData();
        }

        @Override
        public void showProgressDialog() {
            // do not show the progress dialog in this fragment.
        }

        @Override
        public void hideProgressDialog() {
            // do not show the progress dialog in this fragment.
        }

        @Override
        public void setupWebView(WebView webView) {
            super.setupWebView(webView);

            // ハードウェアキーをすべてWebViewに送信する
            webView.setOnKeyListener(null);

            // args carries currentId and anotherId, which the client needs to know which container
            // to show and which to hide on a flip.
            webView.setWebViewClient(new YLMypageFragment.MyWebViewClient(this, feed, args));
        }

        @Override
        public void updateWebview() {

            // Without a url, or while shouldLoadUrl is false, nothing is loaded, so the back page
            // stays blank until it is enabled.
            if (args.containsKey("url") && this.shouldLoadUrl) {

                String url = args.getString("url");

                FragmentActivity activity = getActivity();
                // Extra headers are computed for this specific URL and activity.
                loadUrl(activity, webView, url, YLCustomDetailFragment.getExtraHeaders(activity, url));

                // Cleared so the parent's onResume stops reloading because of this fragment.
                isAutoReloading = false;

                // URL tracking is sent only for pages outside a scroll menu.
                if(!getArguments().getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)) {
                    FragmentActivity activityForAnalytics = getActivity();
                    if (activityForAnalytics != null) {
                        YLAnalytics.sendScreenTrackingForPointsCardUrl(activityForAnalytics, url);
                    }
                }
            }

        }
    }

    /**
     * 指定されたWebView内でのページ遷移を制御するクライアント
     */
    public static class MyWebViewClient extends YLCustomDetailFragment.MyWebViewClient {
        /**
         * Arguments of the owning web view fragment, source of currentId and anotherId.
         */
        public Bundle bundle;

        public MyWebViewClient(YLBaseFragment fragment, YLCustomDetailJSON.Feed feed, Bundle bundle) {
            super(fragment, null, feed);
            this.bundle = bundle;
        }

        @Override
        public boolean overrideUrlLoading(Context context, WebView view, Uri url) {
            // Only FLIP_FROM_LEFT is handled here; every other transition goes to the inherited
            // routing.
            YLRouter.Transition transition = YLRouter.getTransition(context, url.toString());
            switch (transition) {
                case FLIP_FROM_LEFT:
                    int currentId = bundle.getInt("currentId");
                    int anotherId = bundle.getInt("anotherId");
                    Fragment f = this.getFragment().getParentFragment();
                    if(f != null) {
                        // Assumes the web view fragment's parent is the two-view fragment; another
                        // parent type would throw here.
                        YLMypageTwoViewFragment mh = (YLMypageTwoViewFragment) f;
                        Fragment[] fs = mh.getFrontFragments();
                        if (fs.length != 0) {
                            YLMyWebviewFragment fr = (YLMyWebviewFragment) fs[0];
                            // shouldLoadUrl is set to true before updateWebview because
                            // updateWebview checks it. Once true, a later flip skips this branch,
                            // so the page is loaded only once.
                            if (fr == mh.firstWebviewFragment && !fr.shouldLoadUrl) {
                                mh.firstWebviewFragment.shouldLoadUrl = true;
                                mh.firstWebviewFragment.updateWebview();
                            } else if (fr == mh.secondWebviewFragment && !fr.shouldLoadUrl) {
                                mh.secondWebviewFragment.shouldLoadUrl = true;
                                mh.secondWebviewFragment.updateWebview();
                            }
                        }
                        View wrapperView = f.getView();
                        if (wrapperView != null) {
                            View current = wrapperView.findViewById(currentId);
                            View another = wrapperView.findViewById(anotherId);
                            // With either container missing, the link is still consumed, but no
                            // flip takes place.
                            if (current == null || another == null) {
                                return true;
                            }

                            // The current side is made visible and the other hidden before the
                            // animation, which swaps them at its midpoint.
                            current.setVisibility(View.VISIBLE);
                            another.setVisibility(View.GONE);
                            // The pivot is the centre of the current container; before layout its
                            // size is 0, giving a pivot of (0, 0). The animation runs on the whole
                            // wrapper view, so both containers turn together.
                            FrontBackSwitchAnimator fba = new FrontBackSwitchAnimator(current, another, current.getWidth() / 2, current.getHeight() / 2);
                            wrapperView.startAnimation(fba);
                        }
                    }
                    // Returning true stops the WebView from navigating to the flip link itself.
                    return true;
                default:
                    return super.overrideUrlLoading(context, view, url);
            }
        }

    }

    /**
     * 表と裏のビューをY軸回転で入れ替えるアニメーション
     */
    public static class FrontBackSwitchAnimator extends Animation {
        /**
         * Created in initialize, which Animation calls before any applyTransformation.
         */
        public Camera mCamera;
        /**
         * Makes the visibility swap happen only once; it is never reset, so a new animator is made
         * for each flip.
         */
        public boolean mIsHalfPass = false;
        // front view
        public View mViewFront;
        // back view
        public View mViewBack;

        // center x of views
        public float mCenterX;
        // center y of views
        public float mCenterY;

        /**
         * cx and cy are the pivot in the animated view's coordinates.
         */
        public FrontBackSwitchAnimator(View front, View back, int cx, int cy) {
            super();
            mViewFront = front;
            mViewBack = back;
            mCenterX = cx;
            mCenterY = cy;
            // 500 ms with ease-in-out. Fill-after keeps the final frame, whose rotation is 0, so
            // the view ends flat.
            setDuration(500);
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // degree of Y-axis rotational.
            float ff = 180;
            float degreeRotateY = ff * interpolatedTime;

            // Past the midpoint the angle is shifted by -180 so the incoming side turns back to
            // flat instead of showing mirrored. Trace: t=0.25 gives 45, t=0.5 gives 90-180=-90,
            // t=0.75 gives -45, and t=1 gives 0. The jump happens while the view is edge-on.
            if (interpolatedTime >= 0.5f) {
                degreeRotateY -= ff;
                if (!mIsHalfPass) {
                    mIsHalfPass = true;
                    mViewFront.setVisibility(View.GONE);
                    mViewBack.setVisibility(View.VISIBLE);
                }
            }

            Matrix matrix = transformation.getMatrix();
            // save and restore keep each frame's rotation from building up on the camera across
            // frames.
            mCamera.save();
            mCamera.rotateY(degreeRotateY);
            mCamera.getMatrix(matrix);
            mCamera.restore();

            // Moves the pivot to the origin before the rotation and back after it, so the turn is
            // about the view's centre.
            matrix.preTranslate(-mCenterX, -mCenterY);
            matrix.postTranslate(mCenterX, mCenterY);
        }
    }

}
