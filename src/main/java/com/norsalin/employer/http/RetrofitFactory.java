/*
 * Singleton that builds Retrofit instances on the shared base URL. Each has 30-second connect,
 * read and write timeouts, a logging interceptor tagged by the caller, Gson decoding and callbacks
 * on the main thread. Every getRetrofit call builds a new OkHttpClient and Retrofit, so
 * getApiService returns a fresh service each time.
 */
package com.norsalin.employer.http;

import android.os.Handler;
import android.os.Looper;

import com.norsalin.employer.utils.HttpURLUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit工厂类
 */

public class RetrofitFactory {
    private static final RetrofitFactory instance = new RetrofitFactory();
    // Answers on the main thread, as Retrofit does by itself only where it detects Android (a Dalvik VM).
    private static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        return instance;
    }

    /**
     * The tag is passed to LoggerInterceptor.
     */
    public Retrofit getRetrofit(String tag) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor(tag, true))
                .build();

        // Retrofit rejects a base URL that does not end in "/" with an IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(HttpURLUtils.BaseUrl)
                .callFactory(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread)
                .build();
    }

    public ApiService getApiService() {
        return getRetrofit("service").create(ApiService.class);
    }

}
