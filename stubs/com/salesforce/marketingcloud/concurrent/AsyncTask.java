// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a named background task of the SDK.
package com.salesforce.marketingcloud.concurrent;

/** A task run on the SDK's executor; the work is in execute(). */
public abstract class AsyncTask extends com.salesforce.marketingcloud.tasks.AsyncTask {
    public AsyncTask(String name, Object... args) {
        super(name, args);
    }

    @Override
    public abstract void execute();
}
