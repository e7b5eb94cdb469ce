// Stand-in for okhttputils 2.x (not served by any registry): the callback of a com.squareup.okhttp 2.7.5 call.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/** Turns a successful response into T off the main thread; onError and onResponse run on it. */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
