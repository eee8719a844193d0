/*
 * Background task that removes, in one delete call, the product-type-0 rows that the
 * listed-analytics task leaves behind. Both tasks share the same template, type list and bound
 * argument, and differ only in NOT IN.
 */
package com.salesforce.marketingcloud.analytics.operations;

import android.text.TextUtils;

import com.salesforce.marketingcloud.analytics.AnalyticItem;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.storage.db.AnalyticsDatabase;
import com.salesforce.marketingcloud.tasks.AsyncTask;

/**
 * Deletes stored analytics of product type 0 whose type is not one of {@link AnalyticItem#ANALYTIC_TYPES}.
 */
public final class DeleteUnlistedAnalyticsTask extends AsyncTask {
    public final AnalyticsStorage storage;
    
    /**
     * The storage's analytics store must be an AnalyticsDatabase, or the cast in execute throws.
     */
    public DeleteUnlistedAnalyticsTask(final String s, final Object[] args, final AnalyticsStorage storage) {
        super(s, args);
        this.storage = storage;
    }
    
    /**
     * Together with DeleteListedAnalyticsTask, this covers every row of product type 0: listed
     * types go there, all other types go here.
     */
    @Override
    public void execute() {
        ((AnalyticsDatabase)this.storage.getAnalyticsStore()).delete(AnalyticsDatabase.format("%s = ? AND %s NOT IN (%s)", new Object[] { "analytic_product_type", "analytic_type", TextUtils.join(",", AnalyticItem.ANALYTIC_TYPES) }), new String[] { String.valueOf(0) });
    }
}
