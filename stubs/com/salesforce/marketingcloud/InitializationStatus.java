// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): how the SDK start went.
package com.salesforce.marketingcloud;

public class InitializationStatus {
    public enum Status {
        SUCCESS,
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
        FAILED
    }

    private final Status status;
    private final Throwable unrecoverableException;

    public InitializationStatus(Status status, Throwable unrecoverableException) {
        this.status = status;
        this.unrecoverableException = unrecoverableException;
    }

    public Status status() {
        return status;
    }

    public boolean isUsable() {
        return status != Status.FAILED;
    }

    /** Whether location messaging failed to start; this stand-in starts none. */
    public boolean locationsError() {
        return false;
    }

    /** The Google Play services status code (ConnectionResult.SUCCESS: 0). */
    public int playServicesStatus() {
        return 0;
    }

    /** The Google Play services status code of location messaging (ConnectionResult.SUCCESS: 0). */
    public int locationPlayServicesStatus() {
        return 0;
    }

    /** Whether messaging lacks its permission; this stand-in needs none. */
    public boolean messagingPermissionError() {
        return false;
    }

    public Throwable unrecoverableException() {
        return unrecoverableException;
    }
}
