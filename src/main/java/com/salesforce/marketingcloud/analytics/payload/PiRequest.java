/*
 * Base class for PI analytics requests that holds the config and storage, exposes fixed HTTP
 * headers and builds an optional location block. Subclasses supply the request body, given a
 * user-info object, and the arguments formatted into the endpoint path. SendPiEventsTask calls
 * buildLocation, buildRequestBody and pathArguments once for each batch it turns into a request.
 */
package com.salesforce.marketingcloud.analytics.payload;

import androidx.collection.ArrayMap;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.location.$$AutoValue_LatLon;
import com.salesforce.marketingcloud.location.LatLon;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.RegionMessageManagerImpl;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.storage.LocationProvider;
import com.salesforce.marketingcloud.storage.db.LocationStore;
import com.salesforce.marketingcloud.util.Crypto;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PiRequest {

  /**
   * Read-only map that asks for a UTF-8 JSON body and a connection closed after the response;
   * SendPiEventsTask passes it unchanged to every request it creates.
   */
  public static final Map<String, String> headers = Collections.unmodifiableMap(new ArrayMap<String, String>() {{
    put("Content-Type", "application/json; charset=utf-8");
    put("Connection", "close");
  }});
  public final MarketingCloudConfig config;
  public final AnalyticsStorage storage;


  public PiRequest(MarketingCloudConfig config, AnalyticsStorage storage) {
    this.config = config;
    this.storage = storage;
  }

  /**
   * Returns null when neither geofence nor proximity messaging is active, or when no last known
   * location is stored; otherwise returns an object holding only latitude and longitude. The
   * manager, the provider and the location are cast to their implementation classes, so any other
   * implementation fails with ClassCastException.
   */
  public JSONObject buildLocation(RegionMessageManager regionMessageManager) throws JSONException {
    RegionMessageManagerImpl manager = (RegionMessageManagerImpl) regionMessageManager;
    if (!manager.isGeofenceMessagingActive() && !manager.isProximityMessagingActive()) return null;
    LocationProvider locationProvider = storage.getLocationProvider();
    Crypto crypto = storage.crypto;
    // The store is given the storage's Crypto in order to read the saved location.
    LatLon lastKnownLocation = ((LocationStore) locationProvider).getLastKnownLocation(crypto);
    if (lastKnownLocation == null) return null;
    JSONObject locationObject = new JSONObject();
    $$AutoValue_LatLon latLon = ($$AutoValue_LatLon) lastKnownLocation;
    locationObject.put("latitude", latLon.latitude);
    locationObject.put("longitude", latLon.longitude);
    return locationObject;
  }

  public abstract JSONObject buildRequestBody(JSONObject userInfo);

  public abstract Object[] pathArguments();
}
