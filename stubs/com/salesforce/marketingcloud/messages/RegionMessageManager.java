// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the region (geofence and beacon) messaging.
package com.salesforce.marketingcloud.messages;

public interface RegionMessageManager {
    boolean isGeofenceMessagingActive();

    boolean isProximityMessagingActive();
}
