package jd;

import com.qianfanyun.base.entity.BaseEntity;

import net.duohuo.magapp.dzrw.entity.chat.GroupCanCreateEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit builds the implementation; the path is relative to its base URL.
 */
public interface ChatService {

    /** Whether the caller may create a group: the site's maximum and the caller's groups. */
    @GET("chat/group-can-create")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> getGroupCanCreate();
}
