// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK log.
package com.salesforce.marketingcloud;

import android.util.Log;

public final class Logger {
    private static final String TAG = "~!MarketingCloud";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
