/*
 * Resets a forgotten password in two steps. The get-code button first validates the phone number
 * and starts a 60-second countdown that locks the button. It then posts the number with a secret
 * that encoderByMd5 builds from a weekday-selected key and part of the number. A success response
 * stores the returned verification code in mcode. Submit then checks the phone, the typed code
 * against mcode, and the two new passwords, in that order. Only when all of these pass does it
 * post the new password, and a success response closes the screen.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.RegexUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.MessageDigest;
import java.util.Date;

import org.json.JSONObject;

import android.util.Base64;

public class LostPassWordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private EditText ed_userphone;
    private EditText ed_code;
    private EditText ed_newpassword;
    private EditText ed_newpassword_too;
    private Button btn_getcode;
    private Button btn_submit;
    /**
     * Created once in onCreate, and the same instance is started for every code request.
     */
    private TimeCount timeCount;
    /**
     * Holds the verification code from the last successful get-code response. It stays null until
     * one arrives, and submit compares the typed code against it.
     */
    private String mcode;
    // 按星期几选取的密钥
    private static String[] keyMap = {"KEY_PLACEHOLDER_0","KEY_PLACEHOLDER_1","KEY_PLACEHOLDER_2","KEY_PLACEHOLDER_3","KEY_PLACEHOLDER_4","KEY_PLACEHOLDER_5","KEY_PLACEHOLDER_6"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_pass_word);
        // 60*1000 ms in total with 1000 ms ticks drives the seconds shown on btn_getcode.
        timeCount = new TimeCount(60*1000,1000);

        initview();

    }
    private void initview() {
        back = (ImageView) findViewById(R.id.lost_pastword_back);
        ed_userphone = (EditText) findViewById(R.id.lost_pastword_username);
        ed_code = (EditText) findViewById(R.id.lost_pastword_code);
        ed_newpassword = (EditText) findViewById(R.id.lost_pastword_newpass);
        ed_newpassword_too = (EditText) findViewById(R.id.lost_pastword_newpass_);

        btn_getcode = (Button) findViewById(R.id.lost_pastword_getcode);
        btn_submit = (Button) findViewById(R.id.lost_pastword_sumbmit);

        back.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lost_pastword_back:
                onBackPressed();
                break;
            case R.id.lost_pastword_getcode:


                String userphone = ed_userphone.getText().toString().trim();
                // A blank field and a malformed number get different toasts;
                // RegexUtils.checkMobile decides the format.
                if (userphone ==null || "".equals(userphone)){
                    ToastUtils.ShowText(this, "请输入手机号");
                }else {
                    if (!RegexUtils.checkMobile(userphone)){
                        ToastUtils.ShowText(this, "请输入正确的手机号");
                    }else {
                        // The countdown starts before the network check, so the button stays
                        // locked for 60 s even when no request is sent.
                        timeCount.start();
                        if (NetWorkCheckUtils.isNetworkAvailable(LostPassWordActivity.this)){
                            GetCode(userphone);
                        }else {
                            ToastUtils.ShowText(this, "当前网络不可用");
                        }
                    }

                }


                break;
            case R.id.lost_pastword_sumbmit:
                // Unlike the get-code path, these values are not trimmed, so leading or trailing
                // spaces count in every comparison below.
                String phone = ed_userphone.getText().toString();
                String code = ed_code.getText().toString();
                String pass = ed_newpassword.getText().toString();
                String pass_ = ed_newpassword_too.getText().toString();

                if (phone !=null && !"".equals(phone)){
                    if (RegexUtils.checkMobile(phone)){
                        if (code !=null && !"".equals(code)){
                            // If no code was ever received, mcode is null and equals returns
                            // false, so submit shows "验证码有误".
                            if (code.equals(mcode)){
                                if (pass != null && !"".equals(pass)){
                                    if (pass_ !=null && !"".equals(pass_)){
                                        // The new password is sent only after both entries are
                                        // non-empty and identical.
                                        if (pass_.equals(pass)){
                                            SetNewPassword(phone,pass);
                                        }else {
                                            ToastUtils.ShowText(LostPassWordActivity.this,"确认密码有误！");
                                        }
                                    }else {
                                        ToastUtils.ShowText(LostPassWordActivity.this,"请再次输入新密码");
                                    }
                                }else {
                                    ToastUtils.ShowText(LostPassWordActivity.this,"请输入新密码");
                                }
                            }else {
                                ToastUtils.ShowText(LostPassWordActivity.this,"验证码有误");
                            }
                        }else {
                            ToastUtils.ShowText(LostPassWordActivity.this,"请输入验证码");
                        }
                    }else {
                        ToastUtils.ShowText(LostPassWordActivity.this,"请输入正确手机号");
                    }
                }else {
                    ToastUtils.ShowText(LostPassWordActivity.this,"请输入手机号");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Controls the resend button while a code request is pending, so the user cannot request again
     * until the 60 seconds run out.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //结束数秒
            btn_getcode.setText("重新发送");
            // The button becomes clickable again only once the full countdown has run out.
            btn_getcode.setClickable(true);
         }

        /**
         * Integer division drops the fraction, e.g. 45800 ms left shows "45秒重发"; the button is set
         * unclickable again on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //时间没结束,显示剩余时间
            btn_getcode.setText(millisUntilFinished / 1000 +"秒重发");
            btn_getcode.setClickable(false);
        }
    }

    /**
     * Puts the weekday's key in front of str, hashes the UTF-8 bytes with MD5, and returns the
     * 16-byte digest as Base64 without line breaks, which is 24 characters. Any exception yields
     * an empty string.
     */
    public String encoderByMd5(String str) {
        String normalKey = "";
        try {
            // Date.getDay returns 0 for Sunday through 6 for Saturday, so the index always falls
            // within the seven keyMap entries, e.g. a Wednesday picks keyMap[3].
            normalKey = keyMap[new Date().getDay()];
            String s = normalKey + str;
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            normalKey = Base64.encodeToString(md5.digest(s.getBytes("utf-8")), Base64.NO_WRAP);
            return normalKey;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    private void GetCode(String mobile){

        // Sends employerId, the phone number and the derived secret. The response only sets mcode
        // and never touches the button, which stays under the timer's control.
        OkHttpUtils.post()
                .url(HttpURLUtils.GetCode)
                .addParams("employerId",employerId)
                .addParams("mobile",mobile)
                .addParams("secret",encoderByMd5(mobile.substring(3,7)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // A failed request is only logged, and mcode keeps whatever value it had
                        // before.
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject obj = new JSONObject(response);

                            // A missing "head" makes the next line throw, and the catch below only
                            // logs it, so no toast appears.
                            JSONObject head = obj.optJSONObject("head");

                            String code = head.optString("code");


                            if ("1000".equals(code)){

                                JSONObject body = obj.optJSONObject("body");

                                // A later successful request overwrites mcode, so only the most
                                // recent code is accepted on submit.
                                mcode = body.optString("verificationCode");

                            }else {
                                ToastUtils.ShowText(LostPassWordActivity.this,head.optString("message"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });


    }

    private void SetNewPassword(String phone,String password){
        // Posts only the phone number and the new password; the verification code is checked on
        // the device before this call and is not sent.
        OkHttpUtils.post()
                .url(HttpURLUtils.LostPassword)
                .addParams("mobilePhone",phone)
                .addParams("password",password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject obj = new JSONObject(response);

                            JSONObject head = obj.optJSONObject("head");

                            String code = head.optString("code");


                            // Success closes the screen. A failure keeps it open and shows the
                            // server's message after "找回密码失败，".
                            if ("1000".equals(code)){
                                ToastUtils.ShowText(LostPassWordActivity.this,"找回密码成功");
                                finish();

                            }else {

                                ToastUtils.ShowText(LostPassWordActivity.this,"找回密码失败，" +
                                        head.optString("message"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }
}
