/*
 * Applies theme values from the application's string config to views: background and toolbar
 * colors, list dividers, cell text colors, margins and tinted icons. Most methods read a key
 * through YLApplication.getConfig, do nothing when the value is null or empty, and otherwise parse
 * it with Color.parseColor or Integer.parseInt and set it on the given view. Icon helpers decode
 * bitmaps from resources scaled to the screen density, or load them asynchronously through
 * YLGlideSupport, and then tint them with a SRC_ATOP color filter. Tab icons become a
 * StateListDrawable with a selected and an enabled image. No state is kept between calls;
 * everything comes from the passed activity, views and config.
 */
package li.yapp.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import li.yapp.sdk.R;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.model.YLRouteitem;
import li.yapp.sdk.model.gson.YLContent;
import li.yapp.sdk.support.YLGlideSupport;
import li.yapp.sdk.util.YLStringUtil;

/**
 * Holds only static helpers and no fields, so calls can come in any order and don't affect each
 * other.
 */
public class YLCustomView {
    /**
     * The activity's application must be a YLApplication, or the cast throws ClassCastException.
     * The steps are background color, then background image, then toolbar tint.
     */
    public static void customActivityView(Activity activity) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexBG = application.getConfig("tableview-background-color");
        // The empty branch means no color is configured, so the views keep their layout colors. A
        // value that Color.parseColor cannot read throws IllegalArgumentException.
        if (hexBG == null || hexBG.equals("")) {

        } else {
            int color = Color.parseColor(hexBG);
            View backgroundColorView = activity.findViewById(R.id.custom_background_view);
            if (backgroundColorView!=null) backgroundColorView.setBackgroundColor(color);
        }

        // The image view is optional and skipped when the layout lacks it. GONE, rather than
        // INVISIBLE, also removes it from layout when no URL is set.
        ImageView imageView = activity.findViewById(R.id.custom_background_image_view);
        if(imageView!=null) {
            String imageUrl = application.getConfig("tableview-background");
            if(imageUrl != null && !imageUrl.equals("")) {
                imageView.setVisibility(View.VISIBLE);
                YLGlideSupport.Companion.with(activity).load(imageUrl, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        // A null toolbar passes the cast and returns early inside applyToolbarTintColor. A toolbar
        // that is not a LinearLayout throws ClassCastException.
        applyToolbarTintColor((LinearLayout) activity.findViewById(R.id.toolbar), application);
    }

    public static void applyToolbarTintColor(LinearLayout toolbarContainer, YLApplication application) {
        if(toolbarContainer==null) return;
        String colorString = application.getConfig("toolbar-tint-color");
        if (colorString != null && !colorString.equals("")) {
            int color = Color.parseColor(colorString);
            // A configured color with zero alpha is made opaque: "#00336699" parses to alpha 0 and
            // becomes 0xFF336699. A "#RRGGBB" value already parses with alpha 255 and is
            // unchanged.
            if(Color.alpha(color)==0) {
                color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
            }
            toolbarContainer.setBackgroundColor(color);
        }
    }

    /**
     * Fills the whole background of the view with the border color, not just an outline.
     */
    public static void customBackgroundBorder(Activity activity, View view) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexBorderColor = application.getConfig("tableviewcell-border-color");
        if (hexBorderColor != null && !hexBorderColor.equals("")) {
            view.setBackgroundColor(Color.parseColor(hexBorderColor));
        }
    }

    /**
     * The fragment must be attached, since getActivity() returning null would throw
     * NullPointerException here. A non-YLApplication application makes the method do nothing.
     */
    public static void customFragmentView(Fragment fragment, View view) {
        Application application = fragment.getActivity().getApplication();
        if (application instanceof YLApplication) {
            // list
            View listView = view.findViewById(R.id.list);
            customListView((YLApplication)application, listView);

            applyToolbarTintColor((LinearLayout) view.findViewById(R.id.toolbar), (YLApplication)application);
        }
    }

    /**
     * Only ListView and RecyclerView get a divider; any other view type, or a null view, is left
     * untouched.
     */
    public static void customListView(YLApplication application, View listView) {
        if(listView!=null) {
            String hexBorderColor = application.getConfig("tableviewcell-border-color");
            if (hexBorderColor != null && !hexBorderColor.equals("")) {
                if(listView instanceof ListView) {
                    ListView view = (ListView)listView;
                    view.setDivider(new ColorDrawable(Color.parseColor(hexBorderColor)));
                    // The height is in pixels, so the divider is one physical pixel thick on every
                    // density.
                    view.setDividerHeight(1);
                } else if(listView instanceof RecyclerView) {
                    RecyclerView view = (RecyclerView)listView;
                    ColorDrawable divider = new ColorDrawable(Color.parseColor(hexBorderColor));
                    // Each call adds one more decoration and its offsets instead of replacing one,
                    // so call it once per RecyclerView.
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(application, DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(divider);
                    view.addItemDecoration(dividerItemDecoration);
                }
            }
        }
    }

    /**
     * Same background-color rule as the activity version, applied straight to the given view.
     */
    public static void customItemInfoView(Activity activity, View view) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexBG = application.getConfig("tableview-background-color");
        if (hexBG == null || hexBG.equals("")) {

        } else {
            int color = Color.parseColor(hexBG);
            view.setBackgroundColor(color);
        }
    }

    /**
     * Decodes the resource as if it were 160 dpi and scales it to the screen density. For example,
     * on a 480 dpi screen a 24 px image decodes to 72 px.
     */
    public static void customImageWithColorOverlay(Activity activity, ImageView imageView, int drawable, int color) {
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        bitmapOption.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        bitmapOption.inTargetDensity = densityDpi;
        bitmapOption.inScaled = true;
        Bitmap original = BitmapFactory.decodeResource(activity.getResources(), drawable, bitmapOption);
        customImageWithColorOverlay(activity, imageView, original, color);
    }

    /**
     * The tint is set on the ImageView, not baked into the bitmap. SRC_ATOP colors only the opaque
     * pixels, and Color.TRANSPARENT leaves the image looking unchanged.
     */
    public static void customImageWithColorOverlay(Activity activity, ImageView imageView, Bitmap original, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        imageView.setImageBitmap(original);
    }

    /**
     * Loads asynchronously, so the view keeps its old image until the load finishes. The resource
     * is cast to Bitmap, so any other resource type throws ClassCastException.
     */
    public static void customImageWithColorOverlay(final Activity activity, final ImageView imageView, String url, final int color) {
        YLGlideSupport.Companion.with(activity).load(url, new CustomTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Bitmap original = (Bitmap) resource;
                YLCustomView.customImageWithColorOverlay(activity, imageView, original, color);
            }

            // Nothing is reset when Glide clears the load; the image view keeps whatever was last
            // set.
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }
        });
    }

    /**
     * A non-empty icon URL takes precedence. Otherwise the resource id from getIcon() is decoded
     * locally.
     */
    public static void customImageWithColorOverlay(Activity activity, ImageView imageView, YLRouteitem item, int color) {
        if(item.getIconUrl()!=null && !item.getIconUrl().equals("")) {
            customImageWithColorOverlay(activity, imageView, item.getIconUrl(), color);
        } else {
            customImageWithColorOverlay(activity, imageView, item.getIcon(), color);
        }
    }

    /**
     * Tints the icon, text and background with the cell text color, which defaults to black. The
     * text and background are set at once, and the left icon only when the load completes.
     */
    public static void customWiredButtonWithIconUrl(final Activity activity, final Button button, String iconUrl) {
        final int color = listViewCellTextColor(activity);
        YLGlideSupport.Companion.with(activity).load(iconUrl, new CustomTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Bitmap original = (Bitmap) resource;
                // Crops one pixel from the right and bottom edges, so a 48x48 icon becomes 47x47.
                Bitmap temp = Bitmap.createBitmap(original, 0, 0, original.getWidth() - 1, original.getHeight() - 1);
                Canvas canvas = new Canvas(temp);
                Paint paint = new Paint();
                PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                paint.setColorFilter(filter);
                canvas.drawBitmap(temp, 0, 0, paint);

                Drawable drawable = new BitmapDrawable(activity.getResources(), temp);
                // setCompoundDrawables uses the drawable's own bounds. Without setting them here
                // the icon would have zero size and not show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                button.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }
        });

        // This runs before the icon callback, so the button shows its colored text and background
        // while the icon is still loading.
        button.setTextColor(color);

        Resources resources = activity.getResources();
        // The wired-button background is tinted with the same color through SRC_ATOP, which keeps
        // its transparent areas clear.
        Drawable drawable = resources.getDrawable(R.drawable.shop_wired_button);
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        button.setBackgroundDrawable(drawable);
    }

    /**
     * Acts only when a detail text color is configured. Filter NONE passes Color.TRANSPARENT, so
     * the icon keeps its own colors; any other filter tints it. item.getEntry().content must be
     * non-null.
     */
    public static void customListIconColor(Activity activity, ImageView imageView, YLRouteitem item) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexTextColor = application.getConfig("tableviewcell-detailtext-color");
        if (hexTextColor == null || hexTextColor.equals("")) {
        } else {
            if(item.getEntry().content.getFilterType()== YLContent.Filter.NONE) {
                customImageWithColorOverlay(activity, imageView, item, Color.TRANSPARENT);
            } else {
                customImageWithColorOverlay(activity, imageView, item, Color.parseColor(hexTextColor));
            }

        }
    }

    /**
     * Uses the main cell text color, not the detail color used for list icons.
     */
    public static void customMusicIconColor(Activity activity, ImageView imageView, int resID) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexTextColor = application.getConfig("tableviewcell-text-color");
        if (hexTextColor == null || hexTextColor.equals("")) {
        } else {
            customImageWithColorOverlay(activity, imageView, resID, Color.parseColor(hexTextColor));
        }
    }

    /**
     * Falls back to "#007aff" for selected and "#c0c0c0" for normal when the colors are unset.
     * State order matters: a StateListDrawable picks the first matching entry, so the selected
     * entry must come before the enabled one.
     */
    public static StateListDrawable getTabIconDrawable(Activity activity, Bitmap selected, Bitmap unselected, YLContent.Filter filter) {
        YLApplication application = (YLApplication) activity.getApplication();

        StateListDrawable stateListDrawable = new StateListDrawable();

        String selectedColorString = application.getConfig("tabbar-selected-item-title-color");
        if(selectedColorString == null || selectedColorString.equals("")) {
            selectedColorString = "#007aff";
        }
        Bitmap original = selected;
        // Draws into a new ARGB_8888 bitmap of the same size, so the passed bitmap is never
        // changed. With filter NONE the copy is drawn untinted.
        Bitmap temp = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        Paint paint = new Paint();
        if(filter!= YLContent.Filter.NONE) {
            PorterDuffColorFilter filter2 = new PorterDuffColorFilter(Color.parseColor(selectedColorString), PorterDuff.Mode.SRC_ATOP);
            paint.setColorFilter(filter2);
        }
        canvas.drawBitmap(original, 0, 0, paint);

        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(activity.getResources(), temp));

        String normalColorString = application.getConfig("tabbar-title-color");
        if(normalColorString == null || normalColorString.equals("")) {
            normalColorString = "#c0c0c0";
        }
        Bitmap original2 = unselected;
        Bitmap temp2 = Bitmap.createBitmap(original2.getWidth(), original2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(temp2);
        Paint paint2 = new Paint();
        if(filter!= YLContent.Filter.NONE) {
            PorterDuffColorFilter filter2 = new PorterDuffColorFilter(Color.parseColor(normalColorString), PorterDuff.Mode.SRC_ATOP);
            paint2.setColorFilter(filter2);
        }
        canvas2.drawBitmap(original2, 0, 0, paint2);

        // Because the selected entry comes first, this one shows for enabled views that are not
        // selected. A disabled, unselected view matches neither state and shows no icon.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, new BitmapDrawable(activity.getResources(), temp2));

        return stateListDrawable;
    }

    /**
     * Returns early without a border color. A single ShapeDrawable instance, a 3 px stroked
     * rectangle, is shared as the background of every cell.
     */
    @SuppressLint("NewApi")
    public static void customCollectionView(Activity activity, View[] cellView) {
        Application application = activity.getApplication();
        if (application instanceof YLApplication) {
            String hexBorderColor = ((YLApplication) application).getConfig("tableviewcell-border-color");
            if (hexBorderColor == null || hexBorderColor.equals("")) {
                return;
            }
            ShapeDrawable strokeColorDrawable = new ShapeDrawable(new RectShape());
            strokeColorDrawable.getPaint().setColor(Color.parseColor(hexBorderColor));
            strokeColorDrawable.getPaint().setStyle(Paint.Style.STROKE);
            strokeColorDrawable.getPaint().setStrokeWidth(3f);

            for (View tmp : cellView) {
                tmp.setBackgroundDrawable(strokeColorDrawable);
            }
        }
    }

    /**
     * Builds the background states only from configured colors: the border color when selected,
     * the cell background when enabled. isOverwrittenWidth is unboxed, so null throws
     * NullPointerException.
     */
    @SuppressLint("NewApi")
    public static void customContentTab(Activity activity, Button button, int width, Boolean isOverwrittenWidth) {

        StateListDrawable stateListDrawable = new StateListDrawable();

        Application application = activity.getApplication();
        if (application instanceof YLApplication) {
            YLApplication ylApplication = (YLApplication) application;
            String hexColor = ylApplication.getConfig("tableviewcell-border-color");

            if (hexColor != null && !hexColor.equals("")) {
                ColorDrawable selectedColorDrawable = new ColorDrawable(Color.parseColor(hexColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedColorDrawable);
            }

            hexColor = ylApplication.getConfig("tableviewcell-background-color");
            if (hexColor != null && !hexColor.equals("")) {
                ColorDrawable colorDrawable1 = new ColorDrawable(Color.parseColor(hexColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, colorDrawable1);
            }

            // The background is replaced even when no state was added. The empty StateListDrawable
            // then shows nothing.
            button.setBackgroundDrawable(stateListDrawable);

            String margin = ylApplication.getConfig("tableviewcell-margin");
            if (margin != null && !margin.equals("")) {
                // The margin must be a plain decimal integer; "10px" throws NumberFormatException.
                // Example: width 360 and margin 10 give a 350 px button.
                int marginInt = Integer.parseInt(margin);
                // The button must sit in a LinearLayout, or this cast throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                if (!isOverwrittenWidth) {
                    int buttonWidth = width - marginInt;
                    layoutParams.width = buttonWidth;
                    button.setLayoutParams(layoutParams);
                }
            }

            String hexTextColor = ylApplication.getConfig("tableviewcell-detailtext-color");
            if (hexTextColor != null && !hexTextColor.equals("")) {
                int color = Color.parseColor(hexTextColor);
                button.setTextColor(color);
            }
        }
    }

    public static void customContentTabLayout(Activity activity, LinearLayout layout) {
        Application application = activity.getApplication();
        if (application instanceof YLApplication) {
            YLApplication ylApplication = (YLApplication) application;
            String margin = ylApplication.getConfig("tableviewcell-margin");
            if (margin != null && !margin.equals("")) {
                int marginInt = Integer.parseInt(margin);
                // The margin is used as pixel padding at top and bottom, and any existing left and
                // right padding is reset to 0.
                layout.setPadding(0, marginInt, 0, marginInt);
            }
        }
    }

    /**
     * Always sets a color, because listViewCellTextColor falls back to black.
     */
    public static void customListViewCellText(Activity activity, TextView textView) {
        textView.setTextColor(listViewCellTextColor(activity));
    }

    public static void customListViewCellDetailText(Activity activity, TextView textView) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexTextColor = application.getConfig("tableviewcell-detailtext-color");
        if (hexTextColor == null || hexTextColor.equals("")) {
        } else {
            int color = Color.parseColor(hexTextColor);
            textView.setTextColor(color);
        }
    }

    /**
     * Returns opaque black from "#000000" when no text color is configured, so callers always get
     * a usable color.
     */
    public static int listViewCellTextColor(Activity activity) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexTextColor = application.getConfig("tableviewcell-text-color");
        if (hexTextColor == null || hexTextColor.equals("")) {
            hexTextColor = "#000000";
        }
        return Color.parseColor(hexTextColor);
    }

    /**
     * Unlike most siblings this checks instanceof instead of casting, so a non-YLApplication
     * leaves the text view unchanged.
     */
    public static void customListViewCellAccesoryText(Activity activity, TextView textView) {
        Application application = activity.getApplication();
        if (application instanceof YLApplication) {
            YLApplication ylApplication = (YLApplication) application;
            String hexTextColor = ylApplication.getConfig("tableviewcell-accessorytext-color");
            if (hexTextColor == null || hexTextColor.equals("")) {
            } else {
                int color = Color.parseColor(hexTextColor);
                textView.setTextColor(color);
            }
        }
    }

    /**
     * Keeps any alpha in the configured background color.
     */
    public static void customListViewCell(Activity activity, View view) {
        customListViewCell(activity, view, true);
    }

    public static void customListViewCell(Activity activity, View view, boolean doesOverrideAlpha) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexBG = application.getConfig("tableviewcell-background-color");
        if (hexBG == null || hexBG.equals("")) {

        } else {
            // With doesOverrideAlpha false the first three characters are dropped and "#" is put
            // back, so "#80RRGGBB" becomes "#RRGGBB" and the color turns fully opaque. This
            // only applies to an 8-digit "#AARRGGBB" value; a shorter value is used as is.
            if(!doesOverrideAlpha && hexBG.length() == 9) hexBG = String.format("#%s", hexBG.substring(3));
            // The inner cell_container view is preferred, so any margin view outside it keeps its
            // own background. Without that view the whole cell is colored.
            View backgroundColorView = view.findViewById(R.id.cell_container);
            if(backgroundColorView == null) {
                view.setBackgroundColor(Color.parseColor(hexBG));
            } else {
                backgroundColorView.setBackgroundColor(Color.parseColor(hexBG));
            }
        }

        // The value is parsed as a decimal pixel count: "12" sets the margin view's height to 12
        // px. The margin view must sit in a LinearLayout for the cast to work.
        String hexMargin = application.getConfig("tableviewcell-margin");
        if (hexMargin == null || hexMargin.equals("")) {
        } else {
            View marginView = view.findViewById(R.id.cell_margin_view);
            if (marginView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) marginView.getLayoutParams();
                layoutParams.height = Integer.parseInt(hexMargin);
                marginView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Section headers take the border color as their full background.
     */
    public static void customListViewSection(Activity activity, View view) {
        YLApplication application = (YLApplication) activity.getApplication();
        String hexBG = application.getConfig("tableviewcell-border-color");
        if (hexBG == null || hexBG.equals("")) {

        } else {
            int color = Color.parseColor(hexBG);
            view.setBackgroundColor(color);
        }
    }

    /**
     * Uses the icon URL when it is non-empty, otherwise the resource id. The filter type decides
     * whether tinting happens.
     */
    public static void customTabIconColor(Activity activity, final ImageView imageView, YLRouteitem item) {
        if(item.getIconUrl()!=null && !item.getIconUrl().equals("")) {
            customTabIconColor(activity, imageView, item.getIconUrl(), item.getEntry().content.getFilterType());
        } else {
            customTabIconColor(activity, imageView, item.getIcon(), item.getEntry().content.getFilterType());
        }
    }

    /**
     * Uses the same density scaling as the overlay helper. The one decoded bitmap serves both
     * states, so selected and unselected differ only in tint color.
     */
    public static void customTabIconColor(final Activity activity, final ImageView imageView, int imageId, YLContent.Filter filter) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        options.inTargetDensity = densityDpi;
        options.inScaled = true;
        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), imageId, options);
        imageView.setImageDrawable(YLCustomView.getTabIconDrawable(activity, image, image, filter));
    }

    /**
     * Loads the normal icon, then the selected variant inside the first callback, so the two loads
     * run in sequence and the view updates only after both finish or the second fails.
     */
    public static void customTabIconColor(final Activity activity, final ImageView imageView, final String url, final YLContent.Filter filter) {
        YLGlideSupport.Companion.with(activity).load(url, new CustomTarget(){

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                final Bitmap bitmap = (Bitmap) resource;
                // "tab/home.png" becomes "tab/home-selected.png". A URL not ending in ".png", for
                // example one with a query string, is unchanged, so the same image loads twice and
                // both states use it.
                String selectedImageUrl = url.replaceFirst("\\.png$", "-selected.png");
                YLGlideSupport.Companion.with(activity).load(selectedImageUrl, new CustomTarget(){
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        Bitmap bitmap2 = (Bitmap) resource;
                        // The selected bitmap comes first, followed by the normal one as the
                        // unselected image.
                        imageView.setImageDrawable(YLCustomView.getTabIconDrawable(activity, bitmap2, bitmap, filter));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // no selected variant: use the normal icon for both states
                        imageView.setImageDrawable(YLCustomView.getTabIconDrawable(activity, bitmap, bitmap, filter));
                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }
        });
    }

    /**
     * Sets padding, not a drawn border. A null or empty string leaves the view untouched. The
     * helper's result is read as left, top, right and bottom, so it must hold at least four
     * values.
     */
    public static void setCSSBorder(Context context, View view, String border, float density) {
        if (border == null || border.isEmpty()) return;

        int[] insetsPx = YLStringUtil.cssPositionToAndroidPosition(border, density);

        view.setPadding(
                insetsPx[0],
                insetsPx[1],
                insetsPx[2],
                insetsPx[3]
        );
    }
}
