/*
 * Drives a form that lets an employer publish a timed job. Each row opens a scroll picker, a
 * text-input popup or a date-time picker, and each choice lands in a TextView and often in a field
 * such as professionJobId, msalary, SexCode, kaishiTime or minusTime. When the network is up,
 * onCreate loads the job list and prefills contact details. Picking a job fetches the balance and
 * service price, and setTotalfee recomputes the fee labels as inputs change. The start time must
 * be chosen before the end time, since the end picker reads it, and publishing validates the
 * fields, builds a jobTimePriceList string, asks for confirmation and posts.
 */
package com.norsalin.employer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.norsalin.employer.R;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.base.BaseDialog;
import com.norsalin.employer.data.BaseInfoBean;
import com.norsalin.employer.data.JobPositionBean;
import com.norsalin.employer.utils.DateTimePickDialogUtil;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.NetWorkCheckUtils;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.norsalin.employer.utils.poponDismissListener;
import com.norsalin.employer.views.MyTimePickerView;
import com.norsalin.employer.views.ScrollPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every row tap is routed to this class's own onClick; mbaseloadtost and employerId, used by the
 * requests below, are inherited from BaseActivity.
 */
public class OpenPositionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private EditText editText;
    private Button btn_release;
    private TextView title;
    private TextView position;
    private TextView sex;
    private TextView personNum;
    private TextView salary;
    private TextView contect;
    private TextView contect_phone;
    private TextView arriveTime;
    private TextView workplace;
    private TextView start_work_time;
    private TextView end_work_time;
    private TextView expectedHours;
    private TextView serviceChange;
    private TextView expectedSalary;
    private RadioGroup rgDate;
    private RadioButton rbToday, rbTomorrow;
    private TextView totalserviceChage;
    private TextView total;
    private TextView balance;
    private RelativeLayout position_layout;
    private RelativeLayout sex_layout;
    private RelativeLayout personNum_layout;
    private RelativeLayout salary_layout;
    private RelativeLayout contect_layout;
    private RelativeLayout contect_phone_layout;
    private RelativeLayout arriveTime_layout;
    private RelativeLayout workplace_layout;
    private LinearLayout startlayout, endlayout;
    /**
     * Selects which field onNewIntent fills; the values 5, 7, 8 and 10 map to count, contact,
     * phone and address.
     */
    private int mIndex;
    /**
     * Dims the window behind the input popup through backgroundAlpha and is registered as that
     * popup's dismiss listener; InputPopwindown sets alpha 0.5 on open and 1 on either close path.
     */
    private poponDismissListener poponDismissListener;
    private TextView workdate;
    DateTimePickDialogUtil dateTimePicKDialog;
    /**
     * Flags passed to SetWorkTime to tell the start picker from the end picker; the picker
     * callback captures the same flag to decide what to store.
     */
    private static int PICKSTART = 1;
    private static int PICKREND = 2;


    /**
     * Shared by every popup on this screen (pickers, input box, result alert); each opener
     * replaces it, so a confirm handler dismisses whichever popup was opened last.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private LinearLayout mParent;
    private int mday;
    private int myear;
    /**
     * Zero-based, as Calendar.MONTH returns it.
     */
    private int month;
    private String Mbalance;
    /**
     * Hourly wage from the salary picker, a string holding an integer from 8 to 49; null until
     * picked, which release rejects.
     */
    private String msalary;
    private String deposit;
    /**
     * Per-person service fee from GetUserAccountInfo; null until a job is confirmed, which keeps
     * setTotalfee from showing the fee totals.
     */
    private String servicePrice;
    /**
     * Current time formatted by TimeUtils, handed to DateTimePickDialogUtil in onCreate.
     */
    private String startTime = TimeUtils.TimeStampToString(System.currentTimeMillis());

    private List<JobPositionBean> jobpositionlist = new ArrayList<JobPositionBean>();
    private List<String> Sexlist = new ArrayList<String>();
    /**
     * Job names shown in the job picker, in server order; empty means the job list hasn't loaded,
     * and then the job row only shows a toast.
     */
    private List<String> positionnameList = new ArrayList<String>();
    private List<String> salarylist = new ArrayList<String>();
    private BaseDialog mdialog = null;
    private BaseInfoBean mBean;
    /**
     * "00" matches the default 不限; getSexCode replaces it when the sex picker is confirmed.
     */
    private String SexCode = "00";
    /**
     * Empty until GetJobPosition loads, then the first job's id, then whatever job the user
     * confirms; release and the job picker both require it to be non-empty.
     */
    private String professionJobId = "";
    private int StartHour = -1;
    private int StarMinute = 0;
    private int EndHour = -1;
    private int EndMinute = 0;
    private double expactHours = 0.0;//预计的工作时间
    private List<String> TimeList = new ArrayList<String>();
    private List<String> MinutesList = new ArrayList<String>();

    /**
     * Epoch milliseconds of the chosen start as a string; empty until a start is picked, and
     * onClick refuses to open the end picker while it is empty.
     */
    private String setStartTime = "";
    private String requireCount = "";
    private String SteditText = "";
    private String contactPeople = "";
    private String contactPhone = "";
    private String arrivetime = "";
    private String arriveAddress = "";
    /**
     * Always empty when jobTimePriceList is built, so each time in that string reads as a space
     * followed by the row's start or end text.
     */
    private String date = "";
    private String start = "";
    private String end = "";
    /**
     * Epoch milliseconds of the last confirmed start; 0 means none yet, so the start picker opens
     * at 10:30 today. The end span is measured from this value.
     */
    private long kaishiTime;
    //将选取的起始和结束时间作差得到的小时数（例：13.5 、 8 ）
    private float minusTime;
    /**
     * Rebuilt from scratch on every release attempt and holds one object with the start, the end
     * and the hourly wage.
     */
    private String jobTimePriceList = "{\"jobTimePriceList\":[";
    Map<String, String> jobMap = new HashMap<String, String>();//职位列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picker lists are filled before any popup can open, so every picker row has data except
        // the job row, whose list arrives later from the server.
        sexdatas();
        GetTodayDate();
        setContentView(R.layout.activity_open_position);
        poponDismissListener = new poponDismissListener(this);
        dateTimePicKDialog = new DateTimePickDialogUtil(OpenPositionActivity.this, startTime);
        // Views are bound before the requests start because both response callbacks write into
        // them.
        initview();
        // With no network neither the job list nor the prefill is requested, and nothing on this
        // screen retries, so the job row keeps showing only a toast.
        if (NetWorkCheckUtils.isNetworkAvailable(this)) {
            //请求职位列表
            GetJobPosition();
            getdefualtInfo();
        } else {
            ToastUtils.ShowText(OpenPositionActivity.this, "当前网络不可用");
        }
    }

    private void GetTodayDate() {
        Calendar c = Calendar.getInstance();
        myear = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        mday = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Binds every view first and only then registers listeners, so initlistener must run after the
     * lookups or it would call setOnClickListener on null.
     */
    private void initview() {
        back = (ImageView) findViewById(R.id.layout_title_back);
        editText = (EditText) findViewById(R.id.open_position_explain);
        btn_release = (Button) findViewById(R.id.open_position_open);
        title = (TextView) findViewById(R.id.layout_title_title);

        position = (TextView) findViewById(R.id.open_position_position);
        sex = (TextView) findViewById(R.id.open_position_sex);
        personNum = (TextView) findViewById(R.id.open_position_person_num);
        salary = (TextView) findViewById(R.id.open_position_salary);
        contect = (TextView) findViewById(R.id.open_position_contect);
        contect_phone = (TextView) findViewById(R.id.open_position_phone);
        arriveTime = (TextView) findViewById(R.id.open_position_arrive_time);
        workplace = (TextView) findViewById(R.id.open_position_work_place);
        start_work_time = (TextView) findViewById(R.id.open_position_work_start_time);
        end_work_time = (TextView) findViewById(R.id.open_position_work_end_time);
        expectedHours = (TextView) findViewById(R.id.open_position_working_hours);
        serviceChange = (TextView) findViewById(R.id.open_position_service_chage);
        expectedSalary = (TextView) findViewById(R.id.open_position_expected_salary);
        totalserviceChage = (TextView) findViewById(R.id.open_position_total_service_change);
        total = (TextView) findViewById(R.id.open_position_total);
        balance = (TextView) findViewById(R.id.open_position_balance);

        position_layout = (RelativeLayout) findViewById(R.id.open_position_position_layout);
        sex_layout = (RelativeLayout) findViewById(R.id.open_position_sex_layout);
        personNum_layout = (RelativeLayout) findViewById(R.id.open_position_person_num_layout);
        salary_layout = (RelativeLayout) findViewById(R.id.open_position_salary_layout);
        contect_layout = (RelativeLayout) findViewById(R.id.open_position_contect_layout);
        contect_phone_layout = (RelativeLayout) findViewById(R.id.open_position_phone_layout);
        arriveTime_layout = (RelativeLayout) findViewById(R.id.open_position_arrive_time_layout);
        workplace_layout = (RelativeLayout) findViewById(R.id.open_position_work_place_layout);
        mParent = (LinearLayout) findViewById(R.id.open_position_parent);
        startlayout = (LinearLayout) findViewById(R.id.open_position_work__startlayout);
        endlayout = (LinearLayout) findViewById(R.id.open_position_work__endlayout);
        initlistener();
        title.setText("发布职位");
    }

    /**
     * The back arrow, the publish button and every input row share one onClick, which dispatches
     * on the view id.
     */
    private void initlistener() {
        back.setOnClickListener(this);
        btn_release.setOnClickListener(this);
        position_layout.setOnClickListener(this);
        sex_layout.setOnClickListener(this);
        personNum_layout.setOnClickListener(this);
        salary_layout.setOnClickListener(this);
        contect_layout.setOnClickListener(this);
        contect_phone_layout.setOnClickListener(this);
        arriveTime_layout.setOnClickListener(this);
        startlayout.setOnClickListener(this);
        endlayout.setOnClickListener(this);
        workplace_layout.setOnClickListener(this);
    }

    /**
     * Fills the static choices: the three sex labels getSexCode understands, hourly wages 8 to 49
     * as strings (42 entries), hours 00–23 zero-padded, and quarter-hour minutes.
     */
    private void sexdatas() {
        Sexlist.add("不限");
        Sexlist.add("男");
        Sexlist.add("女");
        // The bound is exclusive, so 49 is the highest wage offered; PickerPop still warns on any
        // value above 18.
        for (int i = 8; i < 50; i++) {
            salarylist.add(i + "");
        }
        //24H制时间
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                TimeList.add("0" + i);
            } else {
                TimeList.add(i + "");
            }
        }
        MinutesList.add("00");
        MinutesList.add("15");
        MinutesList.add("30");
        MinutesList.add("45");
    }

    @Override
    public void onClick(View v) {
        // Publishing and the date-time rows are handled directly; the other rows open a shared
        // popup that writes back into that row's TextView.
        switch (v.getId()) {
            case R.id.open_position_open:
                MobclickAgent.onEvent(this, "issue", "issue");
                releaase_position();
                break;
            case R.id.open_position_work__startlayout:
                SetWorkTime(PICKSTART);
                break;
            case R.id.open_position_work__endlayout:
                // setStartTime is set only by the start picker's callback, and
                // SetWorkTime(PICKREND) parses the start row's text, so the end picker stays
                // locked until a start has been confirmed.
                if (setStartTime == null || setStartTime.equals("")) {
                    ToastUtils.ShowText(this, "请先设置开始时间");
                    return;
                }
                SetWorkTime(PICKREND);
                break;
            case R.id.open_position_position_layout:
                // An empty list means GetJobPosition hasn't succeeded, so there would be nothing
                // to select.
                if (positionnameList.size() == 0) {
                    ToastUtils.ShowText(OpenPositionActivity.this, "获取职位信息失败");
                } else {
                    PickerPop(positionnameList, position, "jobs");
                }
                break;
            case R.id.open_position_sex_layout:
                PickerPop(Sexlist, sex, "sex");
                break;
            case R.id.open_position_person_num_layout:
                InputPopwindown(personNum, "人数");
                break;
            case R.id.open_position_salary_layout:
                PickerPop(salarylist, salary, "salary");
                break;
            case R.id.open_position_contect_layout:
                InputPopwindown(contect, "联系人");
                break;
            case R.id.open_position_phone_layout:
                InputPopwindown(contect_phone, "联系电话");
                break;
            case R.id.open_position_arrive_time_layout:
                SetArriveTime();
                break;
            case R.id.open_position_work_place_layout:
                InputPopwindown(workplace, "到岗地址");
                break;
            case R.id.layout_title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 发布我的职位
     */
    private void releaase_position() {
        // Inputs are read from the on-screen text at tap time, so prefilled values and values
        // typed into popups are treated alike; the wage comes from msalary instead, because its
        // row carries a unit suffix.
        requireCount = this.personNum.getText().toString().trim();
        SteditText = this.editText.getText().toString().trim();
        contactPeople = this.contect.getText().toString().trim();
        contactPhone = this.contect_phone.getText().toString().trim();
        arrivetime = this.arriveTime.getText().toString().trim();
        arriveAddress = this.workplace.getText().toString().trim();
        date = "";
        start = start_work_time.getText().toString().trim();
        end = end_work_time.getText().toString().trim();

        // Times are checked first, and each later check returns at its first failure in this
        // order: job, count, wage, contact, phone, arrival time, address, description.
        if (start == null || "".equals(start)) {
            ToastUtils.ShowText(this, "请选择职位开始时间");
            return;
        }
        if (end == null || "".equals(end)) {
            ToastUtils.ShowText(this, "请选择职位结束时间");
            return;
        }
        /*结束时间大于开始时间*/
        try {
            // Both read "yyyy-MM-dd HH:mm:00"; an end on a later day counts 24 hours more.
            int days = Integer.signum(end.substring(0, 10).compareTo(start.substring(0, 10)));
            // Example: a start at 22:30 and an end at 02:15 on the next date give days 1, s_h 22
            // and e_h 2 + 24 = 26, so the end counts as later. Only the sign of the date
            // comparison is used, so any later date adds exactly 24 hours and any earlier date
            // subtracts 24.
            int s_h = Integer.parseInt(start.substring(11, 13));
            int s_m = Integer.parseInt(start.substring(14, 16));
            int e_h = Integer.parseInt(end.substring(11, 13)) + 24 * days;
            int e_m = Integer.parseInt(end.substring(14, 16));
            // Hours are compared first, and minutes decide only when the hours match, so 10:45 to
            // 10:30 fails while 10:45 to 11:30 passes.
            if (s_h > e_h) {
                ToastUtils.ShowText(this, "结束时间需大于开始时间");
                return;
            }
            if (s_h == e_h && s_m > e_m) {
                ToastUtils.ShowText(this, "结束时间需大于开始时间");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // This fails while the job list has not loaded, because GetJobPosition sets the first
        // job's id as a default once it does.
        if (professionJobId == null || "".equals(professionJobId)) {
            ToastUtils.ShowText(this, "请选择职位");
            return;
        }

        if (requireCount == null || requireCount.equals("")) {
            ToastUtils.ShowText(this, "人数不能为空");
            return;
        }

        if (msalary == null || msalary.equals("")) {
            ToastUtils.ShowText(this, "薪水不能为空");
            return;
        }

        if (contactPeople == null || contactPeople.equals("")) {
            ToastUtils.ShowText(this, "联系人不能为空");
            return;
        }

        if (contactPhone == null || contactPhone.equals("")) {
            ToastUtils.ShowText(this, "联系电话不能为空");
            return;
        }

        if (arrivetime == null || arrivetime.equals("")) {
            ToastUtils.ShowText(this, "到岗时间不能为空");
            return;
        }

        if (arriveAddress == null || arriveAddress.equals("")) {
            ToastUtils.ShowText(this, "到岗地址不能为空");
            return;
        }

        if (SteditText == null || SteditText.equals("")) {
            ToastUtils.ShowText(this, "说明不能为空");
            return;
        }

        // Resetting before appending keeps repeated publish taps from piling up entries; the list
        // always holds a single start, end and wage object.
        jobTimePriceList = "{\"jobTimePriceList\":[";
        String temp = "";
        temp += "{";
        temp += "\"jobTimeStart\":\"";
        temp += date + " " + start;
        temp += "\",";
        temp += "\"jobTimeEnd\":\"";
        temp += date + " " + end;
        temp += "\",";
        temp += "\"waorkPrice\":\"";
        temp += msalary;
        temp += "\"";
        temp += "}";
        temp += ",";
        jobTimePriceList += temp + "]}";


        // The request is sent only from this dialog's confirm button; the cancel button just
        // closes it.
        final AlertDialog dialog = new AlertDialog.Builder(OpenPositionActivity.this).create();
        View mv = LayoutInflater.from(OpenPositionActivity.this).inflate(R.layout.open_position_alert, null);
        dialog.setView(mv);
        TextView title = (TextView) mv.findViewById(R.id.btn_alert_openposition_title1);
        TextView title2 = (TextView) mv.findViewById(R.id.btn_alert_openposition_title2);
        TextView diss = (TextView) mv.findViewById(R.id.btn_alert_openposition_dissmiss);
        TextView confirm = (TextView) mv.findViewById(R.id.btn_alert_openposition_sure);
        // The alert layout is shared with the result popup, so the second title line is hidden and
        // only the question is shown.
        title2.setVisibility(View.GONE);
        title.setText("确认发布该职位吗?");
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again at confirm time, and the dialog closes either way,
                // so a failed check needs another publish tap.
                if (NetWorkCheckUtils.isNetworkAvailable(OpenPositionActivity.this)) {
                    ReleaseJob(requireCount, SteditText, contactPeople, contactPhone, arrivetime, arriveAddress, jobTimePriceList);
                } else {
                    ToastUtils.ShowText(OpenPositionActivity.this, "当前网络不可用");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Recomputes the fee labels from the count row, servicePrice, expactHours and msalary, filling
     * as many labels as the known values allow. With all four known, service fee = count × price,
     * expected pay = hours × wage × count, and total is their sum: count 3, price 5, hours 5.75
     * and wage 10 give 15.0, 172.5 and 187.5. When some are missing, it shows only the service fee
     * if the price is known, or else only the pay.
     */
    private void setTotalfee() {
        try {
            String PN = personNum.getText().toString();
            if (PN != null && !PN.equals("") && servicePrice != null && !servicePrice.equals("") && expactHours != 0.0 && msalary != null && !msalary.equals("")) {
                double totalfee = Integer.parseInt(personNum.getText().toString()) * Double.valueOf(servicePrice);
                double expactsalary = expactHours * Integer.parseInt(msalary) * Integer.parseInt(personNum.getText().toString());
                totalserviceChage.setText(totalfee + "");
                expectedSalary.setText(expactsalary + "");
                total.setText((totalfee + expactsalary) + "");
            } else if (personNum.getText() != null && !personNum.getText().equals("") && servicePrice != null && !servicePrice.equals("")) {
                int beilv = Integer.parseInt(personNum.getText().toString());
                double fee = Double.valueOf(servicePrice);
                totalserviceChage.setText(beilv * fee + "");
            } else if (personNum.getText() != null && !personNum.getText().equals("") && expactHours != 0.0 && msalary != null && !msalary.equals("")) {
                //显示薪水
                double expactsalary = expactHours * Integer.parseInt(msalary) * Integer.parseInt(personNum.getText().toString());
                expectedSalary.setText(expactsalary + "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void setWorkTime() {
        mPopupView = null;
        mPopupWindow = null;
        mPopupView = getLayoutInflater().inflate(R.layout.item_timepicker, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
        Button btn = (Button) mPopupView.findViewById(R.id.pop_openposition_date_button);
        final DatePicker datePicker = (DatePicker) mPopupView.findViewById(R.id.pop_openposition_date);
        datePicker.init(myear, month, mday, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                    String Rtime = myear + "年" + month + "月";
                    Date date = sdf.parse(Rtime);
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(date);
                    int maxDays = calendar.getActualMaximum(Calendar.DATE);
                    if (!(month == monthOfYear)) {
                        if ((dayOfMonth + maxDays) < (mday + 7)) {
                            view.init(year, monthOfYear, dayOfMonth, this);
                        } else {
                            ToastUtils.ShowText(OpenPositionActivity.this, "请选择最近一周内的日期");
                            view.init(myear, month, mday, this);
                        }
                    } else {
                        if (mday <= dayOfMonth && (dayOfMonth < mday + 7)) {
                            view.init(year, monthOfYear, dayOfMonth, this);
                        } else {
                            ToastUtils.ShowText(OpenPositionActivity.this, "请选择最近一周内的日期");
                            view.init(myear, month, mday, this);
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.clearFocus();
                int syear = datePicker.getYear();
                // DatePicker months are zero-based, so one is added before formatting.
                int smonth = datePicker.getMonth() + 1;
                int sday = datePicker.getDayOfMonth();
                String date = syear + "-" + smonth + "-" + sday;
                workdate.setText(date);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }


    /**
     * Opens a date-and-time picker and stores the choice in the arrival row with seconds fixed at
     * :00, the same shape the work rows use.
     */
    private void SetArriveTime() {
        MyTimePickerView pvTime = new MyTimePickerView.Builder(OpenPositionActivity.this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                arriveTime.setText(getTime(date) + ":00");
                // Only the date parts (the text before the first space) are compared. A different
                // day only warns and the chosen arrival is kept, and with no start set yet the
                // empty date differs, so the warning appears as well.
                if (!start_work_time.getText().toString().trim().split(" ")[0].equals(arriveTime.getText().toString().trim().split(" ")[0])) {
                    ToastUtils.ShowText(OpenPositionActivity.this, "到岗日期与发布的上班日期不一致请确认清楚再发布");
                }
            }
        })
                .setType(MyTimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setLabel("年", "月", "日", "时", "分", "").build();
        pvTime.show();
    }


    /**
     * Opens the date-time picker preset for either the start or the end of the shift. On confirm
     * it stores the start, or checks the end and then stores it. The flag is captured by the
     * callback, so one method serves both rows.
     */
    private void SetWorkTime(final int flag) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        if (flag == PICKSTART) {
            // A start picked before reopens at the same moment; otherwise the picker is set to
            // today at 10:30.
            if (kaishiTime == 0L) {
                date.setHours(10);//默认开始时间10:30
                date.setMinutes(30);
            } else {
                date.setTime(kaishiTime);//设置上次选择的时间
            }
        } else if (flag == PICKREND) {
            // The end preset is derived from the start row, which reads yyyy-MM-dd HH:mm:00, split
            // into its date and time parts. Only month and day are copied, so the year stays the
            // current one.
            String[] startTime = start_work_time.getText().toString().split(" ");
            Log.e("startTime", start_work_time.getText().toString());
            int month = Integer.valueOf(startTime[0].split("-")[1]);
            int day = Integer.valueOf(startTime[0].split("-")[2]);
            int hour = Integer.valueOf(startTime[1].split(":")[0]);
            int minute = Integer.valueOf(startTime[1].split(":")[1]);
            // Date months are zero-based, so the parsed 1-based month is reduced by one.
            date.setMonth(month - 1);
            date.setDate(day);
            //控制结束时间最少4小时，默认5小时
            date.setHours(hour + 5);
            switch (minute) {
                case 0:
                    date.setMinutes(0);
                    break;
                case 15:
                    date.setMinutes(1);
                    break;
                case 30:
                    date.setMinutes(2);
                    break;
                case 45:
                    date.setMinutes(3);
                    break;
            }
        }

        // The picker opens at this calendar position through setDate below.
        calendar.setTime(date);


        MyTimePickerView pvTime = new MyTimePickerView.Builder(OpenPositionActivity.this, new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (flag == PICKSTART) {
                    // The start text and kaishiTime are written together, and setStartTime then
                    // unlocks the end row.
                    start_work_time.setText(getTime(date) + ":00");
                    long time = date.getTime();
                    kaishiTime = time;
                    //设置到岗时间为上班时间早半小时
                    time -= 1800000L;
                    String arrive = getTime(new Date(time));
                    arriveTime.setText(arrive + ":00");
                    setStartTime = kaishiTime + "";
                } else {
                    long end_time = date.getTime();
                    // The span is split into whole hours and leftover minutes as a fraction of an
                    // hour. Example: start 10:30 and end 16:15 give 20,700,000 ms, so hours = 5,
                    // minutes = 45, hourFraction = 0.75 and minusTime = 5.75. Seconds are dropped
                    // by the integer division.
                    long minuslong = end_time - kaishiTime;
                    long minutes = minuslong / 1000 / 60 % 60;
                    float hourFraction = (float) (minutes / 60.0);
                    long hours = minuslong / 1000 / 3600;
                    minusTime = hours + hourFraction;
                    // A span over 12 or under 4 hours only shows a toast; the end row keeps its
                    // previous text and expactHours its previous value.
                    if (minusTime > 12) {
                        Toast.makeText(OpenPositionActivity.this, "结束时间距开始时间不能超过12小时", Toast.LENGTH_SHORT).show();
                    } else if (minusTime < 4) {
                        Toast.makeText(OpenPositionActivity.this, "结束时间距开始时间不能小于4小时", Toast.LENGTH_SHORT).show();
                    } else {
                        end_work_time.setText(getTime(date) + ":00");
                        // The hours feed the totals only when a count is present; otherwise
                        // expactHours stays unchanged until the count is entered through
                        // InputPopwindown, which reads minusTime.
                        if (!TextUtils.isEmpty(personNum.getText().toString())) {
                            int num = Integer.valueOf(personNum.getText().toString());
                            // The hours label shows person-hours (span × count, e.g. 5.75 × 3 =
                            // 17.25), while expactHours keeps the per-person span used for the pay
                            // and for workTime.
                            expectedHours.setText(minusTime * num + "");
                            expactHours = minusTime;
                            //设置服务费
                            setTotalfee();

                        }
                    }
                }
            }
        })
                .setType(MyTimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "").build();
        pvTime.show();
    }

    /**
     * Formats to minute precision; callers append ":00", so the rows hold 19-character strings
     * whose fixed offsets releaase_position reads (date 0–10, hour 11–13, minute 14–16).
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * @return void  发布职位
     * @parameters employerId 雇主Id
     * professionJobId  职位ID（可通过接口获取职位列表）
     * requireSex		   职位需要的性别
     * requireCount 	   招聘人数
     * description 	   职位说明
     * contactPeople    联系人
     * contactPhone     联系方式
     * arriveTime	       到岗时间
     * arriveAddress    到岗地址
     * workTime 		   预计工作时间
     * MapjobTimePriceList 完成当前工作需要的工作日期时间和工资，
     * Key：jobTimeStart 开始日期时间（年 - 月 - 日 时:分）
     * jobTimeEnd   结束日期时间（年 - 月 - 日 时:分）
     * waorkPrice 工作时间的 单价
     * 格式例：
     * 				   {
     * 				    "jobTimePriceList": [{
     * 			   	        "jobTimeStart": "2010-10-10 10-10",
     * 			   	        "jobTimeEnd": "2010-10-11 11-11",
     * 			   	        "waorkPrice": "10"
     * 				    }]
     * 	                 }
     */
    private void ReleaseJob(String requireCount, String description, String contactPeople, String contactPhone, String arriveTime, String arriveAddress,
                            String jobTimePriceList) {
        // Shows the loading indicator; every callback path below ends it with success() or
        // error().
        mbaseloadtost.show();
        Log.d("aaaaa", "employerId==" + employerId + "professionJobId==" + professionJobId + "SexCode===" + SexCode + "requireCount===" + requireCount + "description==" + description + "contactPeople===" + contactPeople +
                "contactPhone===" + contactPhone + "arriveTime===" + arriveTime + "arriveAddress===" + arriveAddress + "workTime===" + expactHours + "jobTimePriceList==" + jobTimePriceList);
        // SexCode, professionJobId and expactHours are read from fields at send time rather than
        // passed in, so workTime is the per-person span last stored.
        OkHttpUtils
                .post()
                .url(HttpURLUtils.ReleasJob)
                .addParams("employerId", employerId)
                .addParams("professionJobId", professionJobId)
                .addParams("requireSex", SexCode)
                .addParams("requireCount", requireCount)
                .addParams("description", description)
                .addParams("contactPeople", contactPeople)
                .addParams("contactPhone", contactPhone)
                .addParams("arriveTime", arriveTime)
                .addParams("arriveAddress", arriveAddress)
                .addParams("workTime", expactHours + "")
                .addParams("jobTimePriceList", jobTimePriceList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(OpenPositionActivity.this, "职位发布失败");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(R.color.red1);
                        mbaseloadtost.setTextColor(R.color.white);
                        mbaseloadtost.error();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            // "1000" in head.code marks success. The returned balance replaces the
                            // shown one, and warningFlag "01" opens the result popup with its
                            // extra line visible.
                            if ("1000".equals(code)) {
                                JSONObject body = obj.optJSONObject("body");
                                String mbalance = body.optString("balance");
                                balance.setText(mbalance + "元");
                                String warningFlag = body.optString("warningFlag");
                                if ("01".equals(warningFlag)) {
                                    //提示
                                    Alert(true);
                                } else {
                                    //成功
                                    Alert(false);
                                }
                                mbaseloadtost.success();
                            } else {
                                ToastUtils.ShowText(OpenPositionActivity.this, head.optString("message") );
                                System.out.println("打印数据重复发布职位:" + head.optString("message"));
                                mbaseloadtost.error();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(OpenPositionActivity.this, "职位发布失败");
                            mbaseloadtost.setText("!");
                            mbaseloadtost.setBackgroundColor(R.color.red1);
                            mbaseloadtost.setTextColor(R.color.white);
                            mbaseloadtost.error();

                        }
                    }
                });
    }

    /**
     * 获取职位
     */
    private void GetJobPosition() {
        // Loads the jobs for professionId "1" and fills positionnameList and jobMap in a single
        // pass, so each picker name has its id recorded at the same moment.
        mbaseloadtost.show();
        OkHttpUtils
                .post()
                .url(HttpURLUtils.GetJobPosition)
                .addParams("professionId", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(OpenPositionActivity.this, "加载数据异常");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(R.color.red1);
                        mbaseloadtost.setTextColor(R.color.white);
                        mbaseloadtost.error();

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            if ("1000".equals(code)) {
                                JSONObject body = obj.optJSONObject("body");
                                JSONArray array = body.optJSONArray("jobList");
                                // fastjson maps each element of jobList onto JobPositionBean; a
                                // missing jobList makes array null, and toString then throws into
                                // the catch below.
                                jobpositionlist = JSON.parseArray(array.toString(), JobPositionBean.class);
                                if (jobpositionlist.size() > 0) {
                                    for (int i = 0; i < jobpositionlist.size(); i++) {
                                        positionnameList.add(jobpositionlist.get(i).getJobName());
                                        // Names are the map keys, so two jobs with the same name
                                        // leave the later id in jobMap while both names stay in
                                        // the picker.
                                        jobMap.put(jobpositionlist.get(i).getJobName(), jobpositionlist.get(i).getJobId());
                                    }
                                    // Defaulting to the first id lets release pass the job check
                                    // even if the job picker is never used, though the position
                                    // row stays blank.
                                    professionJobId = jobpositionlist.get(0).getJobId();
                                }
                                mbaseloadtost.success();
                            } else {
                                ToastUtils.ShowText(OpenPositionActivity.this, "加载数据失败");
                                mbaseloadtost.error();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(OpenPositionActivity.this, "加载数据失败");
                            mbaseloadtost.setText("!");
                            mbaseloadtost.setBackgroundColor(R.color.red1);
                            mbaseloadtost.setTextColor(R.color.white);
                            mbaseloadtost.error();
                        }
                    }

                });

    }

    /**
     * 获取用户余额信息
     */
    private void GetUserAccountInfo() {
        // Fetches the balance, deposit and per-person service price for the employer and the job
        // currently selected; it runs after each job confirmation, so the price follows the job.
        mbaseloadtost.show();
        OkHttpUtils
                .post()
                .url(HttpURLUtils.GetUserAccountInfo)
                .addParams("employerId", employerId)
                .addParams("professionJobId", professionJobId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(OpenPositionActivity.this, "加载数据异常");
                        mbaseloadtost.setText("!");
                        mbaseloadtost.setBackgroundColor(R.color.red1);
                        mbaseloadtost.setTextColor(R.color.white);
                        mbaseloadtost.error();

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            String code = head.optString("code");
                            if ("1000".equals(code)) {
                                JSONObject body = obj.optJSONObject("body");
                                Mbalance = body.optString("balance");
                                deposit = body.optString("deposit");
                                servicePrice = body.optString("servicePrice");
                                balance.setText(Mbalance + "元");
                                serviceChange.setText(servicePrice + "元/人");
                                // The fee labels depend on servicePrice, so they are recomputed as
                                // soon as it arrives.
                                setTotalfee();
                                mbaseloadtost.success();
                            } else {
                                ToastUtils.ShowText(OpenPositionActivity.this, head.optString("message") );
                                mbaseloadtost.error();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.ShowText(OpenPositionActivity.this, "加载数据失败");
                            mbaseloadtost.setText("!");
                            mbaseloadtost.setBackgroundColor(R.color.red1);
                            mbaseloadtost.setTextColor(R.color.white);
                            mbaseloadtost.error();

                        }
                    }

                });
    }

    /**
     * Shows a scroll picker over datas, starting at the first item, and on confirm applies the
     * choice according to isflag: "jobs", "salary" or "sex". Any other flag only dismisses the
     * popup.
     */
    private void PickerPop(List<String> datas, final TextView mtextview, final String isflag) {

        mPopupView = null;
        mPopupWindow = null;
        mPopupView = getLayoutInflater().inflate(R.layout.item_cunstompickerview_pop, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
        Button btn = (Button) mPopupView.findViewById(R.id.item_custom_pickerview_pop_button);

        final ScrollPickerView picker = (ScrollPickerView) mPopupView.findViewById(R.id.item_custom_pickerview_pop_view);
        picker.setData(datas);
        picker.setSelectedPosition(0);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isflag.equals("jobs")) {
                    // professionJobId is empty only before the job list loads, so this blocks the
                    // pick until an id is known, and on that path the popup stays open.
                    if (professionJobId == null || professionJobId.equals("")) {
                        ToastUtils.ShowText(OpenPositionActivity.this, "职位Id获取失败");
                        return;
                    }
                    mtextview.setText(picker.getSelectedItem());
                    // The id is looked up by the displayed name, and GetUserAccountInfo then
                    // refreshes the price for that job.
                    professionJobId = jobMap.get(picker.getSelectedItem());
                    GetUserAccountInfo();

                } else if (isflag.equals("salary")) {
                    mtextview.setText(picker.getSelectedItem() + "元/小时");
                    msalary = picker.getSelectedItem();
                    // Wages outside 8–18 only warn; the value is kept and the totals are still
                    // recomputed.
                    if (Integer.valueOf(msalary) < 8 || Integer.valueOf(msalary) > 18) {
                        ToastUtils.ShowText(OpenPositionActivity.this, "请检查薪酬的正确性再发布");
                    }
                    setTotalfee();

                } else if (isflag.equals("sex")) {
                    SexCode = getSexCode(picker.getSelectedItem());
                    mtextview.setText(picker.getSelectedItem());
                }
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }

    //获取性别的id
    private String getSexCode(String str) {
        String s = "00";
        switch (str) {
            case "不限":
                s = "00";
                break;
            case "男":
                s = "01";
                break;
            case "女":
                s = "02";
                break;
        }
        return s;
    }

    /**
     * Shows the popup that follows a release; flag true, which comes from warningFlag "01", also
     * makes the showbounds line visible.
     */
    private void Alert(boolean flag) {
        mPopupView = null;
        mPopupWindow = null;
        mPopupView = getLayoutInflater().inflate(R.layout.open_position_alert, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
        TextView sure = (TextView) mPopupView.findViewById(R.id.btn_alert_openposition_sure);
        TextView dissmiss = (TextView) mPopupView.findViewById(R.id.btn_alert_openposition_dissmiss);
        TextView showbill = (TextView) mPopupView.findViewById(R.id.btn_alert_openposition_showbounds);
        if (flag) {
            showbill.setVisibility(View.VISIBLE);
        } else {
            showbill.setVisibility(View.GONE);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sure button only closes the popup and leaves the form on screen.
                mPopupWindow.dismiss();
            }
        });

        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button with the dismiss id closes this screen and opens
                // ReleasingPositionActivity; finish() doesn't end this method, so startActivity
                // still runs.
                finish();
                Intent intent = new Intent(OpenPositionActivity.this, ReleasingPositionActivity.class);
                startActivity(intent);
            }
        });
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);

    }

    /**
     * Prefills the address, phone, contact and description from the employer's current job detail.
     * It runs alongside GetJobPosition without the loading indicator, and errors are only logged,
     * leaving the fields for manual entry.
     */
    private void getdefualtInfo() {
        OkHttpUtils
                .get()
                .url(HttpURLUtils.R_CurrentJobDetail)
                .addParams("employerId", employerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("酒店基本信息", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject head = obj.optJSONObject("head");
                            JSONObject body = obj.optJSONObject("body");
                            String code = head.optString("code");
                            if ("1000".equals(code)) {
                                // optString gives an empty string for a missing key, which then
                                // clears that field.
                                String addr = body.optString("arriveAddress");//到岗地址 arriveAddress
                                String phone = body.optString("contactPhone");//联系电话 contactPhone
                                String contects = body.optString("contactPeople");//联系人 contactPeople
                                String description = body.optString("description");//职位说明 description
                                workplace.setText(addr);
                                contect_phone.setText(phone);
                                contect.setText(contects);
                                editText.setText(description);
                            } else {
                                ToastUtils.ShowText(OpenPositionActivity.this, head.optString("message") );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 根据 mIndex 把传回的 mtext 填入对应的输入项
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // An intent without extras is ignored, and mIndex values other than 5, 7, 8 and 10 change
        // nothing.
        if (extras != null) {
            String text = extras.getString("mtext");
            switch (mIndex) {
                case 5:
                    personNum.setText(text);
                    break;
                case 7:
                    contect.setText(text);
                    break;
                case 8:
                    contect_phone.setText(text);
                    break;
                case 10:
                    workplace.setText(text);
                    break;
            }
        }
    }

    /**
     * Opens a bottom text-input popup titled after text; the same text also picks the keyboard
     * type and length limit, and on confirm the input goes into textView. The window is dimmed to
     * half alpha while the popup is open, and both close paths restore it.
     */
    private void InputPopwindown(final TextView textView, final String text) {
        int inputKind = -1;
        poponDismissListener.backgroundAlpha(0.5f);
        mPopupView = getLayoutInflater().inflate(R.layout.layout_input_message_pop, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mPopupWindow.setOnDismissListener(poponDismissListener);

        TextView title = (TextView) mPopupView.findViewById(R.id.layout_input_message_title);
        TextView btn = (TextView) mPopupView.findViewById(R.id.layout_input_message_sure);
        View dissview = mPopupView.findViewById(R.id.dissmisview);
        final EditText editText = (EditText) mPopupView.findViewById(R.id.layout_input_message_input);
        editText.setHint("请输入" + text);
        title.setText(text + "设置");

        // Titles are matched exactly; any other title leaves inputKind at -1, so the EditText
        // keeps its layout-defined input type and filters.
        switch (text) {
            case "人数":
                inputKind = 0;
                break;
            case "联系人":
                inputKind = 1;
                break;
            case "联系电话":
                inputKind = 2;
                break;
            case "到岗地址":
                inputKind = 3;
                break;
        }

        // Limits per kind: count as digits up to 20 characters, contact up to 10, phone up to 11
        // on a phone keypad, address up to 50.
        switch (inputKind) {
            case 0:
                //纯数字
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case 2:
                //电话号码
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                break;
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String minput = editText.getText().toString();
                // Empty input only shows a toast and keeps the popup open; whitespace is not
                // rejected.
                if ("".equals(minput)) {
                    ToastUtils.ShowText(OpenPositionActivity.this, "请输入" + text);
                } else {
                    textView.setText(minput);
                    // A new count recomputes person-hours from minusTime. Before an end time is
                    // picked minusTime is 0, so the hours label reads 0.0, and expactHours 0.0
                    // keeps setTotalfee off both branches that compute pay.
                    if (text.equals("人数")) {
                        //预计工时
                        int num = Integer.valueOf(personNum.getText().toString());
                        expectedHours.setText(minusTime * num + "");
                        expactHours = minusTime;
                        setTotalfee();

                    }
                    poponDismissListener.backgroundAlpha(1);
                    mPopupWindow.dismiss();
                }
            }
        });
        // The dissmisview area closes the popup without writing the input.
        dissview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poponDismissListener.backgroundAlpha(1);
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }
}
