package net.duohuo.magapp.dzrw.callback;

import com.squareup.okhttp.Request;

/**
 * Result callback of {@link net.duohuo.magapp.dzrw.api.DataLoader} (OkHttp 2 style): onBefore with the request,
 * then onSuccess with the parsed reply or onError, then always onAfter; all on the main thread.
 */
public class HttpCallback<T> {

    /**
     * Every step does nothing by default, so a caller overrides only the steps it needs.
     */
    public void onBefore(Request request) {
    }

    public void onSuccess(T response) {
    }

    public void onError(Request request, Exception e, int statusCode) {
    }

    public void onAfter() {
    }
}
