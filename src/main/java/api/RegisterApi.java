/*
 * Retrofit declarations for picture-code, SMS sign-in and registration endpoints. Each POST sends
 * its parameter map as the request body, serialised by the client's converter, and each reply
 * comes wrapped in BaseEntity.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.entity.login.v5_0.ImgVerifyCodeEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterApi {

    @POST("user/image-captcha")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@Body Map<String, Object> params);

    @POST("user/send-sms-code")
    Call<BaseEntity<String>> sendSmsCode(@Body Map<String, Object> params);

    @POST("user/login-sms")
    Call<BaseEntity<UserDataEntity>> loginWithSms(@Body Map<String, Object> params);

    @POST("user/check-sms-code")
    Call<BaseEntity<String>> checkSmsCode(@Body Map<String, Object> params);

    /**
     * Like loginWithSms, the reply carries the user record.
     */
    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@Body Map<String, Object> params);
}
