package callback;

import com.qianfanyun.base.entity.BaseEntity;

import apiclient.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's Retrofit callback: a reply with ret 0 goes to {@link #onSuc}, another ret to {@link #onOtherRet} (after
 * the app-wide handling of ApiClient), a failed call or an HTTP error to {@link #onFail}; {@link #onAfter} always
 * follows.
 */
public abstract class HttpCallback<T> implements Callback<T> {

    public abstract void onSuc(T data);

    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    public abstract void onOtherRet(T data, int ret);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            // A non-2xx reply or an empty body goes to onFail with the HTTP code, e.g. 500.
            if (!response.isSuccessful() || body == null) {
                onFail(call, new Exception("HTTP " + response.code() + " " + response.message()), response.code());
                return;
            }
            // A body that is not a BaseEntity counts as ret 0 and goes to onSuc.
            int ret = body instanceof BaseEntity ? ((BaseEntity<?>) body).getRet() : 0;
            if (ret == 0) {
                onSuc(body);
            } else {
                // The app-wide handler runs before the caller's onOtherRet.
                ApiClient.getInstance().onOtherRet(ret);
                onOtherRet(body, ret);
            }
        } finally {
            // In finally, so onAfter runs even when the handlers throw.
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // -1 marks a failure with no HTTP reply.
            onFail(call, t, -1);
        } finally {
            onAfter();
        }
    }
}
