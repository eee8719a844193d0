// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a location with its coordinates.
package com.salesforce.marketingcloud.location;

public class $$AutoValue_LatLon extends LatLon {
    public final double latitude;
    public final double longitude;

    public $$AutoValue_LatLon(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
