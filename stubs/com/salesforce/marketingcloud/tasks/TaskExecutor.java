// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the executor the SDK runs its tasks on.
package com.salesforce.marketingcloud.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
