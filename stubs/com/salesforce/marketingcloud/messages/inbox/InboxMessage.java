// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): an inbox message.
package com.salesforce.marketingcloud.messages.inbox;

public class InboxMessage {
    private final String id;
    private final String analyticsData;

    public InboxMessage(String id, String analyticsData) {
        this.id = id;
        this.analyticsData = analyticsData;
    }

    public String id() {
        return id;
    }

    public String analyticsData() {
        return analyticsData;
    }
}
