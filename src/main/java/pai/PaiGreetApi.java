package pai;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import net.duohuo.magapp.dzrw.entity.pai.PaiHiEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls run only when executed or enqueued. getGreetList sends uid as a query parameter; greet
 * sends its three fields as a form body.
 */
public interface PaiGreetApi {

    /** The greetings the caller can send to uid. */
    @GET("greet/list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getGreetList(@Query("uid") int uid);

    /** Sends greeting notifyTextId to uid; the reply carries the chat message to pass on. */
    @FormUrlEncoded
    @POST("greet/send")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> greet(@Field("uid") int uid, @Field("notifytext_id") int notifyTextId,
                                                      @Field("type") int type);
}
