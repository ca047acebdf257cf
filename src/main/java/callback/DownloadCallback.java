package callback;

import okhttp3.Request;

/**
 * Result of a file download, on the main thread.
 */
public interface DownloadCallback<T> {

    void onError(Request request, Exception e, int numOfRetry);

    void onSuccess(T result);
}
