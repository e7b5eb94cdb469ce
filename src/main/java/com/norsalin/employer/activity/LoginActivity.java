/*
 * Handles employer sign-in. It registers the device with the JPush push service and prefills the
 * phone number and password saved by an earlier login. It then validates the input and posts it to
 * the login URL together with the push registration ID kept in JpushId. A response whose head code
 * is "1000" stores the employer ID, hotel name and balance. It then saves or clears the remembered
 * credentials according to the checkbox and replaces this screen with HomeActivity. Any other code
 * shows the server's message.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.utils.SpUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    EditText loginName;
    EditText PassWord;
    Button login;
    Button regist;
    TextView lost_password;
    CheckBox isSaveAccount;
    /**
     * Set in onCreate from JPushInterface and read by LoginAction as the registrationId parameter;
     * being public and static, it holds the last value set for any class that reads it.
     */
    public static String JpushId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //设置是否是调试模式
        JPushInterface.setDebugMode(true);
        //对JPushi进行初始化
        JPushInterface.init(this);
        //获取极光的ID
        JpushId = JPushInterface.getRegistrationID(this);

        // initview runs after the JPush setup, so JpushId is already set before any click can
        // start a login.
        initview();

    }
    private void initview() {
        loginName = (EditText) findViewById(R.id.login_name);
        PassWord = (EditText) findViewById(R.id.login_password);
        login = (Button) findViewById(R.id.login_activity_login);
        regist = (Button) findViewById(R.id.login_activity_register);
        lost_password = (TextView) findViewById(R.id.login_activity_lost_password);
        isSaveAccount = (CheckBox) findViewById(R.id.cb_saveAccount);

        // Saved credentials are loaded only after all views are found, because initData writes
        // into loginName and PassWord.
        initData();
        initlistener();
    }

    //从sp中初始化登录信息
    private void initData() {

        // Only the first element of the list returned by read is used; the file and key names
        // match what saveAccount writes, so a saved account is read back here.
        String userCode = SharedpreferencesHelp.read(this,"userCode","userCode").get(0);

        String password = SharedpreferencesHelp.read(this,"password","password").get(0);
        // The fields are filled only when both values are non-empty, so a half-saved account
        // leaves both fields blank.
        if (!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(password)){
            loginName.setText(userCode);
            PassWord.setText(password);
        }

    }

    private void initlistener() {
        login.setOnClickListener(this);
        regist.setOnClickListener(this);
        lost_password.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_activity_login:
                String username = loginName.getText().toString().trim();
                String password = PassWord.getText().toString().trim();

                // The trimmed phone number must be exactly 11 characters long, e.g. "13800000000"
                // passes while a 10-character entry shows the length toast; no digit check is made
                // here.
                if (username.length() != 11){
                    ToastUtils.ShowText(this, "手机号长度不正确");
                }else if ("".equals(password)){
                    ToastUtils.ShowText(this, "请输入密码");
                }else {
                    // The request is sent only when a network is available; otherwise a toast
                    // appears and nothing is posted.
                    if (NetWorkCheckUtils.isNetworkAvailable(LoginActivity.this)) {
                        LoginAction(username, password);
                    } else {
                        ToastUtils.ShowText(this, "当前网络不可用");
                    }
                }
                break;

            case R.id.login_activity_register:
                Intent intent = new Intent(this,RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.login_activity_lost_password:

                startActivity(new Intent(this, LostPassWordActivity.class));

                break;
            default:
                break;
        }
    }

    /**
     * 登录的请求
     * @param username
     * @param password
     */
    private void LoginAction(final String username, final String password) {

                // Posts userCode, password and the push registration ID as form parameters; the
                // callbacks below run later and drive all the follow-up navigation.
                OkHttpUtils.post()
                .url(HttpURLUtils.LoginUrl)
                .addParams("userCode",username)
                .addParams("password",password)
                .addParams("registrationId",JpushId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // A transport failure only shows a generic toast, and the screen stays
                        // open for another try.
                        e.printStackTrace();
                        ToastUtils.ShowText(LoginActivity.this,"登录失败，请联系管理员");

                    }

                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject obj = new JSONObject(response);

                            // optJSONObject returns null when "head" is absent, so head.optString
                            // then throws and the catch below shows "登录失败".
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            // Only the code "1000" counts as success; every other code shows the
                            // message text from head.
                            if ("1000".equals(code)){

                                JSONObject body = obj.optJSONObject("body");

                                Log.e("login",body.toString());

                                // optString yields an empty string for a missing field, so absent
                                // values are stored as "" rather than failing the login.
                                String employerId = body.optString("employerId");

                                String hotelName = body.optString("employerName");

                                String balance = body.optString("balance");

                                Map<String,String> map = new LinkedHashMap<String,String>();

                                map.put("employerId",employerId);

                                // When the box is ticked, the credentials are written for initData
                                // to prefill next time; when it is unticked, both saved entries
                                // are removed.
                                if (isSaveAccount.isChecked()){
                                    saveAccount(username, password);
                                }else {
                                    SharedpreferencesHelp.delete(LoginActivity.this, "userCode");
                                    SharedpreferencesHelp.delete(LoginActivity.this, "password");
                                }

                                // The employer ID is written to two stores: through
                                // SharedpreferencesHelp under "employerId", and through SpUtils
                                // alongside the hotel name and balance.
                                SharedpreferencesHelp.save(LoginActivity.this, "employerId", map);
                                SpUtils.putString("employerId",employerId);
                                SpUtils.putString("hotelName",hotelName);
                                SpUtils.putString("balance",balance);
                                Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
                                startActivity(intent);
                                // finish removes the login screen, so pressing back from
                                // HomeActivity does not return here.
                                finish();
                            }else {
                                ToastUtils.ShowText(LoginActivity.this,head.optString("message"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.ShowText(LoginActivity.this,"登录失败");
                        }
                    }
                });

    }

    /**
     * 保存账号到sp
     */
    private void saveAccount(String username,String password) {
        // Each value goes into its own single-entry map and is saved under a name equal to its
        // key, which matches the read(this, name, key) calls in initData.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userCode", username);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("password", password);
        SharedpreferencesHelp.save(LoginActivity.this, "userCode", map);
        SharedpreferencesHelp.save(LoginActivity.this, "password", map1);
    }

}
