// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a named background task of the SDK.
package com.salesforce.marketingcloud.tasks;

import java.util.Locale;

/** A task run by a TaskExecutor; subclasses override execute() or performTask(). */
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

    public void execute() {
        performTask();
    }

    public void performTask() {
    }
}
