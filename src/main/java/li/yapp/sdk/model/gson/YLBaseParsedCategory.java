/*
 * Turns a category list into ready pixel and colour values. parse asks the list for each
 * appearance key and overwrites a field only when the key is present and readable, so otherwise
 * the field keeps its default or a value set before. Subclasses call super.parse first and then
 * read their own keys.
 */
package li.yapp.sdk.model.gson;

import android.content.Context;
import android.graphics.Color;

/**
 * The appearance settings that a feed or an entry carries in its categories, read once into
 * fields. A feature's own settings are read by a subclass that extends {@link #parse}.
 */
public class YLBaseParsedCategory {

    /** Side margin of a cell, in pixels. */
    public int margin = 0;
    public int background_color = Color.WHITE;
    public int title_color = Color.BLACK;
    public int detail_title_color = Color.BLACK;
    public int detail_text_color = Color.BLACK;
    public int tint_color = Color.BLACK;
    public int tint_text_color = Color.WHITE;

    public void parse(Context context, YLCategoryList categories) {
        if (categories.hasCategoryAppearance(context, "margin")) {
            float density = context.getResources().getDisplayMetrics().density;
            // The value is in dp and is scaled to pixels and truncated: "12" at density 2.0 gives
            // 24, and "5" at density 1.5 gives 7.
            margin = (int) (Float.parseFloat(categories.getCategoryAppearance(context, "margin")) * density);
        }
        background_color = color(context, categories, "background-color", background_color);
        title_color = color(context, categories, "title-color", title_color);
        detail_title_color = color(context, categories, "detailtitle-color", detail_title_color);
        detail_text_color = color(context, categories, "detailtext-color", detail_text_color);
        tint_color = color(context, categories, "tint-color", tint_color);
        tint_text_color = color(context, categories, "tint-text-color", tint_text_color);
    }

    /**
     * Returns the given colour when the key is missing or Color.parseColor rejects its value, so
     * one bad colour does not stop the others from being read.
     */
    private static int color(Context context, YLCategoryList categories, String name, int color) {
        if (categories.hasCategoryAppearance(context, name)) {
            try {
                return Color.parseColor(categories.getCategoryAppearance(context, name));
            } catch (IllegalArgumentException e) {
                return color;
            }
        }
        return color;
    }
}
