// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): encryption of stored values.
package com.salesforce.marketingcloud.util;

/** This stand-in stores values as they are. */
public class Crypto {
    public String encrypt(String value) {
        return value;
    }

    public String decrypt(String value) {
        return value;
    }
}
