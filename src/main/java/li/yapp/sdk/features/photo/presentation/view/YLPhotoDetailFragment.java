/*
 * Loads a photo feed from the tab link and lays its entries out in rows of three thumbnails in a
 * ListView. reloadData sets the square or rectangle style from the feed's categories before
 * handing the entries to the adapter, so the rows drawn next use that style. Tapping a thumbnail
 * redirects with the whole entry list as JSON and the tapped flat index. These use the same
 * "list_items" and "index" keys that the asset fragment reads.
 */
package li.yapp.sdk.features.photo.presentation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.functions.Consumer;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.core.presentation.view.YLGsonFeedAdapter;
import li.yapp.sdk.features.photo.data.api.YLPhotoDetailJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.view.YLCustomView;

public class YLPhotoDetailFragment extends YLBaseFragment {
    public static final int defaultIndex = 0;

    public ListView listView;
    public MyAdapter adapter;
    public boolean squareStyle;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, parent, false);
        YLCustomView.customFragmentView(this, view);

        adapter = new MyAdapter(this);

        listView = view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void reloadData () {
        setRequestObservable(new RequestObservable<YLPhotoDetailJSON>(tabbarLink._href, YLPhotoDetailJSON.class,
                new Consumer<YLPhotoDetailJSON>() {
                    @Override
                    public void accept(YLPhotoDetailJSON json) throws Exception {

                        // The style category is found by the last "/" segment of its scheme, and
                        // its term is parsed as an int. An odd value means rectangle and an even
                        // value means square; for example, "3" gives false and "2" gives true. If
                        // several categories match, the last one wins; if none match, squareStyle
                        // keeps its previous value.
                        for (YLCategory category : json.feed.category) {
                            String [] s = category._scheme.split("\\/");
                            if (s[s.length-1].equals("style")) {
                                int ii = Integer.parseInt(category._term);
                                squareStyle = true;
                                if ((ii&1) > 0) {
                                    squareStyle = false;
                                }
                            }
                        }


                        adapter.setListItems(json.feed.entry);
                        adapter.notifyDataSetChanged();

                        FragmentActivity activity = YLPhotoDetailFragment.this.getActivity();
                        if (activity != null) {
                            String title = json.feed.title;
                            String url = json.feed.id;
                            YLAnalytics.sendScreenTrackingForPhotoMaster(activity, title, url);
                        }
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

    public class MyAdapter extends YLGsonFeedAdapter<YLPhotoDetailJSON.Entry> {

        public YLBaseFragment fragment;

        public MyAdapter (YLBaseFragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }


        @Override
        public int getCount () {
            int remainder = getListItems().size() % 3;
            if (remainder == 0) {
                return (int) (getListItems().size() / 3);
            } else {
                double result = Math.floor(getListItems().size() / 3) + 1;
                return (int) result;
            }
        }

        @Override
        public View getView (int position, View convertView, ViewGroup parent) {

            int margin = (int) (YLPhotoDetailFragment.this.getActivity().getResources().getDimension(R.dimen.photo_collection_margin));

            ImageView[] views = new ImageView[3];
            View rootView = null;
            if (null == convertView) {
                rootView = inflater.inflate(R.layout.cell_photo_collection, parent, false);
                rootView.setPadding(margin, margin, margin, getCount() - 1 == position ? margin : 0);

                views[0] = rootView.findViewById(R.id.photo_0);
                views[1] = rootView.findViewById(R.id.photo_1);
                views[2] = rootView.findViewById(R.id.photo_2);

                YLCustomView.customCollectionView(YLPhotoDetailFragment.this.getActivity(), views);
            } else {
                rootView = convertView;
                rootView.setPadding(margin, margin, margin, getCount() - 1 == position ? margin : 0);
                views[0] = rootView.findViewById(R.id.photo_0);
                views[1] = rootView.findViewById(R.id.photo_1);
                views[2] = rootView.findViewById(R.id.photo_2);
            }

            // Each cell is cleared and hidden first, so a recycled row shows no old image. A null
            // entry past the end of the list leaves its cell hidden; for example, row 2 of 7
            // entries shows only entry 6.
            for (int i = 0; i < 3; i++) {
                ImageView view = views[i];
                view.setImageDrawable(null);
                view.setVisibility(View.INVISIBLE);

                YLPhotoDetailJSON.Entry entry = (YLPhotoDetailJSON.Entry) getItem((position * 3) + i);
                if (null != entry) {
                    view.setVisibility(View.VISIBLE);

                    YLGlideSupport.Companion.with(activity).loadChoosedRectangleSquare(entry.content._src, view, entry.getContentImageSize(activity), true, squareStyle);

                    {
                        // ii copies the loop index because the anonymous listener can only capture
                        // effectively final locals.
                        final int ii = i; // capture
                        view.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick (android.view.View v) {

                                // The flat index is passed as a string; for example, row 1, cell 2
                                // gives "5". This matches how reloadData in the asset fragment
                                // parses it.
                                YLRedirectConfig.from(fragment).entry(entry)
                                        .putBundle("list_items", YLGsonUtil.gson().toJson(getListItems()))
                                        .putBundle("index", Integer.toString((position * 3) + ii))
                                        .redirect();

                            }
                        });
                    }
                }

            }

            return rootView;
        }
    }
}
