/*
 * Sends a cached model to the success consumer first, then a fresh response with a flag for
 * whether it changed. bind() must run before call(), which reads url and both consumers, emits any
 * cached model at once and returns a RequestObservable whose inner consumer compares signatures,
 * replaces the cache and forwards the new model.
 */
package li.yapp.sdk.rx.request;

import io.reactivex.functions.Consumer;

import li.yapp.sdk.model.gson.YLCommonJSON;

public class RequestObservable2<T extends YLCommonJSON> {

    public T       cache               = null;
    public String url;
    public Consumer<? super StateCacheResponse<T>> successConsumer;
    public Consumer<? super Throwable>     errorConsumer;
    public Class<T>                        modelClass;

    public RequestObservable2(final Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public void bind(final String url, Consumer<? super StateCacheResponse<T>> successConsumer, Consumer<? super Throwable> errorConsumer) {
        this.url = url;
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;
    }

    public RequestObservable<T> call() {

        Consumer<T> consumer = new Consumer<T>() {
            @Override
            public void accept(T json) throws Exception {

                T cache = getCache();
                final boolean changed;

                // No cache or a different signature counts as changed, so the first response after
                // an empty cache is always changed.
                if ((cache == null) || !json.signature().equals(cache.signature())) {
                    changed = true;
                } else {
                    changed = false;
                }
                // The cache is replaced before notifying, so getCache() inside the consumer
                // already returns the new model.
                setCache(json);

                successConsumer.accept(new StateCacheResponse<T>(json, false, changed));
            }
        };

        T cache             = getCache();
        if (cache != null) {
            // Consumer errors on the cached value are dropped, so the request is still built and
            // returned.
            try {
                successConsumer.accept(new StateCacheResponse<T>(cache, true, false));
            } catch (Exception e) {
            }
        }

        RequestObservable<T> observable = new RequestObservable<>(url, modelClass, consumer, errorConsumer);

        return observable;

    }

    public T getCache() {
        return cache;
    }

    public void setCache(T cache) {
        this.cache = cache;
    }

}
