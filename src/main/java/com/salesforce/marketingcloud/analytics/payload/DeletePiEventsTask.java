/*
 * Background task that deletes every stored analytic item whose analytic_product_type is 1, the
 * same type that SendPiEventsTask reads and sends.
 */
package com.salesforce.marketingcloud.analytics.payload;

import com.salesforce.marketingcloud.concurrent.AsyncTask;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.storage.db.AnalyticsDatabase;

public final class DeletePiEventsTask extends AsyncTask {

  public final AnalyticsStorage storage;

  public DeletePiEventsTask(String owner, Object[] arguments, AnalyticsStorage storage) {
    super(owner, arguments);
    this.storage = storage;
  }

  /**
   * The value 1 is bound as a string selection argument rather than written into the clause, and
   * the item storage is assumed to be an AnalyticsDatabase.
   */
  @Override public void execute() {
    ((AnalyticsDatabase) storage.getAnalyticItemStorage()).delete(AnalyticsDatabase.format("%s = ?", "analytic_product_type"), new String[] { String.valueOf(1) });
  }
}
