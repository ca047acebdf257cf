/*
 * Retrofit form POSTs on a pai item, one to toggle its collected state and one to delete it. Both
 * reply in BaseEntity.
 */
package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaiService {

    /** Collects the pai, or uncollects it when it is collected. */
    @FormUrlEncoded
    @POST("pai/collect")
    Call<BaseEntity<CollectResponse>> requestPaiCollect(@Field("id") String id);

    /**
     * Sends the id as an int field, while requestPaiCollect sends its id as text.
     */
    @FormUrlEncoded
    @POST("pai/delete")
    Call<BaseEntity<Void>> requestPaiDelete(@Field("id") int id);
}
