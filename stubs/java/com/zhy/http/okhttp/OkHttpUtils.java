// Stand-in for okhttputils 2.x (not served by any registry): hands requests on to com.squareup.okhttp 2.7.5.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

/**
 * Entry point: get() sends its params in the query string, post() as a form, postFile() sends a
 * file as the raw body with its params in the query string. One client serves every request and
 * callbacks run on the main thread.
 */
public class OkHttpUtils {

    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.GET);
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.FORM);
    }

    public static OkHttpRequestBuilder postFile() {
        return new OkHttpRequestBuilder(OkHttpRequestBuilder.FILE);
    }
}
