/*
 * Shows a QR code for one shift, built from intent extras and stored employer values, and lists
 * the workers whose attendance is still unsettled. Rows come from the UnPay request into mList and
 * the adapter. Row buttons and the bottom make_sure and modify buttons open one of two shared
 * dialogs, and confirming a dialog sends a settlement or time-change request that reloads the list
 * on success. selectPosition, modifyIds and modifyType carry the choice from the button to the
 * dialog callback, so they must be set before the dialog is confirmed. A multi-select mode slides
 * the bottom bar up and shows check boxes until cancel or a successful bulk edit ends it.
 */
package com.norsalin.employer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.squareup.okhttp.Request;
import com.norsalin.employer.R;
import com.norsalin.employer.adapter.UnderlineEmployeeAdapter;
import com.norsalin.employer.base.BaseActivity;
import com.norsalin.employer.customeView.ProgressBarDialog;
import com.norsalin.employer.customeView.SettlementConfirmationDialog;
import com.norsalin.employer.customeView.TimeSelectDialog;
import com.norsalin.employer.data.UnderlineEmployeeBean;
import com.norsalin.employer.utils.DensityUtils;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.QRCodeUtil;
import com.norsalin.employer.utils.SpUtils;
import com.norsalin.employer.utils.TimeUtils;
import com.norsalin.employer.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线下结算录入页面
 */

public class UnderLineInputActivity extends BaseActivity {

    /**
     * These fields stay package-visible because the binder assigns them directly. They are null
     * before ButterKnife.bind in onCreate and again after unbind.
     */
    @Bind(R.id.img_show)
    ImageView mImgShow;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.make_sure)
    TextView mMakeSure;
    @Bind(R.id.time_ymd)
    TextView mTimeYmd;
    @Bind(R.id.time_hm)
    TextView mTimeHm;
    @Bind(R.id.u_price)
    TextView mUPrice;
    @Bind(R.id.modify_all)
    TextView mModifyAll;
    @Bind(R.id.rv_employee)
    RecyclerView mRvEmployee;
    @Bind(R.id.cancel)
    Button mCancel;
    @Bind(R.id.modify)
    Button mModify;
    @Bind(R.id.bottom)
    LinearLayout mBottom;
    @Bind(R.id.checkbox)
    CheckBox mCheckbox;
    @Bind(R.id.ptr)
    PtrClassicFrameLayout mPtr;

    /**
     * Holds the rows shown in the list and is refilled in place on each successful load. Positions
     * reported by the adapter index into it.
     */
    List<UnderlineEmployeeBean> mList = new ArrayList<>();
    private UnderlineEmployeeAdapter mAdapter;
    private SettlementConfirmationDialog sDialog;
    /**
     * Holds the row chosen by a row's confirm button, which is read when the settlement dialog
     * confirms with type 0.
     */
    private int selectPosition;
    /**
     * Holds the comma-separated attendance ids sent by modifyAttendance. A row's modify button
     * sets one id here, and the bulk modify button sets every checked id.
     */
    private String modifyIds;
    private TimeSelectDialog tDialog;
    /**
     * The shift bounds from the launching intent must be a date plus hours and minutes without
     * seconds, because ":00" is appended before Timestamp.valueOf.
     */
    private String startTime;
    private String endTime;
    /**
     * 修改类型：0：修改单个；1：修改全部
     */
    private int modifyType;
    /**
     * The unit price string is shown per hour and placed unchanged in the QR payload.
     */
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underline_input);
        // bind must come after setContentView so the ids resolve, and before any of the bound
        // fields below are used.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        mTimeYmd.setText(TimeUtils.getStringByString(startTime, TimeUtils.dateFormatYMDHM, TimeUtils.dateFormatYMD));
        mTimeHm.setText(String.format("时间：  %s-%s",
                TimeUtils.getStringByString(startTime, TimeUtils.dateFormatYMDHM, TimeUtils.dateFormatHM),
                TimeUtils.getStringByString(endTime,TimeUtils.dateFormatYMDHM, TimeUtils.dateFormatHM)));

        price = intent.getStringExtra("price");
        mUPrice.setText(String.format("单价：  %s元/小时", price));


        // Timestamp.valueOf needs seconds, which is why ":00" is appended. It throws
        // IllegalArgumentException for any other shape, including a missing extra that formats as
        // "null:00".
        long startMillis = Timestamp.valueOf(String.format("%s:00", startTime)).getTime();
        long endMillis = Timestamp.valueOf(String.format("%s:00", endTime)).getTime();

        // All three timestamps are epoch seconds taken by integer division, so 90,061,500 ms
        // becomes 90,061 s and the leftover 500 ms is dropped.
        String codeTimeStamp = String.valueOf(new Date().getTime()/1000);
        String endTimeStamp = String.valueOf(endMillis/1000);
        String startTimeStamp = String.valueOf(startMillis/1000);
        Log.e("aa", endTimeStamp);
        // The QR payload is a URL whose json parameter holds key:value pairs separated by pipes:
        // generation time, the employer id from SpUtils, unit price, end and start timestamps, an
        // empty nxt_msg and the stored hotelName. Each value is inserted as it is.
        String urlStr = String.format("https://employer.example/wechat_app_api/web/qc?json=genTimeStamp:%s|employer_id:%s|unit_price:%s|end_timestamp:%s|nxt_msg:%s|start_timestamp:%s|employer_name:%s",
                codeTimeStamp, SpUtils.getString("employerId"), price,
                endTimeStamp ,"", startTimeStamp,SpUtils.getString("hotelName"));
                Log.e("code", urlStr);

        // The QR bitmap's side is 150dp converted to pixels.
        Bitmap bmp = QRCodeUtil.createQRCodeBitmap(urlStr, DensityUtils.dip2px(150), null, 0.2F);
        mImgShow.setImageBitmap(bmp);

        // Only pull-to-refresh is used, and it reloads the whole list through the handler set in
        // initEvent.
        mPtr.setLoadMoreEnable(false);
        mAdapter = new UnderlineEmployeeAdapter(this,mList);
        mRvEmployee.setLayoutManager(new LinearLayoutManager(this));
        mRvEmployee.setAdapter(mAdapter);
        // Both dialogs are created once and reused for single-row and bulk actions, and their
        // confirm listeners are attached in initEvent.
        sDialog = new SettlementConfirmationDialog(this);
        tDialog = new TimeSelectDialog(this);
        getUnderlineEmployee();
        initEvent();

    }

    /**
     * Every user action ends in one of three requests: settlement through sDialog, a time change
     * through tDialog, or a reload through pull-to-refresh.
     */
    private void initEvent() {

        mAdapter.setOnButtonClickListener(new UnderlineEmployeeAdapter.OnButtonClickListener() {
            @Override
            public void onMakeSureClick(int position) {
                // The position is kept rather than the id, and it is resolved against mList only
                // when the dialog confirms. Type 0 tells that callback to settle this one row.
                selectPosition = position;
                sDialog.show();
                sDialog.setType(0);
            }

            @Override
            public void onModifyClick(int position) {
                // For a single-row edit, modifyType 0 keeps the success handler in multi-select
                // mode unchanged. The dialog is pre-filled with this row's times, converted from a
                // format that includes seconds into the format the dialog uses.
                modifyType = 0;
                modifyIds = mList.get(position).getId();
                tDialog.show();
                tDialog.setCancelText("取消");
                tDialog.setSelectedTime(TimeUtils.getStringByString(mList.get(position).getJobStartTime(),
                        TimeUtils.dateFormatYMDHMS, TimeUtils.dateFormatYMDHM),
                        TimeUtils.getStringByString(mList.get(position).getJobEndTime(),
                                TimeUtils.dateFormatYMDHMS, TimeUtils.dateFormatYMDHM));
                tDialog.setType(0);
            }
        });

        sDialog.setOnNextClickListener(new SettlementConfirmationDialog.OnNextClickListener() {

            @Override
            public void onNextClick(int type) {
                // The progress dialog goes into the inherited dialog field, and
                // settlementAttendance closes it through closeDialog in both callbacks.
                dialog = new ProgressBarDialog(UnderLineInputActivity.this);
                dialog.show();
                if (type == 0) {
                    makeSureSingleAttendance();
                } else {
                    makeSureAllAttendance();
                }
            }
        });

        tDialog.setOnNextClickListener(new TimeSelectDialog.OnNextClickListener() {
            @Override
            public void onNextClick(int type, String startTime, String endTime) {
                // Only the start date is tested against the allowed days, and the end time is sent
                // as chosen. Both are converted to epoch seconds the same way as in onCreate.
                String startYMD = TimeUtils.getStringByString(startTime, TimeUtils.dateFormatYMDHM, TimeUtils.dateFormatYMD);
                String currentYMD = TimeUtils.getStringByDate(TimeUtils.dateFormatYMD, new Date());

                // 上班日期只能是昨天、今天或明天
                if (startYMD.equals(currentYMD)
                        || startYMD.equals(TimeUtils.getTomorrowYMD())
                        || startYMD.equals(TimeUtils.getYesterDayYMD())) {
                    long startMillis = Timestamp.valueOf(String.format("%s:00", startTime)).getTime();
                    long endMillis = Timestamp.valueOf(String.format("%s:00", endTime)).getTime();
                    modifyAttendance(String.valueOf(startMillis / 1000), String.valueOf(endMillis / 1000));

                } else {
                    Toast.makeText(UnderLineInputActivity.this,
                            "上班时间不在可选时间范围之内", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Toggling the select-all box copies its state to every row. Unchecking it from code after
        // a bulk edit therefore clears all row selections too.
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (UnderlineEmployeeBean bean : mList) {
                    bean.setCheckBoxChecked(b);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getUnderlineEmployee();
            }
        });
    }

    /**
     * Settles every row in mList, whether checked or not. The ids are joined with a trailing comma
     * that is then cut: ids 7 and 9 give "7,9," and then "7,9". An empty list would give a cut
     * index of -1, which is why the make_sure branch of onViewClicked opens this path only when
     * mList has rows.
     */
    private void makeSureAllAttendance() {
        StringBuilder idSb = new StringBuilder();
        for (int i = 0; i < mList.size(); i++) {
            idSb.append(mList.get(i).getId());
            idSb.append(",");
        }

        String ids = idSb.substring(0, idSb.length() - 1);
        settlementAttendance(ids);
    }

    /**
     * Resolves the position saved by onMakeSureClick against mList as it stands when the dialog
     * confirms.
     */
    private void makeSureSingleAttendance() {
        String id = mList.get(selectPosition).getId();
        settlementAttendance(id);
    }

    /**
     * 对考勤进行线下结算
     *
     * @param id id
     */
    private void settlementAttendance(final String id) {
        // Sends the stored employer id and the comma-joined ids. Success means head.code equals
        // "1000", and then the list is reloaded and the confirmation dialog dismissed. For any
        // other code the dialog stays open and a failure toast shows.
        OkHttpUtils //
                .get() //
                .url(HttpURLUtils.R_OfflineSettlement) //
                .addParams("employerId", SpUtils.getString("employerId")) //
                .addParams("Ids", id) //
                .build() //
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        closeDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is closed before parsing, so a malformed body caught
                        // below still does not leave it on screen.
                        closeDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            // If the body has no head object, optJSONObject returns null and the
                            // chained call throws. The catch below absorbs that with no message to
                            // the user.
                            String code = object
                                    .optJSONObject("head")
                                    .optString("code");
                            if ("1000".equals(code)) {
                                Toast.makeText(UnderLineInputActivity.this,
                                        "结算成功", Toast.LENGTH_SHORT).show();
                                // 重新加载员工列表
                                getUnderlineEmployee();
                                if (sDialog != null) {
                                    sDialog.dismiss();
                                }
                            } else {
                                ToastUtils.ShowText(UnderLineInputActivity.this, "结算失败");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改线下确认的考勤时间
     *
     * @param jobStartTime 上班时间戳
     * @param jobEndTime 下班时间戳
     */
    private void modifyAttendance(String jobStartTime, String jobEndTime) {
        // Uses the modifyIds set by whichever button opened the time dialog, and sends the times
        // as epoch seconds. No employer id is sent here, unlike in the other two requests.
        OkHttpUtils
                .get()
                .url(HttpURLUtils.R_ModifyJobTime)
                .addParams("Ids", modifyIds)
                .addParams("jobStartTime", jobStartTime)
                .addParams("jobEndTime", jobEndTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        ToastUtils.ShowText(UnderLineInputActivity.this, "修改考勤失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object
                                    .optJSONObject("head")
                                    .optString("code");
                            if ("1000".equals(code)) {
                                Toast.makeText(UnderLineInputActivity.this,
                                        "修改考勤成功", Toast.LENGTH_SHORT).show();

                                // After a bulk edit, this leaves multi-select mode the same way
                                // cancel does. Unchecking mCheckbox also clears every row's flag
                                // through its listener.
                                if (modifyType == 1) {
                                    mModifyAll.setEnabled(true);
                                    mCheckbox.setChecked(false);
                                    mCheckbox.setVisibility(View.INVISIBLE);
                                    mAdapter.modifyCheckBoxVisibility();
                                    // This slide-down pairs with the slide-up done when modify_all
                                    // was pressed, and it restores the bottom bar's margin.
                                    slideDown();
                                }

                                // 重新获取未结算人员列表
                                getUnderlineEmployee();
                                if (tDialog != null) {
                                    tDialog.dismiss();
                                }
                            } else {
                                ToastUtils.ShowText(UnderLineInputActivity.this, "修改考勤失败");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取线下录入员工列表
     */
    private void getUnderlineEmployee() {
        // Fetches the unsettled rows for the stored employer id. It runs at start, on
        // pull-to-refresh, and after each successful settlement or edit.
        OkHttpUtils //
                .get() //
                .url(HttpURLUtils.UnPay) //
                .addParams("employerId", SpUtils.getString("employerId")) //
                .build() //
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        mPtr.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The refresh spinner is stopped whatever the answer.
                        mPtr.refreshComplete();
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object
                                    .optJSONObject("head")
                                    .optString("code");
                            // Only a "1000" code replaces the rows, and for any other code the
                            // previous list is left as it was.
                            if ("1000".equals(code)) {
                                JSONArray bodyArray = object.optJSONArray("body");
                                mList.clear();
                                // The body array is passed through its string form so that
                                // fastjson can map each element to UnderlineEmployeeBean.
                                mList.addAll(JSON.parseArray(bodyArray.toString(), UnderlineEmployeeBean.class));
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.ShowText(UnderLineInputActivity.this, "加载数据失败");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.make_sure, R.id.modify_all, R.id.cancel, R.id.modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.make_sure:
                // Bulk settlement is offered only when rows exist, which keeps
                // makeSureAllAttendance from trimming an empty id string.
                if (mList.size() != 0) {
                    sDialog.show();
                    sDialog.setType(1);
                } else {
                    ToastUtils.ShowText(this, "没有可操作数据");
                }
                break;
            case R.id.modify_all:
                // Disabling modify_all blocks a second slide-up until cancel or a successful bulk
                // edit calls slideDown and re-enables it. Each slide-up must be matched by exactly
                // one slide-down, or the bar's margin drifts by 48dp.
                mModifyAll.setEnabled(false);
                mCheckbox.setVisibility(View.VISIBLE);
                mAdapter.modifyCheckBoxVisibility();
                // TranslateAnimation moves only the drawing, not the layout or the touch area.
                // setFillAfter holds the shifted picture until onAnimationEnd clears the animation
                // and adds the same 48dp to bottomMargin, which puts the real position where the
                // picture was.
                TranslateAnimation animation = new TranslateAnimation(
                        0, 0, 0, -DensityUtils.dip2px(48));
                animation.setDuration(300);
                animation.setFillAfter(true);
                mBottom.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBottom.clearAnimation();
                        // The cast requires mBottom's parent to be a FrameLayout, and any other
                        // parent throws ClassCastException here.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBottom.getLayoutParams();
                        params.bottomMargin = params.bottomMargin + DensityUtils.dip2px(48);
                        mBottom.setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.cancel:
                // Leaves multi-select mode without sending a request. The row check flags and the
                // select-all box keep their state.
                mModifyAll.setEnabled(true);
                mCheckbox.setVisibility(View.INVISIBLE);
                mAdapter.modifyCheckBoxVisibility();
                slideDown();
                break;
            case R.id.modify:
                modifyType = 1;
                // Collects the ids of checked rows only, joined and trimmed the same way as in
                // makeSureAllAttendance.
                StringBuilder selectIdStr = new StringBuilder();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isCheckBoxChecked()) {
                        selectIdStr.append(mList.get(i).getId());
                        selectIdStr.append(",");
                    }
                }
                if (selectIdStr.length() == 0) {
                    Toast.makeText(this, "没有可操作数据", Toast.LENGTH_SHORT).show();
                } else {
                    modifyIds = selectIdStr.substring(0, selectIdStr.length() - 1);
                    tDialog.show();
                    tDialog.setCancelText("取消");
                    // The dialog is pre-filled from the first row of mList, whether or not that
                    // row is checked.
                    tDialog.setSelectedTime(TimeUtils.getStringByString(mList.get(0).getJobStartTime(),
                            TimeUtils.dateFormatYMDHMS, TimeUtils.dateFormatYMDHM),
                            TimeUtils.getStringByString(mList.get(0).getJobEndTime(),
                                    TimeUtils.dateFormatYMDHMS, TimeUtils.dateFormatYMDHM));
                    tDialog.setType(1);
                }

                break;
        }
    }

    /**
     * Mirrors the slide-up in onViewClicked: it moves mBottom 48dp down over 300 ms, then removes
     * 48dp from bottomMargin so the layout and the picture agree.
     */
    private void slideDown() {
        TranslateAnimation animation = new TranslateAnimation(
                0, 0, 0, DensityUtils.dip2px(48));
        animation.setDuration(300);
        animation.setFillAfter(true);
        mBottom.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottom.clearAnimation();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBottom.getLayoutParams();
                params.bottomMargin = params.bottomMargin - DensityUtils.dip2px(48);
                mBottom.setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
