package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.AuthListEntity;
import com.qianfanyun.base.entity.my.FaceAuthResultEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {

    /** The caller's face-authentication state: -1 not submitted, 0 in review, 1 approved. */
    @GET("user/face-result")
    Call<BaseEntity<FaceAuthResultEntity>> faceResult(@Query("type") int type);

    /** The caller's record as the server keeps it (its phone empty when none is bound). */
    @GET("user/is-bind-phone")
    Call<BaseEntity<UserDataEntity>> isBindPhone(@Query("type") int type);

    /** Where the institution authentication entry leads. */
    @GET("user/institution-auth-info")
    Call<BaseEntity<AuthListEntity>> institutionAuthInfo();
}
