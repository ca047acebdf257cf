/*
 * Holds the OkHttp client and the Retrofit built on it. init must run before create, getClient or
 * setClient. It stores the config, builds the OkHttp client from the config's timeouts, retry
 * flag, protocols and interceptors, then hands it to setClient, which builds Retrofit from the
 * config's base URL and converter.
 */
package apiclient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's one Retrofit client: {@link #init} builds it from the config, {@link #create} makes the API interfaces.
 * Replies are handed to the callbacks on the main thread.
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClientConfig config;
    /**
     * Exposed by getClientBuilder; a client built from it can be installed with setClient.
     */
    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient client;
    private Retrofit retrofit;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void init(ApiClientConfig config) {
        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .callTimeout(config.callTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(config.retryEnabled);
        // Without explicit protocols, OkHttp keeps its default list.
        if (config.protocols != null) {
            builder.protocols(config.protocols);
        }
        for (Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        clientBuilder = builder;
        setClient(builder.build());
    }

    public OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Rebuilds Retrofit around the given client, so services created earlier stay bound to the
     * previous Retrofit. Needs the config set by init, otherwise reading config.baseUrl throws a
     * NullPointerException.
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client)
                .callbackExecutor(main::post);
        if (config.converterFactory != null) {
            builder.addConverterFactory(config.converterFactory);
        }
        retrofit = builder.build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Hands a reply's ret other than 0 to the app-wide handler of the config.
     */
    public void onOtherRet(int ret) {
        // Does nothing before init or when no handler was configured.
        if (config != null && config.httpCallback != null) {
            config.httpCallback.onOtherRet(ret);
        }
    }
}
