/*
 * Routes the splash screen once a Boolean result arrives. On true it starts either the welcome
 * screen or the main screen and finishes the splash activity. On false it opens the auth screen
 * for a result and leaves the splash running. Both paths then apply the same pending transition.
 */
package splash;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

import li.yapp.sdk.YLSplashActivity;
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity;
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity;
import li.yapp.sdk.support.YLMarketingCloud;

public final class SplashAuthCallback implements Function1 {
    public final boolean deepLinkEnabled;
    public final Intent launchIntent;
    public final YLSplashActivity splashActivity;

    public SplashAuthCallback(YLSplashActivity splashActivity, boolean deepLinkEnabled, Intent launchIntent) {
        this.splashActivity = splashActivity;
        this.deepLinkEnabled = deepLinkEnabled;
        this.launchIntent = launchIntent;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws a NullPointerException on a null argument, and the cast throws on any
        // argument that is not a Boolean.
        Boolean isEnable = (Boolean) o;
        int n = YLSplashActivity.LOG_INDEX;
        if (isEnable) {
            if (this.deepLinkEnabled) {
                Intent intent = YLWelcomeActivity.Companion.createStartIntent(this.splashActivity, Collections.emptyList(), true, false);
                // The notification identifier, the launch data URI and any marketing deep-link
                // extras are copied from the launching intent, so the welcome screen receives
                // them.
                intent.putExtra("notificationIdentifier", this.launchIntent.getStringExtra("notificationIdentifier"));
                intent.setData(this.launchIntent.getData());
                Bundle deepLink = YLMarketingCloud.INSTANCE.getDeepLink(this.launchIntent);
                if (deepLink != null) {
                    intent.putExtras(deepLink);
                }
                this.splashActivity.startActivity(intent);
                this.splashActivity.finish();
            } else {
                // The last argument is true when the splash activity is not the root of its task.
                this.splashActivity.startActivity(YLSplashActivity.createMainActivityIntent(this.splashActivity, this.launchIntent, !this.splashActivity.isTaskRoot()));
                this.splashActivity.finish();
            }
        } else {
            // The splash is not finished here, so it stays under the auth screen and receives that
            // screen's result with request code 1000.
            this.splashActivity.startActivityForResult(new Intent(this.splashActivity, YLAuthActivity.class), 1000);
        }
        this.splashActivity.overridePendingTransition(17432576, 17432577);
        // The Function1 result is always null.
        return null;
    }
}
