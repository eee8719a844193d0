// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the queue of requests to the Marketing Cloud servers; those servers are not reachable here, so requests are logged and dropped.
package com.salesforce.marketingcloud.http;

import android.util.Log;

public class RequestQueue {
    public void enqueue(Request request) {
        Log.i("~!MarketingCloud", "not sent (no Marketing Cloud server): " + request.method + " " + request.url);
    }

    public void enqueue(Request2 request) {
        Log.i("~!MarketingCloud", "not sent (no Marketing Cloud server): POST " + request.url);
    }
}
