// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): SQL text helpers.
package com.salesforce.marketingcloud.storage.db;

import java.util.Locale;

public final class SqlUtils {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** count question marks joined with commas, for an IN list of parameters. */
    public static String placeholders(int count) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return marks.toString();
    }
}
