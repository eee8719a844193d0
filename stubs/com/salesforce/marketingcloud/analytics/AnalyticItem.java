// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): an analytics event kept until it is sent.
package com.salesforce.marketingcloud.analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AnalyticItem {
    /** The Marketing Cloud (product type 0) analytic types this SDK records: 3 notification opened in a region, 14 inbox message opened. */
    public static final List<Integer> ANALYTIC_TYPES = Collections.unmodifiableList(Arrays.asList(3, 14));

    public long id;
    public Date eventDate;
    /** 0 Marketing Cloud analytics, 1 Personalization (PI) events. */
    public int productType;
    public int type;
    public int value;
    public boolean readyToSend;
    public List<String> objectIds = new ArrayList<>();
    public String json;
    public String email;

    public static AnalyticItem create(Date eventDate, int productType, int type, List<String> objectIds, String json, boolean readyToSend) {
        AnalyticItem item = new AnalyticItem();
        item.eventDate = eventDate;
        item.productType = productType;
        item.type = type;
        item.objectIds = new ArrayList<>(objectIds);
        item.json = json;
        item.readyToSend = readyToSend;
        return item;
    }
}
