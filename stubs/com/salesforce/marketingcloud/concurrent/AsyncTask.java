// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a named background task of the SDK.
package com.salesforce.marketingcloud.concurrent;

import java.util.Locale;

/** A task run on the SDK's executor; the work is in execute(). */
public abstract class AsyncTask implements Runnable {
    private final String name;

    public AsyncTask(String name, Object... args) {
        this.name = String.format(Locale.US, name, args);
    }

    @Override
    public final void run() {
        String threadName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(threadName);
        }
    }

    public abstract void execute();
}
