// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a Personalization event.
package com.salesforce.marketingcloud.analytics.payload;

import org.json.JSONObject;

import java.util.Date;

public abstract class PiEvent {
    public final String apiEndpoint;
    public final String eventName;
    public final Date timestamp;
    public final PiEvents.ObjectIds objectIds;

    public PiEvent(String apiEndpoint, String eventName, Date timestamp, PiEvents.ObjectIds objectIds) {
        this.apiEndpoint = apiEndpoint;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.objectIds = objectIds;
    }

    public abstract JSONObject toJson();
}
