package net.duohuo.magapp.dzrw.base.retrofit;

import java.io.IOException;

import account.UserManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server who is calling: the logged-in user's token goes with every request.
 */
public class QfInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logged-out requests go out unchanged, with no Authorization header.
        if (UserManager.getInstance().isLogin()) {
            // header() replaces any Authorization value already on the request instead of adding a
            // second one.
            request = request.newBuilder().header("Authorization", "Bearer " + UserManager.getInstance().getToken()).build();
        }
        return chain.proceed(request);
    }
}
