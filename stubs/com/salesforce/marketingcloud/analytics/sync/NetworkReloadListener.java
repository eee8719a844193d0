// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a device statistic (an app session) kept until it is sent.
package com.salesforce.marketingcloud.analytics.sync;

import org.json.JSONObject;

import java.util.Date;

public class NetworkReloadListener {
    public final long id;
    public final Date startDate;
    public final Payload payload;
    public boolean readyToSend;

    public NetworkReloadListener(long id, Date startDate, Payload payload, boolean readyToSend) {
        this.id = id;
        this.startDate = startDate;
        this.payload = payload;
        this.readyToSend = readyToSend;
    }

    public static class Payload {
        public final JSONObject json;

        public Payload(JSONObject json) {
            this.json = json;
        }
    }
}
