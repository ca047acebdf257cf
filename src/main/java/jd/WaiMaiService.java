/*
 * Retrofit interface: each method builds a GET Call with the platform number as a query parameter,
 * and nothing is sent until the caller executes or enqueues the Call.
 */
package jd;

import com.qianfanyun.base.entity.BaseEntity;

import net.duohuo.magapp.dzrw.entity.WaiMaiAuthorizationEntity;
import net.duohuo.magapp.dzrw.entity.WaiMaiLinkEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Take-out (waimai) platforms: 1 Meituan, 2 the default, 3 Ele.me.
 */
public interface WaiMaiService {

    /**
     * Resolved against the Retrofit base URL that the caller configures.
     */
    @GET("waimai/authorization")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> getAuthorization(@Query("platform") int platform);

    @GET("waimai/link")
    Call<BaseEntity<WaiMaiLinkEntity>> getLink(@Query("platform") int platform);
}
