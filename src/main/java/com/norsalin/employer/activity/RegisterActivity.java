/*
 * Registers an employer account by phone number. Requesting a code starts a 60-second lock on the
 * code button and posts the number; the reply stores the expected code in scode and the
 * already-registered flag in isExist. Pressing register checks the form against those stored
 * values, then posts the phone, password and JPush registration ID. On success the returned
 * employerId is saved to two preference stores and the home screen replaces this one. The
 * agreement link shows a popup filled from a text file in assets.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Base64;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtname;
    private EditText edtpassword;
    private EditText edt_password_sure;
    private Button register;
    private TextView title;
    private ImageView back;
    private TextView xieyi;
    private Button getcode;
    private EditText mcode;
    /**
     * Countdown that locks the code button after a request; built once in onCreate and restarted
     * on each request.
     */
    private TimeCount timeCount;
    /**
     * Code returned by the server. It stays null until a code reply arrives, so a typed code fails
     * the match before then.
     */
    private String scode;
    private PopupWindow mpopwindow;
    private View popview;
    private CheckBox checkBox;//接受用户协议的checkbox
    private ImageView layout;//用户协议弹窗的锚点
    private TextView useragreement;//返回用户协议的文本
    /**
     * Value "01" marks the number as already registered. It is set only by the code reply, so the
     * register check depends on a prior request.
     */
    private String isExist;
    /**
     * Static, so it is shared by every instance of this activity; it is refreshed in onCreate and
     * sent with the registration request.
     */
    public static String JpushId="";//极光推送注册Id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        // JPush is initialised before the registration ID is read on the next line.
        JPushInterface.init(this);     		// 初始化 JPush
        JpushId=JPushInterface.getRegistrationID(this);
        // Runs 60000 ms with a tick every 1000 ms, so the button label counts down about once per
        // second.
        timeCount = new TimeCount(60000, 1000);
        initview();

    }

    private void initview() {
        back = (ImageView) findViewById(R.id.layout_title_back);
        title = (TextView) findViewById(R.id.layout_title_title);
        xieyi = (TextView) findViewById(R.id.regist_activity_xieyi);
        edtname = (EditText) findViewById(R.id.regist_name);
        edtpassword = (EditText) findViewById(R.id.regist_password);
        edt_password_sure = (EditText) findViewById(R.id.regist_password_sure);
        mcode = (EditText) findViewById(R.id.regist_password_code);
        register = (Button) findViewById(R.id.regist_activity_regist);
        getcode = (Button) findViewById(R.id.regist_activity_getCode);
        checkBox = (CheckBox) findViewById(R.id.regist_activity_agree);
        layout = (ImageView) findViewById(R.id.regist_layout);
        title.setVisibility(View.GONE);
        initlistener();
    }

    private void initlistener() {
        back.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        register.setOnClickListener(this);
        getcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_activity_getCode:
                String mobile = edtname.getText().toString().trim();
                // Only the length is checked here, so any 11-character input passes. Shorter input
                // is rejected before the timer starts.
                if (mobile.length() != 11) {
                    ToastUtils.ShowText(RegisterActivity.this, "输入手机号长度不正确");
                    return;
                }
                // The timer starts before the request is sent, so the button stays locked for the
                // full minute even if the request fails.
                timeCount.start();
                GetConfirmCode(mobile);
                break;
            case R.id.regist_activity_xieyi:
                showUserAgreement(layout);
                break;
            case R.id.regist_activity_regist:
                String username = edtname.getText().toString().trim();
                String password = edtpassword.getText().toString().trim();
                String pass_ = edt_password_sure.getText().toString().trim();
                String code = mcode.getText().toString().trim();
                boolean ischecked = checkBox.isChecked();
                if (username.length() != 11) {
                    ToastUtils.ShowText(RegisterActivity.this, "输入手机号长度不正确");
                    return;
                }
                // Relies on the last code reply; before any reply isExist is null and this check
                // passes.
                if ("01".equals(isExist)) {
                    ToastUtils.ShowText(RegisterActivity.this, "请填写未注册过的手机号");
                    return;
                }
                if (username.length() < 6) {
                    ToastUtils.ShowText(RegisterActivity.this, "用户名长度为6 - 50位");
                    return;
                }
                if ("".equals(password)) {
                    ToastUtils.ShowText(RegisterActivity.this, "请输入密码");
                    return;
                }
                if (password.length() < 6) {
                    ToastUtils.ShowText(RegisterActivity.this, "密码长度为6 - 20位");
                    return;
                }
                if ("".equals(pass_)) {
                    ToastUtils.ShowText(RegisterActivity.this, "请确认密码");
                    return;
                }
                if (!pass_.equals(password)) {
                    ToastUtils.ShowText(RegisterActivity.this, "确认密码有误");
                    return;
                }
                if (ischecked == false) {
                    ToastUtils.ShowText(RegisterActivity.this, "请勾选用户协议");
                    return;
                }
                if (code.equals("")) {
                    ToastUtils.ShowText(RegisterActivity.this, "请输入验证码");
                    return;
                }
                // Compared with the code the server returned, so this passes only after a
                // successful code reply for the current session.
                if (!code.equals(scode)) {
                    ToastUtils.ShowText(RegisterActivity.this, "验证码有误");
                    return;
                }
                if (NetWorkCheckUtils.isNetworkAvailable(RegisterActivity.this)) {
                    Register(username, password);
                } else {
                    ToastUtils.ShowText(this, "当前网络不可用");
                }
                break;
            case R.id.layout_title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Posts the registration and reacts to the reply's head.code. "1000" means success; any other
     * code shows the server's message.
     */
    private void Register(String userCode, String password) {
        OkHttpUtils.post()
                /**
                 *  url:注册
                 *  method:POST
                 *  request:userCode（用户手机号），password（密码不加密），registrationId(极光推送消息Id)
                 *  response:employerId(用户ID)
                 */
                .url(HttpURLUtils.RegisterUrl)
                .addParams("userCode", userCode)
                .addParams("password", password)
                .addParams("registrationId", JpushId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        // Network or transport failures end here with a generic failure toast.
                        ToastUtils.ShowText(RegisterActivity.this, "注册失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without a head or body object causes a null dereference,
                            // which the catch below turns into the failure toast.
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            if ("1000".equals(code)) {
                                ToastUtils.ShowText(RegisterActivity.this, "注册成功");
                                String employerId = obj.optJSONObject("body").optString("employerId");
                                Map<String, String> map = new LinkedHashMap<String, String>();
                                map.put("employerId", employerId);
                                // The employerId is written to both preference helpers so code
                                // reading either one finds it.
                                SharedpreferencesHelp.save(RegisterActivity.this, "employerId", map);
                                SpUtils.putString("employerId", employerId);
                                Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                                startActivity(intent);
                                // Finishing removes registration from the back stack, so Back from
                                // the home screen does not return here.
                                finish();
                            } else {
                                ToastUtils.ShowText(RegisterActivity.this, head.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(RegisterActivity.this, "注册失败");
                        }
                    }
                });
    }

    // 按星期几选取的前缀
    private static String[] keyMap = new String[]{"KEY_PLACEHOLDER_0", "KEY_PLACEHOLDER_1", "KEY_PLACEHOLDER_2", "KEY_PLACEHOLDER_3", "KEY_PLACEHOLDER_4", "KEY_PLACEHOLDER_5", "KEY_PLACEHOLDER_6"};


    /**
     * Builds the secret for the code request. It prepends the prefix for today's weekday
     * (Date.getDay gives 0 for Sunday through 6 for Saturday, so Wednesday picks keyMap[3]),
     * hashes the UTF-8 bytes with MD5, and returns the 16-byte digest as 24 Base64 characters.
     * NO_WRAP keeps a line break out of the result. Any exception is logged and an empty string is
     * returned.
     */
    public String encoderByMd5(String str) {
        String base64en = "";
        try {
            Date date = new Date();
            String key = keyMap[date.getDay()];
            String newStr = key + str;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            base64en = Base64.encodeToString(md5.digest(newStr.getBytes("utf-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64en;
    }

    /**
     * Asks the server for a verification code and records the expected code and the registration
     * flag for the later register check.
     */
    private void GetConfirmCode(String mobile) {
        OkHttpUtils.post()
                .url(HttpURLUtils.GetCode)
                .addParams("employeeId", "")
                .addParams("mobile", mobile)
                .addParams("secret", encoderByMd5(mobile.substring(3, 7)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.ShowText(RegisterActivity.this, "获取验证码失败");
                    }

                    @Override
                    public void onResponse(String s) {

                        try {
                            JSONObject response = new JSONObject(s);
                            JSONObject head = response.optJSONObject("head");
                            String code = head.optString("code");
                            if ("1000".equals(code)) {
                                JSONObject body = response.optJSONObject("body");
                                scode = body.optString("verificationCode");
                                // optString returns "" rather than null for a missing key, so the
                                // equals call below cannot fail on absence.
                                isExist = body.optString("exist");
                                if (isExist.equals("01")) {
                                    ToastUtils.ShowText(RegisterActivity.this, "该号码已经注册");
                                }
                            } else {
                                ToastUtils.ShowText(RegisterActivity.this, head.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Drives the code button label and lock from the countdown, re-enabling it when time runs out.
     */
    private class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getcode.setText("重新发送");
            getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getcode.setText((millisUntilFinished / 1000) + "秒重发");
            // Clickable is reset on every tick, keeping the button locked for the whole countdown.
            getcode.setClickable(false);
        }
    }

    /**
     * Inflates a new popup on every call, fills its text view from assets when the text compares
     * equal to an empty string, and shows it under the anchor view.
     */
    private void showUserAgreement(View v) {
        popview = getLayoutInflater().inflate(R.layout.pop_layout_user_agreement, null);
        mpopwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because PopupWindow on older Android versions needs one to
        // dismiss on an outside touch or Back.
        mpopwindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        useragreement = (TextView) popview.findViewById(R.id.pop_layout_user_agreement_);
        if ("".equals(useragreement.getText())) {
            readFromAssets();
        }
        mpopwindow.showAsDropDown(v);
    }

    /**
     * Loads the agreement file into the popup text view. On a read failure the error is only
     * logged and the text is left as it was.
     */
    private void readFromAssets() {
        try {
            InputStream is = getAssets().open("user_agreement.txt");
            String text = readTextFromSDcard(is);
            useragreement.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream line by line and appends "\n" after each line, so any line endings become
     * "\n" and non-empty output always ends with one. The reader uses the default charset.
     */
    private String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }
}
