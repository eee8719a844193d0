// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the device id the SDK registers under.
package com.salesforce.marketingcloud.registration;

import java.util.UUID;

public class DeviceInfoProvider {
    /**
     * Each instance gets a new random id, unlike the SDK, which keeps one device id across app
     * starts.
     */
    private final String deviceId = UUID.randomUUID().toString();

    public String getDeviceId() {
        return deviceId;
    }
}
