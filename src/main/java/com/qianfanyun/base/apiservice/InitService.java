/*
 * Retrofit declarations for two parameterless GETs: the site's base settings as a raw fastjson
 * object, and the password-recovery information.
 */
package com.qianfanyun.base.apiservice;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface InitService {

    @GET("site/base-setting")
    Call<BaseEntity<JSONObject>> getBaseSetting();

    @GET("user/find-pwd")
    Call<BaseEntity<FindPwdEntity>> findPwd();
}
