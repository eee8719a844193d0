// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a request to the Marketing Cloud servers.
package com.salesforce.marketingcloud.http;

import java.util.Map;

public class Request {
    public final String method;
    public final String url;
    public final String body;
    public final Map<String, String> headers;
    /** What the request carries, for its response handler. */
    public Object tag;

    public Request(String method, String url, String body, Map<String, String> headers) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
    }
}
