// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): where the last known location is kept.
package com.salesforce.marketingcloud.storage;

public interface LocationProvider {
}
