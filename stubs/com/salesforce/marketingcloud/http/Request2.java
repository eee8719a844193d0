// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a device-statistics request to the Marketing Cloud servers.
package com.salesforce.marketingcloud.http;

public class Request2 {
    public final String url;
    public final String body;
    /** What the request carries, for its response handler. */
    public Object tag;

    public Request2(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
