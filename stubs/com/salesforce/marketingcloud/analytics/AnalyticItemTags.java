// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the tag a request carries to tell which stored items it sends.
package com.salesforce.marketingcloud.analytics;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticItemTags {
    /** The ids of the items, so the items can be deleted once the request succeeds. */
    public static List<Long> fromItems(List<AnalyticItem> items) {
        List<Long> ids = new ArrayList<>();
        for (AnalyticItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }
}
