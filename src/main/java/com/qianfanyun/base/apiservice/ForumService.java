package com.qianfanyun.base.apiservice;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths are relative to ApiClient's base URL. getWebString sends its headers on top of the
 * client's interceptors. Retrofit rejects a null value in getHasOpenAnonymous's map, and each
 * other value is sent as its toString. requestCollectThread and requestCollectThreadNew are
 * different endpoints.
 */
public interface ForumService {

    /**
     * tid and fid are strings here, while other calls take an int tid.
     */
    @FormUrlEncoded
    @POST("forum/delete-thread")
    Call<BaseEntity<Void>> deleteMyThread(@Field("tid") String tid, @Field("fid") String fid);

    /** State 1 collects the thread, 0 uncollects it. */
    @FormUrlEncoded
    @POST("forum/collect-thread")
    Call<BaseEntity<CollectResponse>> requestCollectThread(@Field("tid") int tid, @Field("state") int state);

    /** State 1 follows the forum section, 0 unfollows it. */
    @FormUrlEncoded
    @POST("forum/favor-forum")
    Call<BaseEntity<Void>> getFAVER_FORUM(@Field("fid") String fid, @Field("state") int state);


    /**
     * A post page: its HTML and its parameters, for a page of its replies (or the page of reply pid), in the
     * given order and filter.
     */
    @GET("forum/view-thread")
    Call<BaseEntity<PostData>> getWebString(@HeaderMap Map<String, String> headers, @Query("tid") String tid,
                                            @Query("page") int page, @Query("order") int order,
                                            @Query("filter_type") int filterType, @Query("page_size_type") int pageSizeType,
                                            @Query("doctype") int doctype, @Query("pid") String pid,
                                            @Query("forum_page_flag") int forumPageFlag);

    /** Type 1 collects the post, 0 uncollects it. */
    @FormUrlEncoded
    @POST("forum/collect")
    Call<BaseEntity<CollectResponse>> requestCollectThreadNew(@Field("tid") int tid, @Field("type") int type);

    /** Action 1 likes the post, 0 unlikes it. */
    @FormUrlEncoded
    @POST("forum/ping")
    Call<BaseEntity<ThumbsUpEntity>> requestPingForum(@Field("action") int action, @Field("uid") String uid,
                                                      @Field("tid") String tid, @Field("title") String title,
                                                      @Field("type") int type);

    /** A reply to the post (pid "0") or to its floor pid; is_anonymous 1 hides the replier where the forum allows. */
    @FormUrlEncoded
    @POST("forum/reply")
    Call<BaseEntity<JSONObject>> replyThread(@Field("tid") int tid, @Field("pid") String pid,
                                             @Field("content") String content, @Field("is_anonymous") int isAnonymous);

    /** Reports the post (pid 0) or its floor pid for a reason (type). */
    @FormUrlEncoded
    @POST("forum/report")
    Call<BaseEntity<Void>> report(@Field("tid") int tid, @Field("pid") int pid, @Field("type") int type);

    /** Whether replies in the forum (fid) may be anonymous. */
    @GET("forum/check-anonymous")
    Call<BaseEntity<CheckAnonymous>> getHasOpenAnonymous(@QueryMap Map<String, Object> params);
}
