// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): orders events by email address, then by date.
package com.salesforce.marketingcloud.analytics.payload;

import com.salesforce.marketingcloud.analytics.AnalyticItem;

import java.util.Comparator;

/** Events without an email come first, so events of one address end up next to each other. */
public class AnalyticItemComparator implements Comparator<AnalyticItem> {
    @Override
    public int compare(AnalyticItem a, AnalyticItem b) {
        if (a.email == null || b.email == null) {
            if (a.email != null || b.email != null) {
                return a.email == null ? -1 : 1;
            }
        } else if (!a.email.equals(b.email)) {
            return a.email.compareTo(b.email);
        }
        return a.eventDate.compareTo(b.eventDate);
    }
}
