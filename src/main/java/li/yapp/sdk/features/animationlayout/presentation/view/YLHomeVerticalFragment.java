/*
 * Plays the feed's entries as a slideshow in a ViewAnimator with one image page per entry. When
 * there is more than one entry, a Timer advances the page every 5 seconds by posting to the main
 * thread. A horizontal fling moves forward or back and stops the automatic advance. A single tap
 * opens the touched entry's first link, in the system browser when its host differs from the API
 * endpoint host and in-app otherwise. currentIndex tracks the displayed child so paging can wrap
 * at both ends.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import li.yapp.sdk.R;
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.util.YLImageUtil;
import li.yapp.sdk.view.YLCustomView;

public class YLHomeVerticalFragment extends Hilt_YLHomeVerticalFragment {

    public Timer timer;
    public Handler handler;

    public LayoutInflater inflater;
    public ViewAnimator animator;
    public List<YLHomeJSON.Entry> entries;
    public int currentIndex;
    public GestureDetector gestureDetector;
    /**
     * Set by each page's touch listener just before the event reaches the gesture detector, so the
     * gesture callbacks know which entry was touched.
     */
    public YLHomeJSON.Entry currentEntry;

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            final FragmentActivity activity = getActivity();
            List<YLLink> linkList = currentEntry.link;

            if(activity != null && linkList.size() > 0) {
                String href = linkList.get(0)._href;
                if(href.isEmpty()){
                    return super.onSingleTapUp(e);
                }
                Uri uri =  Uri.parse(href);

                YLAPIUtil.Endpoint endpoint = YLAPIUtil.endpoint(activity);
                String host = endpoint.getHost();

                // A link without a host, or with a host other than the API endpoint's, goes to the
                // system browser through ACTION_VIEW.
                if(uri.getHost() == null || !uri.getHost().equals(host)) {
                    // host が異なる場合
                    // 標準ブラウザを起動
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // host が同じ場合
                    // アプリ内表示
                    YLRedirectConfig.from(activity)
                            .entry(currentEntry)
                            .putBundle("list_items", YLGsonUtil.gson().toJson(entries))
                            .redirect();
                }
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // With a single page there is nothing to move to, so the fling is consumed and the
            // timer keeps running.
            if(entries.size() < 2){
                return true;
            }

            // A fling counts as a swipe when it travels more than 120 px horizontally at over 200
            // px/s. Right-to-left goes forward and left-to-right goes back. The timer is cancelled
            // and never restarted, so manual paging ends the automatic advance for this view.
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                timer.cancel();
                advancePage();
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                timer.cancel();
                backPage();
            }
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // entries is assigned only when a "feed" argument exists, and the page loop below needs it
        // to be non-null.
        if(args != null && args.containsKey("feed")){
            YLHomeJSON.Feed feed = YLGsonUtil.gson().fromJson(args.getString("feed"), YLHomeJSON.Feed.class);
            this.entries = feed.entry;
        }

        View view = inflater.inflate(R.layout.fragment_home_vertical, container, false);
        YLCustomView.customFragmentView(this, view);

        this.currentIndex = 0;
        this.inflater = inflater;
        this.animator = view.findViewById(R.id.view_animator);
        this.animator.setAnimateFirstView(true);
        this.gestureDetector = new GestureDetector(getActivity(), new GestureListener());

        for(final YLHomeJSON.Entry entry: entries){
            final LinearLayout pageView = (LinearLayout)this.inflater.inflate(R.layout.pager_home, animator, false);
            final ImageView imageView = pageView.findViewById(R.id.image_view);
            YLImageUtil.setImageWithUri(getActivity(), imageView, entry.content._src);

            // Returning true makes each image receive the whole touch sequence, which the detector
            // needs to recognise taps and flings.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    currentEntry = entry;
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
            this.animator.addView(pageView);
        }

        // A timer left from an earlier view is cancelled before a new one is created.
        if(this.timer != null){
            timer.cancel();
        }

        if(this.entries.size() > 1) {
            timer = new Timer();
            handler = new Handler(Looper.getMainLooper());

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            advancePage();
                        }
                    });
                }
            };
            // The first advance comes 5 s after creation and later ones every 5 s. TimerTask runs
            // on the Timer's background thread, which is why it posts advancePage to the main
            // looper.
            timer.scheduleAtFixedRate(timerTask, 5 * 1000, 5 * 1000);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * Wrapping, for example: with 3 entries, moving on from index 2 makes it 3, which equals the
     * size, so it resets to 0 and child 0 is shown directly. Otherwise showNext moves one step.
     */
    private void advancePage(){
        this.currentIndex ++;
        FragmentActivity activity = getActivity();

        if(activity != null) {
            this.animator.setInAnimation(activity, R.anim.home_fade_in_forward);
            this.animator.setOutAnimation(activity, R.anim.home_fade_out_forward);

            if (this.currentIndex == this.entries.size()) {
                this.currentIndex = 0;
                this.animator.setDisplayedChild(this.currentIndex);
            } else {
                this.animator.showNext();
            }
        }
    }

    /**
     * Going back from index 0 makes it -1, which wraps to size - 1, the last page; otherwise
     * showPrevious moves one step.
     */
    private void backPage(){
        this.currentIndex --;
        FragmentActivity activity = getActivity();

        if(activity != null) {
            this.animator.setInAnimation(activity, R.anim.home_fade_in_back);
            this.animator.setOutAnimation(activity, R.anim.home_fade_out_back);

            if (this.currentIndex < 0) {
                this.currentIndex = this.entries.size() - 1;
                this.animator.setDisplayedChild(this.currentIndex);
            } else {
                this.animator.showPrevious();
            }
        }
    }
}
