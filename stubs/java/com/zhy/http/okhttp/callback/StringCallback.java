// Stand-in for okhttputils 2.x (not served by any registry): hands the response body on as a String.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Response;

/** A callback that reads the whole body as text. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
