/*
 * Edits one employer profile field chosen by the caller and passes the entered text to
 * BaseInfomationActivity. getParama must run before initview, because the position it reads sets
 * the title, hint, keyboard type and maximum length. On completion the text is checked for
 * emptiness, and checked as a phone number when position is 2. It is then sent on with flag "000",
 * and this screen finishes.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.utils.RegexUtils;
import com.norsalin.employer.utils.ToastUtils;

public class BaseInfoSettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title, complete;
    private EditText input;
    /**
     * Field index from the intent: 0 name, 1 contact, 2 phone, 3 email, 4 address. It stays 0 when
     * the intent has no extras.
     */
    private int position;
    /**
     * Label from the caller, used in the position 0 title and in the empty-input prompt.
     */
    private String parama;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_setting);
        getParama();
        initview();
    }

    private void getParama() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            position = bundle.getInt("position");
            parama = bundle.getString("parama");

        }
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.base_info_setting_title_back);
        title = (TextView) findViewById(R.id.base_info_setting_title);
        complete = (TextView) findViewById(R.id.base_info_setting_complete);
        input = (EditText) findViewById(R.id.base_info_setting_title_edtext);

        back.setOnClickListener(this);
        complete.setOnClickListener(this);

        // Positions outside 0 to 4 keep the title, hint and input settings defined by the layout.
        switch (position) {
            case 0:
                title.setText(parama + "设置");
                input.setHint("请输入酒店名称");
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                // Each setFilters call replaces the whole filter array and caps input at the given
                // length, for example 11 characters for the phone field.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                break;
            case 1:
                title.setText("联系人设置");
                input.setHint("请输入联系人");
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case 2:
                title.setText("联系电话设置");
                input.setHint("请输入联系电话");
                input.setInputType(InputType.TYPE_CLASS_PHONE);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 3:
                title.setText("邮箱设置");
                input.setHint("请输入邮箱地址");
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                break;
            case 4:
                title.setText("地址设置");
                input.setHint("请输入地址");
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

                break;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_info_setting_title_back:
                onBackPressed();
                break;
            case R.id.base_info_setting_complete:
                String text = input.getText().toString();
                // Empty input is rejected. Whitespace-only text is accepted, because the text is
                // not trimmed.
                if (null == text || "".equals(text)) {
                    ToastUtils.ShowText(this, "请输入" + parama);
                    break;
                }
                // Only the phone field is validated, with RegexUtils.checkMobile; a number that
                // fails keeps the screen open.
                if(position==2){
                    if(RegexUtils.checkMobile(text)){
                        // The text is delivered by starting BaseInfomationActivity with the extras
                        // mtext and flag, not through setResult, and this screen then finishes.
                        Intent intent = new Intent(this, BaseInfomationActivity.class);
                        intent.putExtra("mtext", text);
                        intent.putExtra("flag", "000");
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtils.ShowText(this,"请输入正确的手机号码");
                    }
                }else {
                    Intent intent = new Intent(this, BaseInfomationActivity.class);
                    intent.putExtra("mtext", text);
                    intent.putExtra("flag", "000");
                    startActivity(intent);
                    finish();
                }
                
                
                break;

        }
    }
}
