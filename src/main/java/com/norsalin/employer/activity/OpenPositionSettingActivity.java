/*
 * Lets the user edit one field of a job posting; the field's name arrives in the "openposition"
 * extra. The screen sets up the input box for that field and passes the trimmed text on to
 * OpenPositionActivity. getExtras must run before initview, because initview builds the title,
 * hint and input rules from parama. Tapping complete rejects empty input and checks phone numbers
 * with RegexUtils.checkMobile. Otherwise it starts OpenPositionActivity with the text in the
 * "mtext" extra and finishes this screen.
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

public class OpenPositionSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title,complete;
    private EditText input;
    /**
     * Field name received from the caller; it stays empty when no extras were sent.
     */
    private String parama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_position_setting);
        parama="";
        getExtras();
        initview();
    }

    private void getExtras() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Passing parama as the default keeps the empty string when the key is missing.
            parama=bundle.getString("openposition",parama);
        }
    }

    private void initview() {
        back=(ImageView)findViewById(R.id.openposition_setting_title_back);
        title=(TextView)findViewById(R.id.openposition_setting_title);
        complete=(TextView)findViewById(R.id.openposition_setting_complete);
        input=(EditText)findViewById(R.id.openposition_setting_title_edtext);


        title.setText(parama+"设置");
        input.setHint("请输入"+parama);
        // parama picks the keyboard type and maximum length. The cases are arrival address,
        // contact person, contact phone and head count. A name that matches none of the four keeps
        // the layout's own input settings. Example: for the contact phone the phone keypad is used
        // and input stops at 11 characters.
        switch (parama){
            case "到岗地址":
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

                break;
            case "联系人":
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});


                break;
            case "联系电话":
                input.setInputType(InputType.TYPE_CLASS_PHONE);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


                break;
            case "人数":
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                break;
        }

        back.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    private void chechek() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.openposition_setting_title_back:
                onBackPressed();
                break;
            case R.id.openposition_setting_complete:
                // Because of trim(), input made only of spaces counts as empty and triggers the
                // prompt toast.
                String text=input.getText().toString().trim();
                if(text!=null&&!"".equals(text)){
                    // Only the contact phone is validated; an invalid number keeps this screen
                    // open and shows a toast.
                    if("联系电话".equals(parama)){
                        if(RegexUtils.checkMobile(text)){
                            Intent intent=new Intent(this,OpenPositionActivity.class);
                            intent.putExtra("mtext",text);
                            startActivity(intent);
                            finish();
                        }else{
                            ToastUtils.ShowText(this,"请输入正确的电话号码");

                        }
                    }else{
                        // Other fields are passed on as typed, limited only by the length filter
                        // set in initview.
                        Intent intent=new Intent(this,OpenPositionActivity.class);
                        intent.putExtra("mtext",text);
                        startActivity(intent);
                        finish();
                    }

                }else{
                    ToastUtils.ShowText(this,"请输入"+parama);
                }
                break;
        }
    }
}
