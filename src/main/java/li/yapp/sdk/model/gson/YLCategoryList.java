/*
 * Answers category lookups for a list of YLCategory items through a map built once from each
 * item's scheme string. Building strips any http or https prefix that names the API endpoint's
 * host, with or without its port, followed by "/#!/" or "/ns/". The remainder is then mapped to
 * the item's term, and appearance lookups add an "appearance?" prefix to the requested name.
 */
package li.yapp.sdk.model.gson;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import li.yapp.sdk.util.YLAPIUtil;

/**
 * category情報のリストクラス
 */

public class YLCategoryList extends ArrayList<YLCategory> {

    /**
     * Being transient keeps Gson from reading or writing this field; it stays null until the first
     * lookup and is not rebuilt if the list changes afterwards.
     */
    public transient Map<String, String> cacheCategory = null;

    private void createCache(Context context) {
        if ( cacheCategory == null ) {
            YLAPIUtil.Endpoint endpoint = YLAPIUtil.endpoint(context);
            String host = endpoint.getHost();
            String host_with_port = new StringBuilder(host).append(":").append(String.valueOf(endpoint.getPort())).toString();
            ArrayList<String> schemes = new ArrayList<>();
            schemes.add("http");
            schemes.add("https");
            ArrayList<String> hosts = new ArrayList<>();
            hosts.add(host);
            hosts.add(host_with_port);
            ArrayList<String> urls = new ArrayList<>();
            urls.add("/#!/");
            urls.add("/ns/");
            cacheCategory = new HashMap<>();
            for ( YLCategory category : this ) {
                String key = category._scheme;
                for ( String scheme : schemes ) {
                    for ( String host_value : hosts ) {
                        Iterator<String> iterator = urls.iterator();
                        while ( iterator.hasNext() ) {
                            String needle = scheme + "://" + host_value + iterator.next();
                            key = key.replace(needle, "");
                        }
                    }
                }
                // A key that still starts with http pointed somewhere other than the endpoint, so
                // it is left out of the map.
                if ( key.startsWith("http") ) {
                    continue;
                }
                // When two items reduce to the same key, the later item's term replaces the
                // earlier one.
                cacheCategory.put(key, category._term);
            }
        }
    }

    /**
     * categoryを取得
     */
    public String getCategoryValue(Context context, String name ) {
        createCache(context);

        // Returns null when the name has no entry.
        return cacheCategory.get(name);
    }

    /**
     * category appearanceを取得
     */
    public String getCategoryAppearance(Context context, String name ) {
        createCache(context);
        return getCategoryValue(context, "appearance?" + name);
    }

    public boolean hasCategoryValue(Context context, String name) {
        createCache(context);
        return cacheCategory.containsKey(name);
    }

    public boolean hasCategoryAppearance(Context context, String name) {
        createCache(context);
        String value = getCategoryAppearance(context, name);
        // An empty value counts as absent, unlike hasCategoryValue, which only checks whether the
        // key exists.
        return value != null && !value.isEmpty();
    }
}
