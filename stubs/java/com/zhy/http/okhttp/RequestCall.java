// Stand-in for okhttputils 2.x (not served by any registry): runs a com.squareup.okhttp 2.7.5 call asynchronously.
package com.zhy.http.okhttp;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/** A built request; execute() enqueues it and reports to the callback on the main thread. */
public class RequestCall {

    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.CLIENT.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                deliverError(callback, failed, e);
            }

            @Override
            public void onResponse(Response response) {
                // Every status outside 2xx goes to onError here as an IOException naming the code;
                // okhttputils 2.x fails only 400–599 and passes the body text in a
                // RuntimeException.
                if (!response.isSuccessful()) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    deliverError(callback, response.request(), new IOException("HTTP " + response.code()));
                    return;
                }
                final T result;
                try {
                    result = callback.parseNetworkResponse(response);
                } catch (Exception e) {
                    deliverError(callback, response.request(), e);
                    return;
                }
                OkHttpUtils.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        });
    }

    private static void deliverError(final Callback<?> callback, final Request failed, final Exception e) {
        OkHttpUtils.MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(failed, e);
            }
        });
    }
}
