/*
 * Loads the home feed from the tab bar link's URL, picks an animated child fragment from the
 * feed's categories and sends a home screen tracking event. Each onResume calls reloadData. The
 * success handler stores the feed entries, chooses the child fragment, copies the whole feed into
 * its arguments as JSON and swaps it into the base layout. onThumbnailButtonClick reads the
 * entries stored by that handler, so it relies on a load having finished.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Consumer;

import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.config.YLRouterRedirectResult;
import li.yapp.sdk.core.presentation.extension.ActivitySnackbarExtKt;
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.util.YLGsonUtil;

public class YLHomeFragment extends YLBaseFragment implements YLHomeThumbnailFragment.OnThumbnailButtonClickListener {
    public List<YLHomeJSON.Entry> entries;

    public YLHomeFragment() {
        super();
    }

    /**
     * Index of the link used to decide whether an entry is clickable.
     */
    public static final int defaultIndex = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home_base, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void onThumbnailButtonClick(View v, int position) {
        final YLHomeJSON.Entry entry = entries.get(position);
        final List<YLLink> links = entry.link;
        // Entries without a usable first link (none, null href or empty href) are ignored.
        if (links == null || links.isEmpty() || (links.get(defaultIndex))._href == null || (links.get(defaultIndex))._href.isEmpty()){
            return;
        }
        YLRouterRedirectResult redirectResult = YLRouter.redirectToActivity(this, entry);
        // Only an Error result is acted on here: its message is resolved against the context and
        // shown in a snackbar.
        if(redirectResult instanceof YLRouterRedirectResult.Error){
            ActivitySnackbarExtKt.makeSnackbar(this.requireActivity(), this.requireView(),
                    ((YLRouterRedirectResult.Error) redirectResult).getErrorMessage().get(this.requireContext()), 0).show();
        }
    }

    @Override
    public void reloadData() {
        // The request targets tabbarLink._href. The first callback handles the parsed YLHomeJSON
        // and the second handles any failure.
        setRequestObservable(new RequestObservable<>(tabbarLink._href,
                YLHomeJSON.class,
                new Consumer<YLHomeJSON>() {
                    @Override
                    public void accept(YLHomeJSON json) throws Exception {
                        YLHomeFragment.this.entries = json.feed.entry;
                        final List<YLCategory> categories = json.feed.category;
                        Fragment f = null;
                        int style = 0;
                        // Categories are scanned in order, so when several match, the last
                        // animation term and the last style term decide.
                        for (YLCategory c : categories) {
                            String term = c._term;

                            if (term != null) {
                                // Only the URI fragment of the scheme is compared, so a scheme
                                // ending in "#!/home?animation" yields "!/home?animation".
                                String scheme = Uri.parse(c._scheme).getFragment();
                                if ("!/home?animation".equals(scheme)) {
                                    if (term.equals("horizontalstripe")) {
                                        f = new YLHomeHorizontalFragment();
                                    } else if (term.equals("fade")) {
                                        f = new YLHomeVerticalFragment();
                                    } else if (term.equals("flip")) {
                                        f = new YLHomeFlipFragment();
                                    } else if (term.equals("mosaic")) {
                                        f = new YLHomeMosaicFragment();
                                    } else if (term.equals("circlefadeout") || term.equals("circlefadein")) {
                                        // Both circle terms use the same fragment; the flag is
                                        // true only for "circlefadein".
                                        f = YLHomeCircleFadeFragment.newInstance(term.equals("circlefadein"));
                                    } else {
                                        // An unrecognised animation term falls back to the
                                        // vertical fragment.
                                        f = new YLHomeVerticalFragment();
                                    }
                                }
                                if ("!/home?style".equals(scheme)) {
                                    // Style is a bit set parsed from the term text.
                                    style = Integer.parseInt(term);
                                }
                            }
                        }
                        // Bit 0 turns the horizontal or vertical layouts into the thumbnail grid.
                        // For example, style 3 gives 3 & 1 = 1 and swaps them, while style 2 gives
                        // 0 and keeps them. Flip, mosaic and circle fragments are never swapped.
                        if ((style & 1) > 0 && (f instanceof YLHomeHorizontalFragment || f instanceof YLHomeVerticalFragment)) {
                            f = new YLHomeThumbnailFragment();
                        }
                        // f stays null when no category carries the animation scheme; then no
                        // child is shown, but tracking below still runs.
                        if (f != null) {
                            // Existing arguments, such as those set by
                            // YLHomeCircleFadeFragment.newInstance, are kept and "feed" is added
                            // to them.
                            final Bundle bundle = f.getArguments() == null ? new Bundle() : f.getArguments();
                            bundle.putString("feed", YLGsonUtil.gson().toJson(json.feed));
                            f.setArguments(bundle);
                            FragmentManager fm = getChildFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            // Each reload replaces the previous child in the same container.
                            ft.replace(R.id.fragment_home_base_layout, f);
                            ft.commit();
                        }

                        // トラッキング

                        final String title = json.feed.title;
                        final String id = json.feed.id;
                        // Assumes this fragment was created with arguments.
                        final boolean isInScrollMenu = YLHomeFragment.this.getArguments().getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false);
                        YLBaseFragment homeFragment = YLHomeFragment.this;
                        // Tracking is sent only outside the scroll menu and only while attached to
                        // an activity.
                        if (!isInScrollMenu) {
                            final FragmentActivity activity = homeFragment.getActivity();
                            if (activity != null) {
                                YLAnalytics.sendScreenTrackingForHome(activity, title, id);
                            }
                        }
                    }
                },
                e -> {
                    e.getMessage();
                    // Any request failure shows the reload error snackbar.
                    YLHomeFragment.this.showReloadDataErrorSnackbar(null);
                }
        ));
    }
}
