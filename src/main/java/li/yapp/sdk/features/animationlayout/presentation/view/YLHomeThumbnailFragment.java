/*
 * Shows a home feed either as a grid of image thumbnails or as a list of icon-and-title rows,
 * chosen from settings carried inside the feed itself. onCreateView decodes the feed JSON from the
 * fragment arguments, reads layout settings from the feed's categories, and installs one of two
 * inner adapters on the ListView. onResume then hands the feed's entries to that adapter and, once
 * per fragment instance, fades a hint image in and out. Both adapters are inner classes and read
 * the outer fields columnCount, margin, aspectRatio and buttonClickListener, so those fields must
 * be set before the list first draws. When the parent fragment supplies a container view, the
 * inflated layout is placed into that container and the container is returned.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.R;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.features.animationlayout.data.api.YLHomeJSON;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.model.gson.YLEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLImageUtil;
import li.yapp.sdk.view.YLCustomView;

public class YLHomeThumbnailFragment extends YLBaseFragment {
    public MyBaseAdapter adapter;
    public ListView listView;

    public ImageView infoImage;
    public String infoImageUrl;

    public ViewGroup parentView;

    /**
     * Bit flags from the "!/home?style" category; grid mode is used when the bit with value 2 is
     * set, so 3 gives the grid and 1 gives the list.
     */
    public int style;

    /**
     * Spacing between thumbnails before density scaling; getView multiplies it by the display
     * density to get pixels.
     */
    public int margin;

    /**
     * Thumbnails per grid row; ThumbnailAdapter.getCount divides by it, so it must be nonzero
     * whenever the grid adapter is used.
     */
    public int columnCount;

    /**
     * Zero means each row's height follows the image sizes; any other value fixes every cell's
     * height at the column width times this ratio.
     */
    public float aspectRatio;

    /**
     * Set when the hint fade sequence is scheduled, so later resumes of the same instance skip it.
     */
    public boolean animationStarted = false;

    public OnThumbnailButtonClickListener buttonClickListener;

    public YLHomeJSON.Feed feed;

    public YLHomeThumbnailFragment(){
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_home_flip_thumbnail, container, false);
        YLCustomView.customFragmentView(this, parent);

        // Both parent-fragment roles are optional; without a container view the inflated layout is
        // returned directly, and without a click listener thumbnails get no click handler.
        if(getParentFragment() instanceof ParentViewGetter) {
            parentView = ((ParentViewGetter)getParentFragment()).getParentView();
        }
        if(getParentFragment() instanceof OnThumbnailButtonClickListener){
            buttonClickListener = (OnThumbnailButtonClickListener) getParentFragment();
        }

        final Bundle args = getArguments();
        if(args != null){
            feed = li.yapp.sdk.util.YLGsonUtil.gson().fromJson(args.getString("feed"), YLHomeJSON.Feed.class);

            // Each category acts as a key/value setting: the fragment of its scheme URI picks the
            // setting and its term is the value. A later category with the same key overwrites an
            // earlier one, and a term that is not a number makes parseInt or parseFloat throw.
            if(feed.category != null){
                for(YLCategory category: feed.category){
                    String term = category._term;
                    Uri scheme = Uri.parse(category._scheme);
                    String schemeFragment = scheme.getFragment();
                    // Categories whose scheme has no "#" fragment carry no setting and are
                    // skipped.
                    if(schemeFragment == null){
                        continue;
                    }
                    if(schemeFragment.equals("!/instruction?pinch-open")){
                        infoImageUrl = term;
                    }
                    if(schemeFragment.equals("!/home?style")){
                        style = Integer.parseInt(term);
                    }
                    if(schemeFragment.equals("!/appearance?margin")){
                        margin = Integer.parseInt(term);
                    }
                    if(schemeFragment.equals("!/appearance?number-of-columns")){
                        columnCount = Integer.parseInt(term);
                    }
                    if(schemeFragment.equals("!/appearance?aspect-ratio")){
                        aspectRatio = Float.parseFloat(term);
                    }
                }
            }
        }

        infoImage = parent.findViewById(R.id.infoImageView);
        infoImage.setVisibility(View.GONE);

        listView = parent.findViewById(R.id.list);
        // Only the grid removes the ListView dividers, because spacing there comes from padding
        // worked out from margin.
        if((style & 2) > 0){
            adapter = new ThumbnailAdapter(getActivity());
            listView.setAdapter((ThumbnailAdapter)adapter);
            listView.setDividerHeight(0);
        }else{
            adapter = new ListAdapter(this);
            listView.setAdapter((ListAdapter)adapter);
        }

        // The hint image stays hidden unless there is both a container view and a hint URL.
        infoImage.setVisibility(View.GONE);
        if(parentView != null){
            if(infoImageUrl != null){
                YLImageUtil.setImageWithUri(getActivity(), infoImage, infoImageUrl);
                infoImage.setVisibility(View.VISIBLE);
            }

            // The inflated layout is appended to the parent's container, which is then returned as
            // this fragment's view.
            ViewGroup view = this.parentView;
            view.addView(parent);
            return view;
        }

        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        YLCommonFeed commonFeed = feed;
        if (commonFeed != null) {
            List<YLEntry> commonEntries = commonFeed.entry;
            if (commonEntries != null) {
                // The feed's entry list is reinterpreted as the home entry type rather than
                // copied, so the adapter holds the feed's own list object.
                List<YLHomeJSON.Entry> entries = (List<YLHomeJSON.Entry>) (List<?>) commonEntries;
                adapter.setEntries(entries);
                adapter.notifyDataSetChanged();
            }
        }

        // Timing of the hint: it becomes visible 1.0 s after resume, fading in over 300 ms. Its
        // fade-out starts 1.5 s later, at 2.5 s, and it is set to GONE when that 300 ms fade ends,
        // at about 2.8 s.
        infoImage.setVisibility(View.GONE);
        if(!animationStarted){
            // 1秒後に表示
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    infoImage.setVisibility(View.VISIBLE);
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(300);
                    infoImage.startAnimation(alphaAnimation);

                    // 1.5秒後に消える
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final AlphaAnimation effect = new AlphaAnimation(1f, 0f);
                            effect.setDuration(300);
                            effect.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    infoImage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            infoImage.startAnimation(effect);
                        }
                    }, 1500);
                }
            }, 1000);
            // The flag is set as soon as the callbacks are posted, not when they run, so a quick
            // pause and resume does not queue a second sequence.
            animationStarted = true;
        }
    }

    /**
     * Gives the parent fragment a way to supply the container that this fragment's layout is added
     * into.
     */
    public interface ParentViewGetter {
        ViewGroup getParentView();
    }

    /**
     * Receives the flat entry index of a tapped thumbnail, not the row position.
     */
    public interface OnThumbnailButtonClickListener{
        void onThumbnailButtonClick(View view, int index);
    }

    /**
     * Common base so onResume can pass entries to either adapter without knowing which one was
     * chosen.
     */
    public abstract class MyBaseAdapter extends BaseAdapter {
        public abstract void setEntries(List<YLHomeJSON.Entry> entries);
    }

    /**
     * Each list row packs columnCount entries side by side; row position p shows entries
     * p*columnCount through p*columnCount+columnCount-1.
     */
    public class ThumbnailAdapter extends MyBaseAdapter {

        public Context context;
        public List<YLHomeJSON.Entry> entries;
        public LayoutInflater inflater;

		public ThumbnailAdapter(Context context) {
			super();
			this.context = context;
            this.entries = new ArrayList<YLHomeJSON.Entry>();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

        @Override
        public void setEntries(List<YLHomeJSON.Entry> entries) {
            // Keeps a reference to the given list rather than a copy; callers must follow with
            // notifyDataSetChanged.
            this.entries = entries;
        }

        @Override
        public YLHomeJSON.Entry getItem(int position) {
            // Returns null past the end, which getView relies on to leave the unused cells of the
            // last row blank.
            if(entries.size() > position){
                return entries.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout view = (LinearLayout) convertView;
            final LinearLayout [] images = new LinearLayout[columnCount];

            // A new row gets one button layout per column, center-crop when a fixed aspect ratio
            // is set. A recycled row's existing children are reused by index, which assumes
            // columnCount has not changed since the row was built.
            if(view == null) {
                view = (LinearLayout) inflater.inflate(R.layout.cell_home_flip_thumbnail, parent, false);
                for (int index = 0; index < columnCount; index ++) {
                    if(aspectRatio == 0f) {
                        images[index] = (LinearLayout) inflater.inflate(R.layout.image_button_home_thumbnail, view, false);
                    }else{
                        images[index] = (LinearLayout) inflater.inflate(R.layout.image_button_home_thumbnail_centercrop, view, false);
                    }
                    view.addView(images[index], index);
                }
            }else{
                for(int i = 0; i < columnCount; i++) {
                    images[i] = (LinearLayout) view.getChildAt(i);
                }
            }

            // The row takes half the margin as left and right padding, and each filled button
            // takes half on every side. The outer edge and the gap between two buttons therefore
            // both come to one full margin.
            final int thumbnailMargin = (int)(margin * YLApplication.getDensity(getActivity()));
            view.setPadding(thumbnailMargin / 2, 0, thumbnailMargin / 2, 0);
            final ViewGroup.LayoutParams originalParams = view.getLayoutParams();
            if(aspectRatio != 0f){
                // Fixed-ratio height, for example: display width 1080, margin 20 px, 3 columns and
                // ratio 1.5 give (1060 / 3) * 1.5 = 530 px. The row's own layout params are
                // changed in place.
                originalParams.height = (int) (((YLApplication.getDisplayWidth(getActivity()) - thumbnailMargin) / (float)columnCount) * aspectRatio);
            }

            for (int index = 0; index < columnCount; index ++) {
                LinearLayout button = images[index];
                ImageView imageView = button.findViewById(R.id.image);
                // A recycled cell could still show an earlier entry's image, so each cell is
                // cleared and hidden first and shown again only if it has an entry.
                imageView.setImageResource(0);
                imageView.setVisibility(View.INVISIBLE);

                // Flat entry index, for example column 1 of row 2 with 3 columns is 3 * 2 + 1 = 7;
                // it is used for the lookup and passed to the click listener.
                final int clickIndex = columnCount * position + index;
                YLHomeJSON.Entry entry = getItem(clickIndex);
                if(entry != null){
                    if(aspectRatio == 0f){
                        // Without a fixed ratio, the image size is read from its URL and the row
                        // grows to the tallest image in it. For example, with width 1080, no
                        // margin and 2 columns, a 400x600 image needs 540 * 600 / 400 = 810 px.
                        // Rows are never made shorter here.
                        final YLImageUtil.Size count = YLImageUtil.parseImageUrlToSize(context, entry.content._src);

                        if(count != null && count.getWidth() != 0){
                            float imageViewHeight = (((YLApplication.getDisplayWidth(getActivity()) - thumbnailMargin) / (float)columnCount) * (float)count.getHeight()) / (float)count.getWidth();
                            if(originalParams.height < imageViewHeight) {
                                originalParams.height = (int) imageViewHeight;
                            }
                        }else{
                            // When the URL yields no usable size, the row falls back to wrapping
                            // its content.
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            view.setLayoutParams(params);
                        }
                    }

                    imageView.setVisibility(View.VISIBLE);

                    if(thumbnailMargin != 0) {
                        button.setPadding(thumbnailMargin / 2, thumbnailMargin / 2, thumbnailMargin / 2, thumbnailMargin / 2);
                    }
                    final LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    if(aspectRatio == 0f){
                        imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // An empty bitmap with the image's dimensions gives the ImageView the right
                    // proportions before Glide delivers the real image.
                    final YLImageUtil.Size imageSize = entry.getContentImageSize(context);
                    if(imageSize != null) {
                        imageView.setImageDrawable(null);
                        imageView.setImageBitmap(Bitmap.createBitmap(imageSize.getWidth(), imageSize.getHeight(), Bitmap.Config.ALPHA_8));
                    }

                    // Both callbacks return false, so Glide still puts the result into the
                    // ImageView. Once a free-ratio image is ready, the row height goes back to
                    // wrap content so it fits the real bitmap.
                    RequestListener listener = new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            final Drawable drawable = (Drawable)resource;

                            if(aspectRatio == 0f) {
                                originalParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            return false;
                        }
                    };

                    // Free-ratio cells fit the whole image without transformation, while
                    // fixed-ratio cells are center-cropped to fill their computed height.
                    RequestOptions requestOptions;
                    if(aspectRatio == 0f) {
                        requestOptions = new RequestOptions().fitCenter().dontTransform().dontAnimate();
                    }else{
                        requestOptions = new RequestOptions().centerCrop().dontAnimate();
                    }

                    YLGlideSupport.Companion.with(getActivity())
                            .load(entry.content._src, imageView, listener, requestOptions, true);

                    // The click handler is attached only when the parent fragment implements the
                    // listener, and it captures this cell's flat index.
                    if(buttonClickListener != null) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                buttonClickListener.onThumbnailButtonClick(view, clickIndex);
                            }
                        });
                    }
                }
            }

            return view;
        }

        @Override
        public int getCount() {
            // Row count is the ceiling of entries per column count: 7 entries in 3 columns give 7
            // % 3 = 1, so 2 + 1 = 3 rows, and 0 entries give 0 rows.
            final int entrySize = entries.size();
            int total = Integer.MIN_VALUE;
            if(entrySize%columnCount == 0){
                total = entrySize / columnCount;
            }else{
                total = (int)(Math.floor(entrySize/columnCount) + 1);
            }

			return total;
		}
	}

    public class ListAdapter extends MyBaseAdapter {

        public YLBaseFragment fragment;
        public LayoutInflater inflater;
        public List<YLHomeJSON.Entry> entries;

        /**
         * Needs the fragment to be attached, because the inflater is taken from its activity.
         */
        public ListAdapter( YLBaseFragment fragment ) {
            super();
            this.fragment = fragment;
            Activity activity = fragment.getActivity();
            this.entries = new ArrayList<YLHomeJSON.Entry>();
            this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void setEntries(List<YLHomeJSON.Entry> entries) {
            this.entries = entries;
        }

        @Override
        public YLHomeJSON.Entry getItem(int index) {
            if(entries.size() > index){
                return entries.get(index);
            }
            return null;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {
            final Activity activity = fragment.getActivity();

            if(view == null) {
                view = inflater.inflate(R.layout.cell_home_flip_list, parent, false);
            }

            final ImageView icon = view.findViewById(R.id.icon);
            final TextView text = view.findViewById(R.id.text);

            final YLHomeJSON.Entry entry = getItem(index);
            // The icon is loaded fit-center using the entry's image URL and the size it declares.
            YLGlideSupport.Companion.with(fragment)
                    .fitCenter(entry.getContentImageUrl(), icon, entry.getContentImageSize(activity), true);

            text.setText(entry.title);

            YLCustomView.customListViewCell(activity, view);
            YLCustomView.customListViewCellText(activity, text);

            List<YLLink> linkList = entry.link;
            // A recycled row could keep an older entry's handler, so the handler is always cleared
            // first. A new one is set only when the entry's first link has a non-empty href. The
            // redirect is built from the whole entry, not from that href.
            view.setOnClickListener(null);
            if(linkList != null && !linkList.isEmpty()){
                final String href = entry.link.get(0)._href;
                if(href != null && !href.isEmpty()){
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YLRedirectConfig.from(fragment).entry(entry).redirect();
                        }
                    });
                }
            }
            return view;
        }

    }

}
