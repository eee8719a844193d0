/*
 * Base of the response models that carry a signature. The HTTP response is attached through
 * setResponse and is never part of the JSON.
 */
package li.yapp.sdk.model.gson;

import okhttp3.Response;

/**
 * A response model that keeps the HTTP response it was read from and names its content with a
 * signature, so that a cached copy can be told from a changed one.
 */
public abstract class YLCommonJSON {

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    private transient Response response = null;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /** A value that changes whenever the content changes. */
    public abstract String signature();
}
