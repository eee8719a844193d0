// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the push state of the device.
package com.salesforce.marketingcloud.messages.push;

public class PushManager {
    private boolean pushEnabled = true;

    public boolean isPushEnabled() {
        return pushEnabled;
    }
}
