package com.qianfanyun.base.wedgit.expression.service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for big smiles; paths are relative to the base URL of the Retrofit instance
 * that creates this.
 */
public interface SmileDataApi {
    /** Whether the user has the big smile of this URL among their expressions (status 0: not yet). */
    @GET("expression/collect-status")
    Call<BaseEntity<ExpressionCollectionState>> collectStatus(@Query("url") String url);

    /**
     * Form-encoded, so images is sent as a form field in the body rather than in the query.
     */
    @FormUrlEncoded
    @POST("expression/collect")
    Call<BaseEntity<EveryBigSmileExpression>> collect(@Field("images") String images);
}
