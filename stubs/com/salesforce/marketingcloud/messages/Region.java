// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a geofence or beacon region.
package com.salesforce.marketingcloud.messages;

public class Region {
    private final String id;

    public Region(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
