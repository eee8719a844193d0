/*
 * Holds a parsed feed: a Feed of Entry items, where each Entry may carry nested entries and
 * carousel settings, plus a CategoryAppearance built on demand from its category's "appearance?"
 * values. Building reads margin, padding, colors, font sizes and weights, alignments, width
 * fractions, and corner and elevation values. Wherever the category gives no value, it falls back
 * to a TextView's default color and size, and it stores the result only once. getViewType reads
 * that stored appearance, so the feed's generateEntryCategoryAppearance or the entry's
 * getCategoryAppearance must have run first. Parse failures during building surface from
 * getCategoryAppearance as YLAppearanceException.
 */
package li.yapp.sdk.model.gson.fragmented;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import li.yapp.sdk.exception.YLAppearanceException;
import li.yapp.sdk.model.gson.YLAnalyticsEvent;
import li.yapp.sdk.model.gson.YLCommonJSON;
import li.yapp.sdk.model.gson.YLContent;
import li.yapp.sdk.model.gson.YLEntry;
import li.yapp.sdk.model.gson.YLFeed;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.model.gson.YLVideo;
import li.yapp.sdk.util.YLIOSCompatibility;
import li.yapp.sdk.util.YLStringUtil;

/**
 * フラッグメントJSONクラス
 *
 */

public class YLBioJSON extends YLCommonJSON {

    /**
     * Starts as an empty Feed, so a payload with no feed key still leaves an object here.
     */
    public Feed feed = new Feed();

    public static class Feed extends YLFeed<Entry> {

        public String icon;
        public YLAnalyticsEvent analytics;
        /** The screen brightness the page asks for; absent leaves the system's. */
        public Device device;

        public static class Device {
            public int brightness;
        }

        /**
         * Only the top-level entries are visited, so the entries in each Entry's nested entry list
         * are not built here; an entry whose appearance already exists skips the work.
         */
        public void generateEntryCategoryAppearance(Context context) {
            for ( Entry entry : this.entry ) {
                entry.generateCategoryAppearance(context);
            }
        }
    }

    @Override
    public String signature() {
        // The signature is the feed's updated value as rendered by toString.
        return this.feed.updated.toString();
    }

    public static class Entry extends YLEntry {

        /**
         * color holds text for Color.parseColor and defaults to fully transparent.
         */
        public static class CarouselBackground {

            public String color = "#00000000";
            public int repeat = 0;
            public YLContent image = null;

            public int getColor() {
                // parseColor accepts "#RRGGBB", "#AARRGGBB" and some color names, and throws
                // IllegalArgumentException for any other text.
                return Color.parseColor(color);
            }
        }

        /**
         * SerializedName maps the hyphenated JSON keys onto these underscored fields, and a
         * missing key keeps the default shown.
         */
        public static class CarouselAppearance {

            public int loop = 0;
            public int paging = 0;

            @SerializedName("vertical-align")
            public int vertical_align = 0;

            @SerializedName("auto-scroll")
            public int auto_scroll = 0;

            /**
             * Defaults to 5 when the payload omits the key.
             */
            @SerializedName("auto-scroll-time-interval")
            public int auto_scroll_time_interval = 5;

            public CarouselBackground background = null;
        }

        /**
         * Holds one entry's resolved style: most sizes, fractions and alignments start at -1 and
         * most colors at 0 until generateCategoryAppearance fills them in.
         */
        public static class CategoryAppearance {

            /// 0=left, 1=center, 2=right
            public static int TEXT_ALIGN_LEFT = 0;
            /**
             * These are the numbers that text-align, detailtext-align and accessorytext-align
             * parse to; any other number falls back to start gravity.
             */
            public static int TEXT_ALIGN_CENTER = 1;
            public static int TEXT_ALIGN_RIGHT = 2;

            /**
             * margin
             */
            public int[] margin = new int[0];

            /**
             * padding
             */
            public int[] padding = new int[0];

            /**
             * border-width
             */
            public int[] border_width = new int[0];

            /**
             * border-color
             */
            public int border_color = 0;

            /**
             * text-color
             */
            public int text_color = 0;

            /**
             * text-font-size
             */
            public float text_font_size = -1;

            /**
             * text-align
             */
            public int text_align = -1;

            /**
             * detailtext-color
             */
            public int detailtext_color = 0;

            /**
             * detailtext-font-size
             */
            public float detailtext_font_size = -1;

            /**
             * detailtext-align
             */
            public int detailtext_align = -1;

            /**
             * primary-column-width-fraction
             */
            public float primary_column_width_fraction = -1;

            /**
             * width-fraction
             */
            public float width_fraction = -1;

            /**
             * background-color
             */
            public int background_color = 0;

            /**
             * accessorytext-font-size
             */
            public float accessorytext_font_size = -1;

            /**
             * accessorytext-align
             */
            public int accessorytext_align = -1;

            /**
             * accessorytext-color
             */
            public int accessorytext_color = 0;

            /**
             * text-font-weight
             */
            public int text_font_style = Typeface.NORMAL;

            /**
             * detailtext-font-weight
             */
            public int detailtext_font_style = Typeface.NORMAL;

            /**
             * cell-corner-radius
             */
            public int cell_corner_radius = 0;

            /**
             * cell-elevation
             */
            public int cell_elevation = 0;

            /**
             * image-corner-radius
             */
            public int image_corner_radius = 0;

            /**
             * text gravity
             */
            public int text_gravity = -1;

            /**
             * detailtext gravity
             */
            public int detailtext_gravity = -1;

            /**
             * accessorytext gravity
             */
            public int accessoryext_gravity = -1;

            /**
             * background-repeat
             */
            public int background_repeat = 1;
        }

        /**
         * Codes returned by getViewType.
         */
        public static final int IMAGE_TYPE_ELSE = 0;
        public static final int IMAGE_TYPE_IMAGE_ONLY = 1;
        public static final int IMAGE_TYPE_TEXT_ONLY = 2;
        public static final int IMAGE_TYPE_COUNTDOWN = 3;

        public String published = "";
        public YLVideo video = new YLVideo();

        @SerializedName("expiration-date")
        public String expiration_date = "";

        @SerializedName("summary-used")
        public String summary_used = "";

        /**
         * Nested entries, which generateEntryCategoryAppearance does not reach.
         */
        public List<Entry> entry = new ArrayList<>();
        public CarouselAppearance appearance = new CarouselAppearance();
        /**
         * Gson ignores transient fields, so these hold runtime state only, such as the carousel's
         * scroll position and offset.
         */
        public transient Boolean isCarouselAutoScroll = null;
        public transient int carouselScrollPosition = 0;
        public transient int carouselScrollOffset = 0;

        /// 検索文字列
        public transient String searchText = "";

        public String placeholder = "";

        /**
         * Stays null until generateCategoryAppearance runs, and getViewType reads it without a
         * null test.
         */
        public transient CategoryAppearance categoryAppearance = null;

        /**
         * Countdown cells are checked first. Image-only needs an image or video, a primary column
         * fraction of exactly 1, no text, no image link and no search bar. Text-only needs text,
         * no image, video or image link, a fraction of 1 and no search bar, and everything else is
         * ELSE. Example: a text entry with no media is TEXT_ONLY at fraction 1 but ELSE at 0.5.
         */
        public int getViewType() {
            getContentImageUrl();
            float pcwf = categoryAppearance.primary_column_width_fraction;
            if (isCountDown()) {
                return IMAGE_TYPE_COUNTDOWN;
            } else if (!hasImage() && !hasVideo() || pcwf != 1 || hasText() || hasImageLink() || isSearchBar()) {
                if (hasText() && !hasImage() && !hasVideo() && !hasImageLink() && pcwf == 1 && !isSearchBar()) {
                    return IMAGE_TYPE_TEXT_ONLY;
                }
                return IMAGE_TYPE_ELSE;
            } else {
                return IMAGE_TYPE_IMAGE_ONLY;
            }
        }

        public boolean hasImage() {
            String href = getContentImageUrl();
            // A null or empty URL means there is no image.
            return href != null && !href.isEmpty();
        }

        public boolean hasImageLink() {
            YLLink link = findImageLink();
            return link != null && link._href != null && !link._href.isEmpty();
        }

        @Override
        public boolean hasText() {
            // A non-empty published string alone is enough to count as text.
            return super.hasText() || this.published != null && !this.published.isEmpty();
        }

        public boolean hasVideo() {
            return this.video != null && this.video._src != null && !this.video._src.isEmpty();
        }

        public boolean isValid() {
            // An entry with none of text, image link, image or video is invalid.
            return hasText() || hasImageLink() || hasImage() || hasVideo();
        }

        public boolean isCountDown() {
            // This is an exact, case-sensitive match on cell_type, and isSearchBar tests
            // "searchbar" the same way.
            return this.cell_type.equals("countdown");
        }

        public boolean isSearchBar() {
            return this.cell_type.equals("searchbar");
        }

        private void generateCategoryAppearance(Context context) {
            // Returns at once when the appearance is already built, so each entry is built at most
            // once.
            if ( this.categoryAppearance != null ) {
                return;
            }

            CategoryAppearance categoryAppearance;
            // widthRatio scales margin and padding, while border-width passes 1.0 and so stays
            // unscaled.
            final float widthRatio = YLIOSCompatibility.widthRatio(context);
            // A throwaway TextView supplies the theme's default text color and text size, which
            // are used wherever the category gives no value.
            final TextView temporaryTextView = new TextView(context);
            final int defaultTextColor = temporaryTextView.getTextColors().getDefaultColor();
            // getTextSize returns pixels, whereas a parsed font size is the raw number taken from
            // the category.
            final float defaultTextSize = temporaryTextView.getTextSize();
            categoryAppearance = new CategoryAppearance();

            // Each lookup asks the category for "appearance?" plus the key, and
            // hasCategoryAppearance treats an empty value as missing.
            if (category.hasCategoryAppearance(context,"margin")) {
                categoryAppearance.margin = YLStringUtil.cssPositionToAndroidPosition(category.getCategoryAppearance(context,"margin"), widthRatio);
            }

            if (category.hasCategoryAppearance(context,"padding")) {
                categoryAppearance.padding = YLStringUtil.cssPositionToAndroidPosition(category.getCategoryAppearance(context,"padding"), widthRatio);
            }

            if (category.hasCategoryAppearance(context,"border-width")) {
                categoryAppearance.border_width = YLStringUtil.cssPositionToAndroidPosition(category.getCategoryAppearance(context,"border-width"), 1.0f);
            }

            if (category.hasCategoryAppearance(context,"border-color")) {
                // Without border-color the field keeps 0, which is a fully transparent color int.
                categoryAppearance.border_color = Color.parseColor(category.getCategoryAppearance(context,"border-color"));
            }

            if (category.hasCategoryAppearance(context,"text-color")) {
                categoryAppearance.text_color = Color.parseColor(category.getCategoryAppearance(context,"text-color"));
            } else {
                categoryAppearance.text_color = defaultTextColor;
            }

            if (category.hasCategoryAppearance(context,"text-font-size")) {
                // text-font-size, like the detailtext and accessorytext sizes, goes through
                // Float.parseFloat, so "12.5" works for all three.
                categoryAppearance.text_font_size = Float.parseFloat(category.getCategoryAppearance(context,"text-font-size"));
            } else {
                categoryAppearance.text_font_size = defaultTextSize;
            }

            if (category.hasCategoryAppearance(context,"text-font-weight")) {
                // Only the exact text "bold" gives bold; "Bold" or "700" falls back to normal.
                if("bold".equals(category.getCategoryAppearance(context,"text-font-weight"))) {
                    categoryAppearance.text_font_style = Typeface.BOLD;
                } else {
                    categoryAppearance.text_font_style = Typeface.NORMAL;
                }
            } else {
                categoryAppearance.text_font_style = Typeface.NORMAL;
            }

            if (category.hasCategoryAppearance(context,"text-align")) {
                // Example: parseInt maps "1" to center gravity, while "5" keeps text_align at 5
                // but uses start gravity; text that is not an integer throws
                // NumberFormatException.
                categoryAppearance.text_align = Integer.parseInt(category.getCategoryAppearance(context,"text-align"));
                if (categoryAppearance.text_align == CategoryAppearance.TEXT_ALIGN_LEFT) {
                    categoryAppearance.text_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                } else if (categoryAppearance.text_align == CategoryAppearance.TEXT_ALIGN_CENTER) {
                    categoryAppearance.text_gravity = Gravity.CENTER;
                } else if (categoryAppearance.text_align == CategoryAppearance.TEXT_ALIGN_RIGHT) {
                    categoryAppearance.text_gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    categoryAppearance.text_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                }
            } else {
                categoryAppearance.text_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            }

            if (category.hasCategoryAppearance(context,"detailtext-color")) {
                categoryAppearance.detailtext_color = Color.parseColor(category.getCategoryAppearance(context,"detailtext-color"));
            } else {
                categoryAppearance.detailtext_color = defaultTextColor;
            }

            if (category.hasCategoryAppearance(context,"detailtext-font-size")) {
                categoryAppearance.detailtext_font_size = Float.parseFloat(category.getCategoryAppearance(context,"detailtext-font-size"));
            } else {
                categoryAppearance.detailtext_font_size = defaultTextSize;
            }

            if (category.hasCategoryAppearance(context,"detailtext-font-weight")) {
                if("bold".equals(category.getCategoryAppearance(context,"detailtext-font-weight"))) {
                    categoryAppearance.detailtext_font_style = Typeface.BOLD;
                } else {
                    categoryAppearance.detailtext_font_style = Typeface.NORMAL;
                }
            } else {
                categoryAppearance.detailtext_font_style = Typeface.NORMAL;
            }

            if (category.hasCategoryAppearance(context,"detailtext-align")) {
                // Uses the same 0-to-2 mapping as text-align, applied to detailtext_gravity.
                categoryAppearance.detailtext_align = Integer.parseInt(category.getCategoryAppearance(context,"detailtext-align"));
                if (categoryAppearance.detailtext_align == CategoryAppearance.TEXT_ALIGN_LEFT) {
                    categoryAppearance.detailtext_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                } else if (categoryAppearance.detailtext_align == CategoryAppearance.TEXT_ALIGN_CENTER) {
                    categoryAppearance.detailtext_gravity = Gravity.CENTER;
                } else if (categoryAppearance.detailtext_align == CategoryAppearance.TEXT_ALIGN_RIGHT) {
                    categoryAppearance.detailtext_gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    categoryAppearance.detailtext_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                }
            } else {
                categoryAppearance.detailtext_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            }

            if (category.hasCategoryAppearance(context,"primary-column-width-fraction")) {
                categoryAppearance.primary_column_width_fraction = Float.parseFloat(category.getCategoryAppearance(context,"primary-column-width-fraction"));
            } else {
                // Defaults to 1; getViewType treats any other value as ruling out both the
                // image-only and text-only types.
                categoryAppearance.primary_column_width_fraction = 1;
            }

            if (category.hasCategoryAppearance(context,"width-fraction")) {
                categoryAppearance.width_fraction = Float.parseFloat(category.getCategoryAppearance(context,"width-fraction"));
            } else {
                categoryAppearance.width_fraction = 1;
            }

            if (category.hasCategoryAppearance(context,"background-color")) {
                categoryAppearance.background_color = Color.parseColor(category.getCategoryAppearance(context,"background-color"));
            } else {
                // A value of 0 leaves the background transparent.
                categoryAppearance.background_color = 0;
            }

            if (category.hasCategoryAppearance(context,"accessorytext-color")) {
                categoryAppearance.accessorytext_color = Color.parseColor(category.getCategoryAppearance(context,"accessorytext-color"));
            } else {
                categoryAppearance.accessorytext_color = defaultTextColor;
            }

            if (category.hasCategoryAppearance(context,"accessorytext-font-size")) {
                categoryAppearance.accessorytext_font_size = Float.parseFloat(category.getCategoryAppearance(context,"accessorytext-font-size"));
            } else {
                categoryAppearance.accessorytext_font_size = defaultTextSize;
            }

            if (category.hasCategoryAppearance(context,"accessorytext-align")) {
                // Uses the same 0-to-2 mapping, with the gravity stored in the field named
                // accessoryext_gravity.
                categoryAppearance.accessorytext_align = Integer.parseInt(category.getCategoryAppearance(context,"accessorytext-align"));
                if (categoryAppearance.accessorytext_align == CategoryAppearance.TEXT_ALIGN_LEFT) {
                    categoryAppearance.accessoryext_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                } else if (categoryAppearance.accessorytext_align == CategoryAppearance.TEXT_ALIGN_CENTER) {
                    categoryAppearance.accessoryext_gravity = Gravity.CENTER;
                } else if (categoryAppearance.accessorytext_align == CategoryAppearance.TEXT_ALIGN_RIGHT) {
                    categoryAppearance.accessoryext_gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    categoryAppearance.accessoryext_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                }
            } else {
                categoryAppearance.accessoryext_gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            }

            if (category.hasCategoryAppearance(context,"background-repeat")) {
                // Without this key, background_repeat keeps the class default of 1.
                categoryAppearance.background_repeat = Integer.parseInt(category.getCategoryAppearance(context,"background-repeat"));
            }

            if (category.hasCategoryAppearance(context,"cell-corner-radius")) {
                // Parsed with parseInt and not scaled by density, so a value like "4.5" throws
                // NumberFormatException; image-corner-radius is handled the same way.
                categoryAppearance.cell_corner_radius = Integer.parseInt(category.getCategoryAppearance(context,"cell-corner-radius"));
            }

            if (category.hasCategoryAppearance(context,"cell-elevation")) {
                // cell-elevation is the only value multiplied by display density and then
                // truncated; "2" at density 2.75 gives 5.5, which is stored as 5.
                float fValue = Float.parseFloat(category.getCategoryAppearance(context,"cell-elevation")) * context.getResources().getDisplayMetrics().density;
                categoryAppearance.cell_elevation = (int) fValue;
            }

            if (category.hasCategoryAppearance(context,"image-corner-radius")) {
                categoryAppearance.image_corner_radius = Integer.parseInt(category.getCategoryAppearance(context,"image-corner-radius"));
            }
            // The result is filled into a local object and stored only after every value has
            // parsed, so an exception partway leaves the field null and a later call tries again.
            this.categoryAppearance = categoryAppearance;
        }

        public CategoryAppearance getCategoryAppearance(Context context) {
            try {
                // Any exception from building, such as a bad color or number, is rethrown as
                // YLAppearanceException with the original as its cause; once the appearance is
                // built, later calls return the stored object.
                generateCategoryAppearance(context);
                return this.categoryAppearance;
            } catch (Exception e) {
                throw new YLAppearanceException(e);
            }
        }
    }
}
