package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.FaceAuthResultEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    /** The caller's face-authentication state: -1 not submitted, 0 in review, 1 approved. */
    @GET("user/face-result")
    Call<BaseEntity<FaceAuthResultEntity>> faceResult(@Query("type") int type);

    /** A user's (or company's) home page; ret 10006 when its owner keeps it from the caller. */
    @GET("user/home-page")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> userinfo(@Query("uid") String uid);

    /** Status 1 follows the user, 0 unfollows. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("uid") String uid, @Field("status") int status);

    /** Status 2 (uid: the caller) removes fansUid from the caller's fans. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("uid") String uid, @Field("status") int status,
                                        @Field("fans_uid") int fansUid);

    @GET("meet/profile")
    Call<BaseEntity<MakeFriendsData>> userJiaoyouInfo(@Query("uid") int uid);

    @POST("meet/save-profile")
    Call<BaseEntity<PhotoBackEntity.DataEntity>> saveMakeFriendsInfo(@Query("meet_avatar_modify") int meetAvatarModify,
            @Query("declaration_modify") int declarationModify, @Query("audio_modify") int audioModify, @Body EditInfoEntity info);

    @FormUrlEncoded
    @POST("user/upload-avatar")
    Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> uploadAvatar(@Field("uid") String uid, @Field("key") String key);

    /** A file sent as base64, named by its file name; the reply gives its key and url. */
    @FormUrlEncoded
    @POST("upload/file")
    Call<BaseEntity<PhotoBackData>> uploadFile(@Field("name") String name, @Field("file") String base64);
}
