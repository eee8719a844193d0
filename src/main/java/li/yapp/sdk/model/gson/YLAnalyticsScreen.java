package li.yapp.sdk.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * The analytics of a screen as the content server names them: the screen name, and the category,
 * action and label of the events sent from the screen.
 */
public class YLAnalyticsScreen {

    @SerializedName("screen-name")
    private String screenName = "";
    private String category = "";
    private String action = "";
    private String label = "";

    public String getScreenName() {
        return screenName;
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
}
