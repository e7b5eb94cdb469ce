// Stand-in for okhttputils 2.x (not served by any registry): builds a com.squareup.okhttp 2.7.5 request.
package com.zhy.http.okhttp;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the url, params and file of one request; build() makes the call. */
public class OkHttpRequestBuilder {

    static final int GET = 0;
    static final int FORM = 1;
    static final int FILE = 2;

    private final int kind;
    private String url;
    private File file;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    OkHttpRequestBuilder(int kind) {
        this.kind = kind;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public OkHttpRequestBuilder file(File file) {
        this.file = file;
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        Request.Builder request = new Request.Builder();
        if (kind == FORM) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            request.post(form.build());
        } else {
            for (Map.Entry<String, String> e : params.entrySet()) {
                httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            if (kind == FILE) {
                request.post(RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return new RequestCall(request.url(httpUrl.build()).build());
    }
}
