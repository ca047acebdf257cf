/*
 * Sets up HTTP for the shared ApiClient. createInterceptors picks the interceptor chain, and
 * initClient builds an ApiClientConfig around it and hands it to the ApiClient singleton.
 * setTimeouts rebuilds that singleton's OkHttpClient with new limits, and resetTimeouts restores
 * the 30-second default. initClient must run before setTimeouts, because setTimeouts takes its
 * builder from the already initialised client.
 */
package net.duohuo.magapp.dzrw.util;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import net.duohuo.magapp.dzrw.base.retrofit.QfInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import apiclient.ApiClient;
import apiclient.ApiClientConfig;
import http.DefaultHttpCallback;
import debug.DebugUtils;

/**
 * OkHttpClient 初始化配置
 */
public class HttpClientConfig {

    /**
     * Default in seconds for the connect, write, read and call timeouts; resetTimeouts returns to
     * it.
     */
    public static final int TIMEOUT_SECONDS = 30;

    public static List<Interceptor> createInterceptors() {
        // Debug builds add a ChuckerInterceptor after QfInterceptor; release builds get
        // QfInterceptor alone.
        if (DebugUtils.isDebug()) {
            return ImmutableListUtils.unmodifiableListOf(new Object[]{
                    new QfInterceptor(),
                    new ChuckerInterceptor(MyApplication.mContext)
                    });
        } else {
            return ImmutableListUtils.unmodifiableListOf(new Object[]{
                    new QfInterceptor()
                    });
        }
    }

    public static void initClient() {
        // The base URL is the host IpHostManager gives at the moment of this call, with v5_0/
        // appended.
        ApiClientConfig config = new ApiClientConfig.Builder()
                .baseUrl(IpHostManager.INSTANCE.getHostOrIp() + "v5_0/")
                .connectTimeout(TIMEOUT_SECONDS)
                .writeTimeout(TIMEOUT_SECONDS)
                .readTimeout(TIMEOUT_SECONDS)
                .callTimeout(TIMEOUT_SECONDS)
                .setLogEnabled(false)
                .setProtocols(Arrays.asList(Protocol.HTTP_1_1))
                .addInterceptors(createInterceptors())
                .setConverterFactory(Retrofit2ConverterFactory.create())
                .setRetryEnabled(true)
                .setHttpCallback(new DefaultHttpCallback())
                .build();
        // 核心：初始化 apiClient 单例
        ApiClient.getInstance().init(config);
    }

    public static void setTimeouts(int second) {
        // The limits are changed on the builder taken from the existing client, and the rebuilt
        // client is set back, so later requests use the new values.
        OkHttpClient.Builder builder = ApiClient.getInstance().getClientBuilder();
        builder.connectTimeout(second, TimeUnit.SECONDS);
        builder.writeTimeout(second, TimeUnit.SECONDS);
        builder.readTimeout(second, TimeUnit.SECONDS);
        builder.callTimeout(second, TimeUnit.SECONDS);
        ApiClient.getInstance().setClient(builder.build());
    }

    public static void resetTimeouts() {
        setTimeouts(TIMEOUT_SECONDS);
    }
}
