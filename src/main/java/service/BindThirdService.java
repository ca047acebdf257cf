package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.BindThirdEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BindThirdService {

    /** Which of QQ, WeChat and Weibo the caller has bound (1) or not (0). */
    @GET("user/bind-third-data")
    Call<BaseEntity<BindThirdEntity.BindThirdData>> getBindThirdData();

    /** Binds a third-party account (type qq, wechat or sinaweibo) to the caller. */
    @FormUrlEncoded
    @POST("user/bind-third")
    Call<BaseEntity<String>> bindThird(@Field("type") String type, @Field("openId") String openId,
                                       @Field("unionId") String unionId);

    /** Removes the caller's binding of that type. */
    @FormUrlEncoded
    @POST("user/unbind-third")
    Call<BaseEntity<String>> unbindThird(@Field("type") String type);
}
