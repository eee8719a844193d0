/*
 * Base for an API call that runs against a client and reports failure as a Status. The constructor
 * checks the Api and client and keeps the Api with its key. m runs the subclass's l, and any
 * remote failure becomes a failed Status passed to n.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

public abstract class BaseImplementation$ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> implements BaseImplementation$ResultHolder<R>
{
    public final Api.AnyClientKey<A> o;
    public final Api<?> p;
    
    public BaseImplementation$ApiMethodImpl(@RecentlyNonNull final Api<?> api, @RecentlyNonNull final GoogleApiClient googleApiClient) {
        // The client must be checked inside this argument, because Java requires the super call
        // before any other statement.
        super(requireClient(googleApiClient));
        Preconditions.j(api, "Api must not be null");
        this.o = (Api.AnyClientKey<A>)api.b;
        this.p = api;
    }
    
    // Validates the client before it is handed to the superclass constructor.
    private static GoogleApiClient requireClient(final GoogleApiClient googleApiClient) {
        Preconditions.j(googleApiClient, "GoogleApiClient must not be null");
        return googleApiClient;
    }
    
    /**
     * A DeadObjectException is recorded as a status-8 failure and then rethrown; any other
     * RemoteException is recorded and swallowed.
     */
    public final void m(@RecentlyNonNull final A client) throws DeadObjectException {
        try {
            this.l(client);
            return;
        }
        catch (DeadObjectException ex) {
            this.n(new Status(8, ex.getLocalizedMessage(), null));
            throw ex;
        }
        catch (RemoteException ex) {
            this.n(new Status(8, ex.getLocalizedMessage(), null));
        }
    }
    
    public abstract void l(@RecentlyNonNull final A p0) throws RemoteException;
    
    public final void n(@RecentlyNonNull final Status status) {
        // Requires I0() to return false on the status, then sends it through c into f.
        Preconditions.b(status.I0() ^ true, "Failed result must not be success");
        this.f(this.c(status));
    }
}
