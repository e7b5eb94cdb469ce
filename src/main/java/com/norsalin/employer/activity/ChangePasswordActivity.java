/*
 * Changes the employer's password. onClick checks four text fields in a fixed order, stops at the
 * first failure with a toast, and calls ChangePassword only when all checks pass. That method
 * shows the progress dialog and posts the account, old password and new password together with the
 * base class's employerId. The callbacks report the outcome, take the dialog off screen, and
 * finish the screen on success.
 */
package com.norsalin.employer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.views.CustomProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown for the duration of the request; hidden on a transport error and dismissed after any
     * response.
     */
    private CustomProgressDialog mdialog;
    private EditText userName, oldPw, newPw, newPw_confirm;
    private Button Submit;
    private ImageView back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mdialog = new CustomProgressDialog(this, false);
        initview();
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.layout_title_back);
        title = (TextView) findViewById(R.id.layout_title_title);
        userName = (EditText) findViewById(R.id.change_password_username);
        oldPw = (EditText) findViewById(R.id.change_password_old_pw);
        newPw = (EditText) findViewById(R.id.change_password_new_pw);
        newPw_confirm = (EditText) findViewById(R.id.change_password_new_pw_confirm);
        Submit = (Button) findViewById(R.id.change_password_submit);

        title.setText("更改密码");
        back.setOnClickListener(this);
        Submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password_submit:

                // All inputs are trimmed, so leading or trailing spaces in the passwords are
                // dropped before sending.
                String account = userName.getText().toString().trim();
                String oldpass = oldPw.getText().toString().trim();
                String password = newPw.getText().toString().trim();
                String password_confirm = newPw_confirm.getText().toString().trim();
                // Only the length is checked. Any 11 characters pass, including letters, while 10
                // or 12 are rejected.
                if (account.length() != 11) {
                    ToastUtils.ShowText(this, "手机号长度不正确");
                    break;
                }
                if (null == oldpass || "".equals(oldpass)) {
                    ToastUtils.ShowText(this, "请输入旧密码");
                    break;
                }
                if (null == password || "".equals(password)) {
                    ToastUtils.ShowText(this, "请输入新密码");
                    break;
                }
                if (null == password_confirm || "".equals(password_confirm)) {
                    ToastUtils.ShowText(this, "请确认新密码");
                    break;
                }
                // The fields are compared after trimming, so "abc " and "abc" count as equal.
                if (!password_confirm.equals(password)) {
                    ToastUtils.ShowText(this, "确认新密码有误");
                    break;
                }

                ChangePassword(account, oldpass, password);

                break;
            case R.id.layout_title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The typed account is sent alongside employerId. The new password is sent once, because the
     * confirmation field is only checked on the device.
     */
    private void ChangePassword(String account, String prePassword, String password) {
        mdialog.show();
        OkHttpUtils
                .post()
                .url(HttpURLUtils.ChangePassword)
                .addParams("employerId", employerId)
                .addParams("account", account)
                .addParams("prePassword", prePassword)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(ChangePasswordActivity.this, "修改密码失败");
                        // The error path hides the dialog while the response path dismisses it;
                        // either way it leaves the screen.
                        mdialog.hide();
                    }

                    @Override
                    public void onResponse(String response) {

                        try {
                            String code = new JSONObject(response).optJSONObject("head").optString("code");
                            // Only head code "1000" counts as success. A missing head throws
                            // inside the try block and is reported as a failure.
                            if ("1000".equals(code)) {
                                ToastUtils.ShowText(ChangePasswordActivity.this, "修改密码成功");
                                // finish runs before the dismiss below, which still executes
                                // because it follows the try block.
                                finish();
                            } else {
                                ToastUtils.ShowText(ChangePasswordActivity.this, "修改密码失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(ChangePasswordActivity.this, "修改密码失败");
                        }
                        mdialog.dismiss();
                    }
                });


    }

}
