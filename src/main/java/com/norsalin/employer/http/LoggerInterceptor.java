package com.norsalin.employer.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and, when showResponse is set, its response; both pass on unchanged.
 */
public class LoggerInterceptor implements Interceptor {

    private String tag;
    private boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestBody = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            requestBody = buffer.readUtf8();
        }
        Log.d(tag, request.method() + " " + request.url() + " " + requestBody);
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody reads a copy, so the caller still gets the whole body
            Log.d(tag, response.code() + " " + request.url() + " " + response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
