package callback;

import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;

import net.duohuo.magapp.dzrw.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for calls whose caller handles only success (ret 0); other rets and failures are told to
 * the user.
 */
public abstract class SimpleCallback<T extends BaseEntity<?>> implements Callback<T> {

    public abstract void onSuccess(T entity);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit gives a null body for non-2xx replies, so HTTP errors get the generic message
        // too.
        if (body != null && body.getRet() == 0) {
            onSuccess(body);
        } else {
            // A nonzero ret shows the server's own text.
            Toast.makeText(MyApplication.mContext, body == null ? "网络请求失败" : body.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Toast.makeText(MyApplication.mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
