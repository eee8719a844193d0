// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a location.
package com.salesforce.marketingcloud.location;

public abstract class LatLon {
}
