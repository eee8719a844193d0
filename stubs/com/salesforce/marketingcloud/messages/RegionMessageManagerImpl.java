// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the region messaging; this stand-in watches no regions.
package com.salesforce.marketingcloud.messages;

public class RegionMessageManagerImpl implements RegionMessageManager {
    @Override
    public boolean isGeofenceMessagingActive() {
        // Always false here, unlike the SDK, where this reports whether geofence messaging was
        // enabled.
        return false;
    }

    @Override
    public boolean isProximityMessagingActive() {
        return false;
    }
}
