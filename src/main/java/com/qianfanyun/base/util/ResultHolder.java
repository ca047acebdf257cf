/*
 * Builds a UserService through ApiClient for each request and enqueues the call, handing it the
 * caller's HttpCallback unchanged. Results therefore arrive only through that callback.
 */
package com.qianfanyun.base.util;

import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import apiclient.ApiClient;
import callback.HttpCallback;

/**
 * Holds the requests of a screen: saving the dating profile, setting an uploaded file as the avatar.
 */
public class ResultHolder<T> {

    public void saveMakeFriendsInfo(boolean meetAvatarModify, boolean declarationModify, boolean audioModify, EditInfoEntity info,
                                    HttpCallback<BaseEntity<PhotoBackEntity.DataEntity>> callback) {
        // Each flag is sent as an int, so true, false, true becomes 1, 0, 1; info is passed on
        // unchanged.
        ApiClient.getInstance().create(UserService.class).saveMakeFriendsInfo(meetAvatarModify ? 1 : 0,
                declarationModify ? 1 : 0, audioModify ? 1 : 0, info).enqueue(callback);
    }

    public void uploadAvatar(String uid, String fileKey, HttpCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        // uid and fileKey are passed as given, and nothing is checked here.
        ApiClient.getInstance().create(UserService.class).uploadAvatar(uid, fileKey).enqueue(callback);
    }
}
