// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's preferences.
package com.salesforce.marketingcloud.storage;

public class Preferences {
}
