/*
 * Settings holder filled by its Builder. ApiClient, in the same package, reads the package-private
 * fields directly. Timeouts are in seconds, and a timeout left unset stays 0, which OkHttp takes
 * as no timeout.
 */
package apiclient;

import java.util.ArrayList;
import java.util.List;

import http.DefaultHttpCallback;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import retrofit2.Converter;

/**
 * What {@link ApiClient#init} builds the app's OkHttp client and Retrofit from.
 */
public class ApiClientConfig {

    String baseUrl;
    int connectTimeout;
    int writeTimeout;
    int readTimeout;
    int callTimeout;
    boolean logEnabled;
    boolean retryEnabled;
    /**
     * Null leaves OkHttp's default protocols in place.
     */
    List<Protocol> protocols;
    /**
     * Starts empty, so init's loop never meets a null list. addInterceptors appends in call order,
     * and OkHttp runs application interceptors in that order.
     */
    final List<Interceptor> interceptors = new ArrayList<>();
    Converter.Factory converterFactory;
    DefaultHttpCallback httpCallback;

    public static class Builder {
        /**
         * Each Builder fills one config, and build returns that same object, not a copy, so setter
         * calls after build still change the built config.
         */
        private final ApiClientConfig config = new ApiClientConfig();

        public Builder baseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            config.connectTimeout = seconds;
            return this;
        }

        public Builder writeTimeout(int seconds) {
            config.writeTimeout = seconds;
            return this;
        }

        public Builder readTimeout(int seconds) {
            config.readTimeout = seconds;
            return this;
        }

        public Builder callTimeout(int seconds) {
            config.callTimeout = seconds;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            config.logEnabled = enabled;
            return this;
        }

        public Builder setProtocols(List<Protocol> protocols) {
            config.protocols = protocols;
            return this;
        }

        /**
         * Adds to what earlier calls added; passing a null list makes addAll throw.
         */
        public Builder addInterceptors(List<Interceptor> interceptors) {
            config.interceptors.addAll(interceptors);
            return this;
        }

        /**
         * When null, ApiClient adds no converter factory to Retrofit.
         */
        public Builder setConverterFactory(Converter.Factory factory) {
            config.converterFactory = factory;
            return this;
        }

        public Builder setRetryEnabled(boolean enabled) {
            config.retryEnabled = enabled;
            return this;
        }

        /**
         * Receives ApiClient.onOtherRet for replies whose ret is not 0; when null, those rets get
         * no app-wide handling.
         */
        public Builder setHttpCallback(DefaultHttpCallback callback) {
            config.httpCallback = callback;
            return this;
        }

        public ApiClientConfig build() {
            return config;
        }
    }
}
