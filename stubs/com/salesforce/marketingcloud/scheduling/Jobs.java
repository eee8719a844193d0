// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's scheduled jobs.
package com.salesforce.marketingcloud.scheduling;

public final class Jobs {
    public enum Type {
        DEVICE_STATS
    }
}
