/*
 * Adds to the common entry the lookups the screens use: the content image URL and its size, the
 * first image link, and whether the entry has any text.
 */
package li.yapp.sdk.model.gson;

import android.content.Context;

import li.yapp.sdk.util.YLImageUtil;

/**
 * An entry of a feed with the image and text helpers that the screens use.
 */
public class YLEntry extends YLCommonEntry {

    /** The image of the entry's content, or "" when the content is not an image. */
    public String getContentImageUrl() {
        // Each part is checked for null because Gson sets a field to null when the JSON gives null
        // for it.
        if (content != null && content._type != null && content._type.startsWith("image/") && content._src != null) {
            return content._src;
        }
        return "";
    }

    /** The size carried in the content image's asset URL, or null when it carries none. */
    public YLImageUtil.Size getContentImageSize(Context context) {
        return YLImageUtil.parseImageUrlToSize(context, getContentImageUrl());
    }

    /** The entry's first image link (an image with an optional label), or null. */
    public YLLink findImageLink() {
        for (YLLink link : this.link) {
            if (link._type != null && link._type.startsWith("image/")) {
                return link;
            }
        }
        return null;
    }

    public boolean hasText() {
        // True when either the title or the summary is non-empty; a value made only of spaces
        // still counts as text.
        return (title != null && !title.isEmpty()) || (summary != null && !summary.isEmpty());
    }
}
