/*
 * Fetches the server config once at startup and then opens the login screen whatever the outcome.
 * A "1000" head code fills the static mConfigBean and makes its resource URL the image base that
 * adapters join with server paths. Any other code is only logged. Network errors and parse
 * failures also fall through to toLogin, so login can open with mConfigBean still null.
 */
package com.norsalin.employer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norsalin.employer.activity.LoginActivity;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.data.ConfigBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

/**
 * 启动页: loads the server config, then opens the login screen.
 */
public class MainActivity extends BaseActivity {

    /**
     * Static so later screens can read it without a new request; it stays null when the request
     * fails or returns a code other than "1000".
     */
    public static ConfigBean mConfigBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GetConfig();
    }

    private void GetConfig() {
        OkHttpUtils.get()
                .url(HttpURLUtils.GetConfig)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        // A network failure still leads on to login, so the app never stays on
                        // this screen.
                        toLogin();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if ("1000".equals(obj.optJSONObject("head").optString("code"))) {
                                mConfigBean = JSON.parseObject(obj.optJSONObject("body").toString(), ConfigBean.class);
                                // From here on, image loaders build full URLs as
                                // HttpURLUtils.ImageUrl + server path.
                                HttpURLUtils.ImageUrl = mConfigBean.getResourceUrl();
                            } else {
                                Log.e("config", obj.optJSONObject("head").optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after a success, a logged server error or a caught exception alike.
                        toLogin();
                    }
                });
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing takes this screen off the back stack, so Back from login does not return to
        // it.
        finish();
    }
}
