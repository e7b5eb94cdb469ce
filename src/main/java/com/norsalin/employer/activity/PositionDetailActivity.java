/*
 * Shows one posted job's details, fetched from the server using the job id and a flag passed in
 * the launching intent, and lets the employer act on that job. Each onResume reads the extras,
 * binds the views and, when a network is available, posts the detail request. The JSON body is
 * parsed into a JobDetailBean, and SetDatasForView fills the labels and picks which buttons to
 * show from the flag. The buttons open confirm dialogs that post cancel, end-enrolment or
 * return-to-hiring requests. With flag 1, the headcount and hourly pay rows open editors whose
 * values go through ConfirmChange to ChangePosition. Each request treats a head code of "1000" as
 * success; the detail load and the three action requests report progress through the inherited
 * mbaseloadtost.
 */
package com.norsalin.employer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.base.BaseDialog;
import com.norsalin.employer.data.JobDetailBean;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.views.MyDialog;
import com.norsalin.employer.views.ScrollPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so every instance of this activity shares the last job id read in getextras. All
     * requests and the employee screen's intent read it from here.
     */
    public static String jobId;
    private TextView position,sex,personNum,salary,contect,contect_phone,arriveTime,workplace,explain, expectedHours,
            serviceChange,expectedSalary,totalserviceChage,total,employeeDetail;
    private ImageView  sex_arrow,menber_arrow,salary_arrow,contect_arrow,contect_phone_arrow,
    arrive_time_arrow,addr_arrow,back,job_arrow,ivWorkTime;
    private LinearLayout mlayout,cancel_end_btn_layout,mParent;
    private RelativeLayout stop_dissmiss_layout, personNum_layou, salary_layout,rlWorkTime;
    private Button btn_end_apply,btn_cancel,btn_cancel_,back_invite;
    /**
     * Created on the first headcount edit and reused after that, so ChangePersonNum resets its
     * text, hint, filters and listeners on each use.
     */
    private BaseDialog  mDialog = null;//输入人数
    /**
     * Starts empty and is replaced on each successful detail load; SetDatasForView reads only from
     * it.
     */
    private JobDetailBean detailBean = new JobDetailBean();
    private List<String> salarylist = new ArrayList<>();//编辑薪酬列表
    /**
     * Screen mode from the intent. Values 1, 2 and 3 each show a different button set in
     * SetDatasForView. Any other value shows none of them, including the 0 that getInt returns
     * when the extra is absent.
     */
    private int  flag;
    /**
     * Rebuilt on every pay edit rather than reused.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private TextView tvWorkTime;

    /**
     * Only sets the layout and fills the pay choices. View binding and loading happen in onResume,
     * so they repeat each time the screen comes back to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_detail);
        // Fills the pay picker with the whole numbers "8" to "49" as strings, 42 entries. onCreate
        // runs once per instance, so later resumes do not append to the list again.
        for(int i=8;i<50;i++){
            salarylist.add(""+i);
        }
    }

    /**
     * When the intent has no extras, flag and jobId are left untouched, so jobId keeps whatever
     * value is already in the static field.
     */
    private void getextras() {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=  null){
            flag = bundle.getInt("flag");
            jobId = bundle.getString("jobId");
        }

    }

    /**
     * Binds every view and hides the edit arrows, because the details are read-only apart from the
     * rows enabled by registerChanges. It runs on each onResume, re-finding the views and
     * re-attaching the same listeners.
     */
    private void initview() {
        tvWorkTime = (TextView) findViewById(R.id.open_position_time);
        ivWorkTime = (ImageView) findViewById(R.id.open_position_time_arrow);
        rlWorkTime = (RelativeLayout) findViewById(R.id.open_position_time_layout);
        // The work-time row is forced visible, while its arrow is hidden like the others.
        rlWorkTime.setVisibility(View.VISIBLE);
        ivWorkTime.setVisibility(View.GONE);

        job_arrow = (ImageView) findViewById(R.id.open_position_position_arrow);
        sex_arrow = (ImageView) findViewById(R.id.open_position_sex_arrow);
        menber_arrow = (ImageView) findViewById(R.id.open_position_person_num_arrow);
        salary_arrow = (ImageView) findViewById(R.id.open_position_salary_arrow);
        contect_arrow = (ImageView) findViewById(R.id.open_position_contect_arrow);
        contect_phone_arrow = (ImageView) findViewById(R.id.open_position_phone_arrow);
        arrive_time_arrow = (ImageView) findViewById(R.id.open_position_arrive_time_arrow);
        addr_arrow = (ImageView) findViewById(R.id.open_position_work_place_arrow);
        job_arrow.setVisibility(View.GONE);
        sex_arrow.setVisibility(View.GONE);
        menber_arrow.setVisibility(View.GONE);
        salary_arrow.setVisibility(View.GONE);
        contect_arrow.setVisibility(View.GONE);
        contect_phone_arrow.setVisibility(View.GONE);
        arrive_time_arrow.setVisibility(View.GONE);
        addr_arrow.setVisibility(View.GONE);
        back = (ImageView) findViewById(R.id.position_detail_back);
        employeeDetail = (TextView) findViewById(R.id.position_detail_employee_detail);
        position = (TextView) findViewById(R.id.open_position_position);
        sex = (TextView) findViewById(R.id.open_position_sex);
        personNum = (TextView) findViewById(R.id.open_position_person_num);
        salary = (TextView) findViewById(R.id.open_position_salary);
        contect = (TextView) findViewById(R.id.open_position_contect);
        contect_phone = (TextView) findViewById(R.id.open_position_phone);
        arriveTime = (TextView) findViewById(R.id.open_position_arrive_time);
        workplace = (TextView) findViewById(R.id.open_position_work_place);
        explain = (TextView) findViewById(R.id.layout_job_detail_explain);
        mlayout = (LinearLayout) findViewById(R.id.positiondetail_start_end_time_layout);
        mParent = (LinearLayout) findViewById(R.id.position_detail_parent);
        expectedHours = (TextView) findViewById(R.id.layout_job_detail_hours);
        serviceChange = (TextView) findViewById(R.id.layout_job_detail_chage);
        expectedSalary = (TextView) findViewById(R.id.layout_job_detail_salary);
        totalserviceChage = (TextView) findViewById(R.id.layout_job_detail_total_service_change);
        total = (TextView) findViewById(R.id.layout_job_detail_total);
        cancel_end_btn_layout = (LinearLayout) findViewById(R.id.position_detail_two_button_layout);
        stop_dissmiss_layout = (RelativeLayout) findViewById(R.id.position_detail_stop_or_dismiss_layout);
        personNum_layou = (RelativeLayout) findViewById(R.id.open_position_person_num_layout);
        salary_layout = (RelativeLayout) findViewById(R.id.open_position_salary_layout);
        btn_end_apply = (Button) findViewById(R.id.position_detail_cancel_end_apply);
        btn_cancel = (Button) findViewById(R.id.position_detail_cancel_position);
        btn_cancel_ = (Button) findViewById(R.id.cancel_position2);
        back_invite = (Button) findViewById(R.id.back_invite);
        // The separate start/end time block stays hidden; the combined work time is shown in
        // tvWorkTime instead.
        mlayout.setVisibility(View.GONE);
        initlistener();
    }

    /**
     * Copies detailBean into the labels, then uses flag to choose the action buttons. It must run
     * after detailBean is replaced. Any exception it throws reaches the catch in GetJobDetail's
     * onResponse.
     */
    private void SetDatasForView() {
        position.setText(detailBean.getJobName());
        // The count is prefixed with five spaces, as are the contact and sex labels;
        // ChangePersonNum later writes the bare number without them.
        personNum.setText("     "+detailBean.getRequireCount());
        // Hourly pay is shown as the price followed by the four characters 元/小时. ChangeSalary
        // strips exactly those four characters off again to read the old pay.
        salary.setText(detailBean.getWorkPrice()+"元/小时");
        // A null contact name throws here; inside GetJobDetail that lands in the catch and shows
        // the load-failure toast.
        contect.setText("     "+detailBean.getContactPeople().trim());
        contect_phone.setText(detailBean.getContactPhone());
        // A longer arrival time keeps only its first 16 characters, so a 19-character value loses
        // its last 3; shorter values are shown whole. A null arrival time throws and is reported
        // as a load failure.
        if(detailBean.getArriveTime().length()>16){
            arriveTime.setText(detailBean.getArriveTime().substring(0,16));
        }else{
            arriveTime.setText(detailBean.getArriveTime());
        }
        workplace.setText(detailBean.getArriveAddress());
        explain.setText(detailBean.getDescription());
        expectedHours.setText(detailBean.getTotalWorkTime()+"小时");
        serviceChange.setText(detailBean.getServicePrice()+"元/人");
        expectedSalary.setText(detailBean.getWageAmount()+"元");
        totalserviceChage.setText(detailBean.getServiceAmount()+"元");
        total.setText(""+detailBean.getTotalAmount());
        // Maps the sex codes "00", "01" and "02" to their labels. Any other code leaves the label
        // as it was.
        switch (detailBean.getRequireSex()){
            case "00":
                sex.setText("     不限");
                break;
            case "01":
                sex.setText("     男");
                break;
            case "02":
                sex.setText("     女");
                break;
            default:
                break;
        }
        Log.e("positionStatus",detailBean.getStatus());
        Log.e("positionFlag",flag+"");
        // Flag 1 enables the headcount and pay editors and shows the stop/dismiss area. Inside
        // that area, applyFinishFlag "00" shows the end-enrolment and cancel pair, and any other
        // value shows the single cancel button. Flag 2 shows the area with the return-to-hiring
        // button. Flag 3 hides the area and shows the employee-detail link.
        switch (flag) {
            case 1:
                registerChanges();//注册设置人数，薪资监听
                stop_dissmiss_layout.setVisibility(View.VISIBLE);
                Log.e("positionapplyfinishflag",detailBean.getApplyFinishFlag());
                // equals is called on the bean value, so a null applyFinishFlag throws into
                // GetJobDetail's catch.
                if(detailBean.getApplyFinishFlag().equals("00")){
                    cancel_end_btn_layout.setVisibility(View.VISIBLE);
                }else{
                    cancel_end_btn_layout.setVisibility(View.GONE);
                    btn_cancel_.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                stop_dissmiss_layout.setVisibility(View.VISIBLE);
                back_invite.setVisibility(View.VISIBLE);
                break;
            case 3:
                stop_dissmiss_layout.setVisibility(View.GONE);
                employeeDetail.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        String  mjobTimeStart =detailBean.getJobTimeStart();
        String  mjobTimeEnd =detailBean.getJobTimeEnd();
        String[] mstart = null ;
        String[] mend = null ;
        // A null or empty time leaves its array null. That skips the work-time text below, and
        // tvWorkTime keeps whatever it already shows.
        if(mjobTimeStart !=null && !mjobTimeStart.equals("")){
            mstart =mjobTimeStart.split(" ");
        }
        if(mjobTimeEnd !=null&&!mjobTimeEnd.equals("")){
            mend =mjobTimeEnd.split(" ");
        }
        // Both start and end must split on a space into at least two parts. The text shows the
        // start's first part, then the start's and end's second parts, e.g. "A B" and "C D" give
        // "A B-D". A value without a space throws here, and the catch in GetJobDetail reports it
        // as a load failure.
        if(mstart !=null && mend!=null){
            tvWorkTime.setText(mstart[0]+" "+mstart[1]+"-"+mend[1]);
        }
    }
    /**
     * Attaches the buttons present in every mode; only those made visible by SetDatasForView can
     * be tapped.
     */
    private void initlistener() {
        back.setOnClickListener(this);
        employeeDetail.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_cancel_.setOnClickListener(this);
        btn_end_apply.setOnClickListener(this);
        back_invite.setOnClickListener(this);
    }

    /**
     * Called only when flag is 1, so the headcount and pay rows react to taps only in that mode.
     */
    private void registerChanges() {
        personNum_layou.setOnClickListener(this);
        salary_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Both cancel buttons lead to the same confirmation, but only the
        // one in the two-button layout logs an analytics event first. Return-to-hiring logs its
        // own event before asking.
        switch (v.getId()){
            case R.id.position_detail_back:
                onBackPressed();
                break;
            case R.id.position_detail_employee_detail:
                // Passes the flag and job id on, so the employee screen gets the same mode this
                // screen was opened with.
                Intent intent = new Intent(this,EmployeeActivity.class);
                intent.putExtra("position_state",flag);
                intent.putExtra("jobId",jobId);
                startActivity(intent);
                break;
            case R.id.position_detail_cancel_end_apply:
                endApplyAlert();
                break;
            case R.id.position_detail_cancel_position:
                MobclickAgent.onEvent(this,"issuecancelposition","issuecancelposition");
                cancelJobAlert();
                break;
            case R.id.cancel_position2:
                cancelJobAlert();
                break;
            case R.id.back_invite:
                MobclickAgent.onEvent(this,"return_advertise","return_advertise");
                backInviteAlert();
                break;
            case R.id.open_position_person_num_layout:
                ChangePersonNum(personNum);
                break;
            case R.id.open_position_salary_layout:
                ChangeSalary(salarylist,salary);
                break;
            default:
                break;
        }
    }

    /**
     * Each of the three alert methods follows one pattern: the yes button closes the dialog and
     * then sends its request, and the no button only closes it. Here the request is backInvite.
     */
    private void backInviteAlert() {
        final MyDialog myDialog = new MyDialog(PositionDetailActivity.this);
        myDialog.setTitle("返回招聘");
        myDialog.setMessage("您确定要返回招聘吗");
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
                backInvite();
            }
        });
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Same confirm pattern, leading to EndJobApply.
     */
    private void endApplyAlert() {
        final MyDialog myDialog = new MyDialog(PositionDetailActivity.this);
        myDialog.setTitle("结束报名");
        myDialog.setMessage("您确定要结束该职位报名吗");
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
                EndJobApply();
            }
        });
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Same confirm pattern, leading to CancelJob. The message warns that cancelling may affect the
     * employer's credit.
     */
    private void cancelJobAlert() {
        final MyDialog myDialog = new MyDialog(PositionDetailActivity.this);
        myDialog.setTitle("取消职位");
        myDialog.setMessage("您本次操作可能会对您信用产生影响，确定取消吗");
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
                CancelJob();
            }
        });
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    //获取职位详情
    private void GetJobDetail() {
        // Loads the job using the inherited employerId and the static jobId. Only head code "1000"
        // counts as success; the body then replaces detailBean and fills the view before the
        // loader reports success. A missing head or body, or any exception from SetDatasForView,
        // ends in the catch, which styles the loader with "!" before calling error().
        mbaseloadtost.show();
        OkHttpUtils.post().url(HttpURLUtils.GetJobDetail)
                .addParams("employerId",employerId)
                .addParams("jobId",jobId)
        .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Network or HTTP failures only toast and mark the loader as failed; detailBean
                // and the labels keep their previous content.
                e.printStackTrace();
                ToastUtils.ShowText(PositionDetailActivity.this,"加载数据异常");
                mbaseloadtost.setText("!");
                mbaseloadtost.setBackgroundColor(R.color.red1);
                mbaseloadtost.setTextColor(R.color.white);
                mbaseloadtost.error();
            }

            @Override
            public void onResponse(String response) {
                Log.e("职位详情----vv------>",response);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject head = obj.optJSONObject("head");
                    String code = head.optString("code");
                    if ("1000".equals(code)){
                        JSONObject body = obj.optJSONObject("body");
                        Log.e("workdetail",body.toString());
                        // fastjson maps the body fields onto a new JobDetailBean, and the old bean
                        // is dropped.
                        detailBean = JSON.parseObject(body.toString(),JobDetailBean.class);
                        SetDatasForView();
                        mbaseloadtost.success();
                    }else {
                        // A code other than "1000" marks the loader failed without the "!" styling
                        // used in the two exception paths.
                        ToastUtils.ShowText(PositionDetailActivity.this,"加载数据失败");
                        mbaseloadtost.error();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.ShowText(PositionDetailActivity.this,"加载数据失败");
                    mbaseloadtost.setText("!");
                    mbaseloadtost.setBackgroundColor(R.color.red1);
                    mbaseloadtost.setTextColor(R.color.white);
                    mbaseloadtost.error();
                }
            }
        });
    }

    //取消职位
    private void CancelJob() {
        // On code 1000 the activity finishes; on any failure it stays open with the loader marked
        // failed. backInvite handles its response the same way.
        mbaseloadtost.show();
        OkHttpUtils.post().url(HttpURLUtils.CancelJobUrl)
                .addParams("employerId",employerId)
                .addParams("jobId",jobId)
        .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(PositionDetailActivity.this,"取消职位失败");
                mbaseloadtost.setText("!");
                mbaseloadtost.setBackgroundColor(R.color.red1);
                mbaseloadtost.setTextColor(R.color.white);
                mbaseloadtost.error();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if("1000".equals(code)){
                        ToastUtils.ShowText(PositionDetailActivity.this,"取消职位成功");
                        mbaseloadtost.success();
                        finish();
                    }else{
                        ToastUtils.ShowText(PositionDetailActivity.this,"取消职位失败");
                        mbaseloadtost.error();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.ShowText(PositionDetailActivity.this,"取消职位失败");
                    mbaseloadtost.setText("!");
                    mbaseloadtost.setBackgroundColor(R.color.red1);
                    mbaseloadtost.setTextColor(R.color.white);
                    mbaseloadtost.error();
                }
            }
        });
    }

    /**
     * Posts to the refresh-status endpoint with employerId and jobId, then closes the screen on
     * code 1000, as CancelJob does.
     */
    private void backInvite() {
        mbaseloadtost.show();
        OkHttpUtils.post().url(HttpURLUtils.R_Job_Refresh_Status)
                .addParams("employerId",employerId)
                .addParams("jobId",jobId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(PositionDetailActivity.this,"返回招聘失败");
                mbaseloadtost.setText("!");
                mbaseloadtost.setBackgroundColor(R.color.red1);
                mbaseloadtost.setTextColor(R.color.white);
                mbaseloadtost.error();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if("1000".equals(code)){
                        ToastUtils.ShowText(PositionDetailActivity.this,"返回招聘成功");
                        mbaseloadtost.success();
                        finish();
                    }else {
                        ToastUtils.ShowText(PositionDetailActivity.this,"返回招聘失败");
                        mbaseloadtost.error();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.ShowText(PositionDetailActivity.this,"返回招聘失败");
                    mbaseloadtost.setText("!");
                    mbaseloadtost.setBackgroundColor(R.color.red1);
                    mbaseloadtost.setTextColor(R.color.white);
                    mbaseloadtost.error();
                }
            }
        });
    }

    /**
     * Sends only the job id, without employerId. On code 1000 it calls GetJobDetail instead of
     * success(), so the loader stays up through the reload. That reload then reports the outcome
     * and shows the buttons for the new applyFinishFlag.
     */
    private void EndJobApply() {
        mbaseloadtost.show();
        OkHttpUtils.post().url(HttpURLUtils.EndApplyJob)
                .addParams("jobId",jobId)
        .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(PositionDetailActivity.this,"结束报名失败");
                mbaseloadtost.setText("!");
                mbaseloadtost.setBackgroundColor(R.color.red1);
                mbaseloadtost.setTextColor(R.color.white);
                mbaseloadtost.error();
            }

            @Override
            public void onResponse(String response) {
                try{
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if("1000".equals(code)){
                        ToastUtils.ShowText(PositionDetailActivity.this,"结束报名成功");
                        GetJobDetail();
                    }else{
                        ToastUtils.ShowText(PositionDetailActivity.this,"结束报名失败");
                        mbaseloadtost.error();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.ShowText(PositionDetailActivity.this,"结束报名失败");
                    mbaseloadtost.setText("!");
                    mbaseloadtost.setBackgroundColor(R.color.red1);
                    mbaseloadtost.setTextColor(R.color.white);
                    mbaseloadtost.error();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getextras();
        initview();
        if(NetWorkCheckUtils.isNetworkAvailable(this)){
            GetJobDetail();
        }else{
            ToastUtils.ShowText(this,"当前网络不可用");
        }
    }

    /**
     * Opens the shared numeric dialog for a headcount of up to four digits. An empty entry or
     * exactly "0" is rejected with a toast, and the dialog stays open. Any other entry is written
     * to the label, then ConfirmChange asks for confirmation with an empty price, so only the
     * count is sent.
     */
    private void ChangePersonNum(TextView tv){
        if (mDialog == null) {
            mDialog = new BaseDialog(PositionDetailActivity.this);
        }
        final EditText editText = mDialog.getEditText();
        editText.setText("");
        editText.setHint("人数");
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mDialog.SetTitle("人数设置");
        mDialog.setOnPositiveListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (!"".equals(text) && text!=null) {
                    try {
                        if ("0".equals(text)) {
                            ToastUtils.ShowText(PositionDetailActivity.this, "人数需大于0");
                        } else {
                            tv.setText(text);
                            editText.setText("");
                            ConfirmChange("人数",text,"");
                            mDialog.dismiss();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.ShowText(PositionDetailActivity.this, "请输入人数");
                }
            }
        });
        mDialog.setOnNegativeListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    //查询编辑薪酬
    private void ChangeSalary(List<String> datas,final TextView mtextview){
        // Shows a picker over the 8-to-49 list in a new popup centred on mParent, with "8"
        // selected first. The popup closes only when a valid higher pay is chosen.
        mPopupView = null ;
        mPopupWindow = null ;
        mPopupView = getLayoutInflater().inflate(R.layout.item_cunstompickerview_pop, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),""));
        Button btn = (Button) mPopupView.findViewById(R.id.item_custom_pickerview_pop_button);
        final ScrollPickerView picker = (ScrollPickerView) mPopupView.findViewById(R.id.item_custom_pickerview_pop_view);
        picker.setData(datas);
        picker.setSelectedPosition(0);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    String msalary = picker.getSelectedItem();
                    String text = mtextview.getText().toString();
                    // Drops the last four characters to read the current pay, e.g. "20元/小时" gives
                    // 20. Picking 15 then toasts and keeps the popup open, while picking 25 sets
                    // "25元/小时" and calls ConfirmChange with an empty count. A label such as
                    // "20.5元/小时" makes parseInt throw NumberFormatException, which is only logged,
                    // and the popup stays open.
                    int oldsalary = Integer.parseInt(text.substring(0,text.length()-4));
                    int newsalary = Integer.parseInt(msalary);
                    if(newsalary<=oldsalary){
                        ToastUtils.ShowText(PositionDetailActivity.this,"修改薪酬需大于原薪酬");
                    }else{
                        mtextview.setText(msalary+"元/小时");
                        ConfirmChange("薪酬","",msalary);
                        mPopupWindow.dismiss();
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    Log.e("Log——————————————",e.toString());
                }
            }
        });
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }

    //确认修改
    private void ConfirmChange(String title, final String requireCount, final String price) {
        // Cancelling this dialog sends nothing and reloads the detail, so the label shows the saved
        // value again; only the positive button triggers the request.
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        // title is used only in the question text; requireCount and price are passed unchanged to
        // ChangePosition.
        mbuilder.setTitle("确认修改"+title+"吗");
        mbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChangePosition(requireCount,price);
            }
        });
        mbuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GetJobDetail();
            }
        });
        mbuilder.show();
    }

    /**
     * Posts the amendment with both parameters, one of them empty depending on the caller: a count
     * edit sends an empty price, and a pay edit sends an empty count. No loader is shown. On code
     * 1000 it reloads the detail so the labels match the server; otherwise the edited label stays
     * until the next reload.
     */
    private void ChangePosition(String requireCount,String price) {
        OkHttpUtils.post().url(HttpURLUtils.R_JobAmend)
                .addParams("jobId",jobId)
                .addParams("requireCount",requireCount)
                .addParams("price",price)
        .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.ShowText(PositionDetailActivity.this,"修改失败");
            }

            @Override
            public void onResponse(String response) {
                try{
                    JSONObject head = new JSONObject(response).optJSONObject("head");
                    String code = head.optString("code");
                    if("1000".equals(code)){
                        ToastUtils.ShowText(PositionDetailActivity.this,"修改成功");
                        GetJobDetail();
                    }else{
                        // optString returns an empty string when the head has no message, so this
                        // toast can be blank.
                        ToastUtils.ShowText(PositionDetailActivity.this,head.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
