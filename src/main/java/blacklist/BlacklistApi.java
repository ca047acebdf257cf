/*
 * Sends one form-encoded POST through the shared ApiClient, creating the Retrofit service anew on
 * every call; the reply reaches the given HttpCallback.
 */
package blacklist;

import com.qianfanyun.base.entity.BaseEntity;

import apiclient.ApiClient;
import callback.HttpCallback;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Puts a user on the caller's blacklist (type "0") or takes them off it ("1").
 */
public class BlacklistApi {

    /**
     * Needs ApiClient.init to have run first; type and uid are sent as form fields unchanged.
     */
    public void setBlacklist(String type, String uid, HttpCallback<BaseEntity<Void>> callback) {
        ApiClient.getInstance().create(Service.class).setBlacklist(type, uid).enqueue(callback);
    }

    public interface Service {

        @FormUrlEncoded
        @POST("user/blacklist")
        Call<BaseEntity<Void>> setBlacklist(@Field("type") String type, @Field("uid") String uid);
    }
}
