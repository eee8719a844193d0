// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served): sends each hit to the log, with the tracker's own parameters.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        params.put("&ate", enabled ? "1" : "0");
    }

    /** Sets a parameter (e.g. "&cd" for the screen name) sent with every later hit. */
    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        Log.i("GoogleAnalytics", "hit " + sent);
    }
}
