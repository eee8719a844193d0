/*
 * Both fields stay "" when the response leaves them out.
 */
package li.yapp.sdk.model.gson;

/**
 * A notice sent with a response, shown to the user as a message.
 */
public class YLNotice {

    public String title = "";
    public String summary = "";
}
