/*
 * Background task that removes rows from the analytics database in one delete call. The where
 * clause is built from a template that holds the two column names, a comma-joined list of the
 * listed types, and one bound placeholder for the product type.
 */
package com.salesforce.marketingcloud.analytics.operations;

import android.text.TextUtils;

import com.salesforce.marketingcloud.analytics.AnalyticItem;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.storage.db.AnalyticsDatabase;
import com.salesforce.marketingcloud.tasks.AsyncTask;

/**
 * Deletes stored analytics of product type 0 whose type is one of {@link AnalyticItem#ANALYTIC_TYPES}.
 */
public final class DeleteListedAnalyticsTask extends AsyncTask {
    public final AnalyticsStorage storage;
    
    /**
     * The name and argument array go to AsyncTask. The storage's analytics store must be an
     * AnalyticsDatabase, or the cast in execute throws.
     */
    public DeleteListedAnalyticsTask(final String s, final Object[] args, final AnalyticsStorage storage) {
        super(s, args);
        this.storage = storage;
    }
    
    /**
     * The type list is written into the SQL text itself, while product type 0 is passed as the
     * single string argument for the one '?' placeholder.
     */
    @Override
    public void execute() {
        ((AnalyticsDatabase)this.storage.getAnalyticsStore()).delete(AnalyticsDatabase.format("%s = ? AND %s IN (%s)", new Object[] { "analytic_product_type", "analytic_type", TextUtils.join(",", AnalyticItem.ANALYTIC_TYPES) }), new String[] { String.valueOf(0) });
    }
}
