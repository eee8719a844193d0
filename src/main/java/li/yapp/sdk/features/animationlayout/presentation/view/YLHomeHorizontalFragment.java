/*
 * Shows the home feed entries as a list whose rows slide in from the right one after another and
 * are stretched to fill the container height. onCreateView parses the entries from the "feed"
 * argument. onViewCreated wires the click handler, works out itemHeight from the measured
 * container and then fills the adapter; getView reads itemHeight for every row. A click opens the
 * entry's first link inside the app when its host is the API host, and with an ACTION_VIEW intent
 * otherwise.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.view.YLCustomView;

public class YLHomeHorizontalFragment extends Hilt_YLHomeHorizontalFragment {
    public YLHomeHorizontalFragment() {
        // Required empty public constructor
    }

    /**
     * Set only when the arguments contain "feed"; onViewCreated and the click handler read it
     * without a check.
     */
    public List<YLHomeJSON.Entry> entries;

    public class HomeListItemAdapter extends ArrayAdapter<YLHomeJSON.Entry> {
        public HomeListItemAdapter(Context context, int resource) {
            super(context, resource);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout view = (RelativeLayout)convertView;
            // The animation is attached only to freshly inflated rows, so recycled rows scrolling
            // back in do not animate again.
            if (view == null) {
                LayoutInflater inflater = YLHomeHorizontalFragment.this.getActivity().getLayoutInflater();
                view = (RelativeLayout)inflater.inflate(R.layout.cell_home_list, parent, false);

                final int animationDuration = 500;
                final int delayDuration = 300;

                int startOffset;
                // Rows start 300 ms apart, capped at the eighth step. For example, position 3
                // starts at 900 ms and position 10 at 2400 ms.
                if (position < 8){
                    startOffset = position * delayDuration;
                }else {
                    startOffset = delayDuration * 8;
                }

                // Moves from two of its own widths to the right to its resting place, with no
                // vertical movement.
                final TranslateAnimation translateAnimationX = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);

                translateAnimationX.setDuration(animationDuration);
                final Interpolator overshootInterpolator = new OvershootInterpolator();
                translateAnimationX.setInterpolator(overshootInterpolator);

                // false lets the translation keep its own overshoot interpolator.
                final AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(translateAnimationX);
                animationSet.setFillEnabled(true);
                // Keeps the row at the end position once the animation finishes.
                animationSet.setFillAfter(true);
                animationSet.setStartOffset(startOffset);

                view.startAnimation(animationSet);
            }

            final YLHomeJSON.Entry item = getItem(position);
            // An image is requested only for a non-empty source.
            if (!item.content._src.isEmpty()) {
                final ImageView iv = view.findViewById(R.id.image_view);
                YLGlideSupport.Companion.with(YLHomeHorizontalFragment.this.getActivity()).centerCrop(item.content._src, iv);
            }

            // Every row gets the height computed in onViewCreated, whether the view is new or
            // recycled.
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = itemHeight;
            view.setLayoutParams(params);

            return view;
        }
    }

    public HomeListItemAdapter adapter;
    /**
     * Row height in pixels, never below 40dp.
     */
    public int itemHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("feed")) {
            final YLHomeJSON.Feed feed = YLGsonUtil.gson().fromJson(bundle.getString("feed"), YLHomeJSON.Feed.class);
            entries = feed.entry;
        }

        final View v = inflater.inflate(R.layout.fragment_home_horizontal, container, false);

        YLCustomView.customFragmentView(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView listView = getView().findViewById(R.id.home_list);
        adapter = new HomeListItemAdapter(getActivity(), 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes entries directly, because the adapter holds the same
                // entries in the same order.
                final YLEntry entry = entries.get(position);
                final List<YLLink> links = entry.link;

                final FragmentActivity activity = getActivity();
                // Needs an attached activity and a non-empty first link.
                if (activity != null && links.size() > 0 && !links.get(0)._href.isEmpty()) {

                    final Uri uri = Uri.parse(links.get(0)._href);
                    final YLAPIUtil.Endpoint endpoint = YLAPIUtil.endpoint(activity);

                    // Links on the API endpoint's host use the in-app redirect, which also
                    // receives the full entry list as JSON under "list_items".
                    if (uri.getHost() != null && uri.getHost().equals(endpoint.getHost())) {
                        YLRedirectConfig.from(activity)
                                .entry(entry)
                                .putBundle("list_items", YLGsonUtil.gson().toJson(entries))
                                .redirect();
                    } else {
                        final Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                    }
                }
            }
        });

        // The container is looked up through the activity, because this fragment sits inside
        // YLHomeFragment's base layout.
        final View layout = getActivity().findViewById(R.id.fragment_home_base_layout);
        final int numRows = entries.size();
        final float density = getResources().getDisplayMetrics().density;
        // 40dp in pixels; at density 2 this is 80.
        final int minHeightPixel = (int)(density * 40);
        // Measuring exactly at the container size makes the list's measured height equal to the
        // container height.
        listView.measure(
                View.MeasureSpec.makeMeasureSpec(layout.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(layout.getMeasuredHeight(), View.MeasureSpec.EXACTLY));

        itemHeight = 0;
        if (numRows > 0) {
            // One divider per row is subtracted. For example, a height of 1000 with 4 rows and a
            // divider of 2 gives (1000 - 8) / 4 = 248.
            final int dv = numRows * listView.getDividerHeight();
            itemHeight = (listView.getMeasuredHeight() - dv) / numRows;
        }
        // Zero rows or a short container fall back to the minimum.
        if (itemHeight < minHeightPixel) {
            itemHeight = minHeightPixel;
        }

        // Items are added only after itemHeight is set, so getView sees the final value.
        for (YLHomeJSON.Entry entry : entries) {
            adapter.add(entry);
        }
        adapter.notifyDataSetChanged();
    }
}
