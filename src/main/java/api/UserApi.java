/*
 * Retrofit declarations for dating-profile calls: the two POSTs send form-encoded fields, while
 * the blacklist GET takes its page as a query parameter; each reply comes wrapped in BaseEntity.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;

import net.duohuo.magapp.dzrw.entity.MeetBlackListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @FormUrlEncoded
    @POST("meet/update-nickname")
    Call<BaseEntity<Object>> updateDatingName(@Field("name") String name);

    @GET("meet/blacklist")
    Call<BaseEntity<MeetBlackListEntity>> getMeetBlackList(@Query("page") int page);

    @FormUrlEncoded
    @POST("meet/say-hi")
    Call<BaseEntity<Object>> sendGreeting(@Field("uid") int uid);
}
