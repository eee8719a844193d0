/*
 * Immutable holder for one response: all three fields are final and are set only in the
 * constructor, so a response never changes after it is handed out.
 */
package li.yapp.sdk.rx.request;

/**
 * A response handed out by {@link RequestObservable2}: the model, whether it is the cached copy
 * rather than a fresh download, and whether a fresh download differs from what was cached.
 */
public class StateCacheResponse<T> {

    public final T json;
    public final boolean isCache;
    public final boolean hasUpdate;

    public StateCacheResponse(T json, boolean isCache, boolean hasUpdate) {
        this.json = json;
        this.isCache = isCache;
        this.hasUpdate = hasUpdate;
    }
}
