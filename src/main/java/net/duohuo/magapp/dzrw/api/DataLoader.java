package net.duohuo.magapp.dzrw.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import net.duohuo.magapp.dzrw.callback.HttpCallback;
import net.duohuo.magapp.dzrw.classify.entity.MyClassifyResultEntity;
import net.duohuo.magapp.dzrw.classify.entity.SearchResultEntity;
import net.duohuo.magapp.dzrw.entity.infoflowmodule.base.ModuleDataEntity;

import java.io.IOException;

import account.UserManager;

/**
 * The classify screens' calls to the API server (OkHttp 2): each reply is parsed into its entity and handed to the
 * callback on the main thread (a failed call or an HTTP error goes to onError), then onAfter.
 */
public class DataLoader<T> {

    /**
     * One client shared by every instance, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpClient getClient() {
        return client;
    }

    public void getClassifyHistory(int cursor, HttpCallback callback) {
        enqueue(new Request.Builder().url(url("classify/history").addQueryParameter("cursor", String.valueOf(cursor)).build()),
                ModuleDataEntity.class, callback);
    }

    public void deleteClassifyHistory(int id, int deleteType, HttpCallback callback) {
        enqueue(new Request.Builder().url(url("classify/history/delete").build()).post(new FormEncodingBuilder()
                .add("id", String.valueOf(id)).add("delete_type", String.valueOf(deleteType)).build()),
                MyClassifyResultEntity.class, callback);
    }

    public void getSearchResult(String categoryId, String kw, HttpCallback<SearchResultEntity> callback) {
        enqueue(new Request.Builder().url(url("classify/search").addQueryParameter("category_id", categoryId)
                .addQueryParameter("kw", kw).build()), SearchResultEntity.class, callback);
    }

    public void getClassifyNotice(int cursor, HttpCallback callback) {
        enqueue(new Request.Builder().url(url("classify/notice").addQueryParameter("cursor", String.valueOf(cursor)).build()),
                ModuleDataEntity.class, callback);
    }

    private static HttpUrl.Builder url(String path) {
        // The host must form a full http or https URL with this path; otherwise HttpUrl.parse
        // gives null and newBuilder throws.
        return HttpUrl.parse(IpHostManager.INSTANCE.getHostOrIp() + "v5_0/" + path).newBuilder();
    }

    @SuppressWarnings("unchecked")
    private static void enqueue(Request.Builder builder, Class<?> type, HttpCallback callback) {
        // The token is sent only for a logged-in user; guests call with no Authorization header.
        if (UserManager.getInstance().isLogin()) {
            builder.header("Authorization", "Bearer " + UserManager.getInstance().getToken());
        }
        Request request = builder.build();
        // onBefore runs on the calling thread, before the request is queued.
        callback.onBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                // A failed call carries code 0, which sets it apart from HTTP status errors.
                deliver(callback, () -> callback.onError(failed, e, 0));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read in full on OkHttp's worker thread, not on the main thread.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    // Parsing also happens off the main thread; only the result is posted.
                    Object entity = JSON.parseObject(body, type);
                    deliver(callback, () -> callback.onSuccess(entity));
                } else {
                    // A non-2xx reply: the raw body becomes the exception message and the HTTP
                    // status the code.
                    deliver(callback, () -> callback.onError(request, new IOException(body), response.code()));
                }
            }
        });
    }

    private static void deliver(HttpCallback callback, Runnable result) {
        mainHandler.post(() -> {
            // onAfter always follows onSuccess or onError, in the same posted task.
            result.run();
            callback.onAfter();
        });
    }
}
