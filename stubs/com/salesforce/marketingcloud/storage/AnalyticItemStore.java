// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): where analytic items are kept.
package com.salesforce.marketingcloud.storage;

public interface AnalyticItemStore {
}
