/*
 * Holds one analytics event as Gson reads it from a feed. Every field is text, and only the screen
 * name can be changed after reading. The screen-name key is mapped by annotation because a hyphen
 * cannot appear in a Java field name; the other fields are read from keys of the same name.
 */
package li.yapp.sdk.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * The analytics that a feed asks to be sent: the screen name, and the event's category, action,
 * label and value.
 */
public class YLAnalyticsEvent {

    @SerializedName("screen-name")
    private String screenName;
    private String category;
    private String action;
    private String label;
    private String value;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
