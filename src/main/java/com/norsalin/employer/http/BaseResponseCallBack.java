/*
 * Sorts each Retrofit result into one of three outcomes for subclasses. A body whose head code is
 * "1000" goes to onHandleSuccess with its body list. Any other code goes to onHandleError with the
 * server's message. A missing body or a transport failure goes to onError.
 */
package com.norsalin.employer.http;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基础引用回调采用模板方法封装
 */

public abstract class BaseResponseCallBack<T> implements Callback<BaseResponse<T>> {

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        BaseResponse<T> baseResonse = response.body();
        // non-2xx responses carry no parsed body
        if (baseResonse == null) {
            onError(response.message());
            return;
        }
        if (baseResonse.getHead().getCode().equals("1000")) {
            onHandleSuccess(baseResonse.getBody());
        } else {
            onHandleError(baseResonse.getHead().getMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        // toString gives the exception class name together with its message.
        onError(t.toString());
    }

    protected abstract void onHandleSuccess(List<T> dataList);

    protected abstract void onHandleError(String message);

    protected abstract void onError(String message);
}
