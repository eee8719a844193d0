package li.yapp.sdk.model.gson;

/**
 * The analytics of a screen as the content server names them: the screen name, and the category,
 * action and label of the events sent from the screen (the fields of {@link YLAnalyticsEvent}).
 */
public class YLAnalyticsScreen extends YLAnalyticsEvent {
}
