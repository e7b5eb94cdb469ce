/*
 * Shows an employer's attendance rows for one period, "01" or "02", and lets the employer confirm
 * clock-in and punch-out, mark a breach, score a worker and rewrite work times for one row or for
 * all ticked rows. Each action is an asynchronous Retrofit call on the ModifyAttendance service,
 * and most successful answers reload the list through getModifyAttendance. That call clears and
 * refills mData in place, keeping only rows with status "02". The inner MyAdapter draws straight
 * from mData, so every change ends in notifyDataSetChanged. Single and bulk time edits share two
 * parallel id lists and a success counter, filled before ConfirmTime and read as the answers
 * arrive.
 */
package com.norsalin.employer.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.norsalin.employer.R;
import com.norsalin.employer.activity.EmployeeInfomationActivity;
import com.norsalin.employer.adapter.ModifyAttendanceData;
import com.norsalin.employer.adapter.ModifyAttendanceListData;
import com.norsalin.employer.customeView.ProgressBarDialog;
import com.norsalin.employer.customeView.RelativeLayoutWithImage;
import com.norsalin.employer.customeView.TimeSelectDialog;
import com.norsalin.employer.http.ModifyAttendance;
import com.norsalin.employer.http.RetrofitFactory;
import com.norsalin.employer.model.BaseJsonEntity;
import com.norsalin.employer.model.ClockTime;
import com.norsalin.employer.model.PunchOutTime;
import com.norsalin.employer.utils.HttpURLUtils;
import com.norsalin.employer.utils.SharedpreferencesHelp;
import com.norsalin.employer.views.MyDialog;
import com.norsalin.employer.views.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Description：修改考勤Fragment
 */

public class ModifyAttendanceFragment extends Fragment {
    /**
     * Bundle key that newInstance writes the period under and setUserVisibleHint reads it back
     * from.
     */
    private static final String PERIOD = "period";

    private String TAG = "ModifyAttendanceFragment";

    /**
     * Holds the literal text "null" until setUserVisibleHint copies the argument in; initView
     * compares it only with PERIOD_MORNING, so any value but "01" at that moment loads the "02"
     * list.
     */
    public String period = "null";

    /**
     * Pull-to-refresh container around the list; callbacks test it for null because unbind clears
     * it while requests may still be running.
     */
    @Bind(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.check_all)
    Button mCheckAll;
    @Bind(R.id.one_button_to_work)
    Button mOneButtonToWork;
    @Bind(R.id.modify_all)
    Button mModifyAll;
    @Bind(R.id.one_button_knock_off)
    Button mOneButtonKnockOff;
    @Bind(R.id.content)
    LinearLayout mContent;
    @Bind(R.id.lv_modify_attendance)
    ListView mLvModifyAttendance;

    /**
     * Period codes sent to the server as the period parameter of getModifyAttendance.
     */
    final String PERIOD_MORNING = "01";
    final String PERIOD_AFTERNOON = "02";

    /**
     * The adapter holds this same list object, so loads clear and refill it rather than replacing
     * it; replacing it would leave the adapter drawing the old rows.
     */
    public List<ModifyAttendanceListData> mData;
    private MyAdapter adapter;
    private String employerId;

    //获取dialog
    private ProgressBarDialog dialog;
    //弹出的dialog
    private MyDialog modifyTimeDialog;
    /**
     * Recreated each time the breach alert opens; kept in a field so the alert's own button
     * listeners can dismiss it.
     */
    private MyDialog breachDialog;

    /**
     * Selection mode flag; setShowCheckBox stores it so each reload can reapply the mode to the
     * freshly loaded rows.
     */
    private boolean showCheckbox;

    //一键到岗
    private final String GO_TO_WORK = "01";
    //一键下岗
    private final String KNOCK_OFF = "02";

    /**
     * Parallel lists: entry i of the job ids pairs with entry i of the employee ids. They are
     * filled either from every ticked row or from a single row's modify button, and
     * modifyTimeAllAlert reads them by index.
     */
    private List<String> mModifyJobIdList = new ArrayList<>();
    private List<String> mModifyEmployeeIdList = new ArrayList<>();

    /**
     * Counts modify answers with code "1000"; when it equals the size of mModifyJobIdList the
     * progress dialog closes and the list reloads. With three rows ticked, the third success gives
     * 3 == 3.
     */
    private int successModifyNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_attendance, container, false);
        // Takes the first entry of the list the preference helper returns for the "employerId"
        // key; every request below sends this value.
        employerId = SharedpreferencesHelp.read(getActivity(), "employerId", "employerId").get(0);
        // mData must exist before initView builds the adapter on it and before any button handler
        // reads its size.
        mData = new ArrayList<>();
        // Binding has to come before initView and initEvent, which both use the bound views.
        ButterKnife.bind(this, view);
        dialog = new ProgressBarDialog(getActivity());
        initView();
        initEvent();
        return view;
    }

    /**
     * Wires the bottom buttons and row taps; handlers only read mData and the id lists at click
     * time, so they see the latest loaded rows.
     */
    private void initEvent() {
        mOneButtonToWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list a toast appears and no request goes out; otherwise the server
                // applies the action for the employer as a whole, since no row ids are sent.
                if (mData.size() == 0) {
                    Toast.makeText(getActivity(), "没有可供操作的数据", Toast.LENGTH_LONG).show();
                } else {
                    oneButtonGoToWorkAndKnockOff(employerId, GO_TO_WORK);
                }
            }
        });

        mOneButtonKnockOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有数据
                if (mData.size() == 0) {
                    Toast.makeText(getActivity(), "没有可供操作的数据", Toast.LENGTH_LONG).show();
                } else {
                    oneButtonGoToWorkAndKnockOff(employerId, KNOCK_OFF);
                }
            }
        });

        // Ticks only rows that have both a clock-in and a punch-out time, the same rows that can
        // show a checkbox. Both flags are set: isCheck is what getView draws and isCheckBoxChecked
        // is what the modify-all handler collects.
        mCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击全选按钮
                for (int i = 0; i < mData.size(); i++) {
                    if (!mData.get(i).getClockInTime().equals("") && !mData.get(i).getPunchOutTime().equals("")) {
                        mData.get(i).setCheck(true);
                        mData.get(i).setCheckBoxChecked(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mModifyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先清空数据
                mModifyEmployeeIdList.clear();
                mModifyJobIdList.clear();

                //计数器清零
                successModifyNumber = 0;

                // Collects each ticked row into the parallel lists, pairs kept at the same index;
                // if none is ticked a toast asks for a selection and no time dialog opens.
                for (int i = 0; i < mData.size(); i++) {
                    Log.e("aaaaaa", "size==" + mData.size());
                    //获取jobID
                    if (mData.get(i).isCheckBoxChecked()) {
                        mModifyJobIdList.add(mData.get(i).getJobId());
                        mModifyEmployeeIdList.add(mData.get(i).getEmployeeId());
                    }
                }
                if (mModifyJobIdList.size() == 0) {
                    Toast.makeText(getActivity(), "请先选择修改项", Toast.LENGTH_LONG).show();
                } else {
                    //全部修改采用全部修改
                    ConfirmTime(1);
                }
            }
        });
        // position indexes mData, which is the adapter's own list, so the tapped row and the
        // looked-up employee id agree.
        mLvModifyAttendance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), EmployeeInfomationActivity.class);
                intent.putExtra("employeeId", mData.get(position).getEmployeeId());
                startActivity(intent);
            }
        });

    }

    /**
     * Refreshes period from the arguments on each visibility change; this relies on the bundle
     * that newInstance sets, since a fragment built without arguments has none.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        period = getArguments().getString(PERIOD);
    }

    /**
     * Loads the list once and installs a pull handler for the same period. The branch is chosen
     * here, so a later change to the period field does not change what a pull loads.
     */
    private void initView() {
        adapter = new MyAdapter(mData, getActivity());
        mLvModifyAttendance.setAdapter(adapter);
        //判断period，以执行网络方法插入数据
        if (period.equals(PERIOD_MORNING)) {
            getModifyAttendance(employerId, PERIOD_MORNING, "");
            mPtr.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    getModifyAttendance(employerId, PERIOD_MORNING, "");
                }
            });
        } else {
            getModifyAttendance(employerId, PERIOD_AFTERNOON, "");
            mPtr.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    getModifyAttendance(employerId, PERIOD_AFTERNOON, "");
                }
            });
        }

    }


    /**
     * Keeps the period in the arguments bundle, which the framework restores with the fragment,
     * instead of a constructor argument.
     */
    public static ModifyAttendanceFragment newInstance(String period) {
        ModifyAttendanceFragment fragment = new ModifyAttendanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PERIOD, period);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reload used after successful actions: shows the progress dialog, which the load callbacks
     * close, and requests the current period with an empty page number.
     */
    public void getModifyAttendance() {
        dialog.show();
        getModifyAttendance(employerId, period, "");
    }

    /**
     * 浏览雇主、点击修改考勤按钮方法
     *
     * @param employerId 雇主ID
     * @param period     时段（上午01/下午02）
     * @param pageNum    页数
     */
    private void getModifyAttendance(String employerId, String period, String pageNum) {
        //回调
        ModifyAttendance modifyAttendance = RetrofitFactory.getInstance().getRetrofit(TAG).create(ModifyAttendance.class);
        // Every caller here passes "" as pageNum, so one request returns the whole list.
        Call<BaseJsonEntity<ModifyAttendanceData>> call = modifyAttendance.getModifyAttendance(employerId, period, pageNum);
        call.enqueue(new Callback<BaseJsonEntity<ModifyAttendanceData>>() {
            @Override
            public void onResponse(Call<BaseJsonEntity<ModifyAttendanceData>> call, Response<BaseJsonEntity<ModifyAttendanceData>> response) {
                // An HTTP error status brings no body, so it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.e("response", response.body().toString());
                closeDialog();
                // As in onFailure: once onDestroyView has unbound the views, a late answer stops here.
                if (mPtr == null)
                    return;
                // Ends the pull animation whether the load was started by a pull or by code.
                mPtr.refreshComplete();
                // Any head code other than "9000" is taken as data and replaces the rows; "9000"
                // shows the body message and leaves the current rows on screen.
                if (!response.body().getHead().getCode().equals("9000")) {
                    mData.clear();
                    mData.addAll(response.body().getEntityClass().getModifyAttendanceListDataList());
                    // Drops rows whose status is not "02". For statuses "02","01","02": index 1 is
                    // removed, i steps back to 0 and then on to 1, which now holds the former
                    // third row, so two rows remain.
                    for (int i = 0; i < mData.size(); i++) {
                        if (!mData.get(i).getStatus().equals("02")) {
                            mData.remove(i);
                            //因为删除数据，则此时position需要减一，而循环会加一，所以抵消
                            i--;
                        }
                    }
                    // Reapplies the remembered selection mode to the new rows; this also redraws
                    // the list and sets which bottom buttons show.
                    setShowCheckBox(showCheckbox);
                } else {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseJsonEntity<ModifyAttendanceData>> call, Throwable t) {
                // Failures close the progress dialog and stop the pull animation but keep the rows
                // that were on screen.
                closeDialog();
                if (mPtr != null)
                    mPtr.refreshComplete();
            }
        });
    }

    /**
     * 浏览雇主、一键到岗、一件下岗方法
     *
     * @param employerId     雇主ID
     * @param GO_TO_WORK_OR_KNOCK_OFF 01为一件到岗，02为一件下岗
     */
    private void oneButtonGoToWorkAndKnockOff(String employerId, String GO_TO_WORK_OR_KNOCK_OFF) {
        // Sends the whole-employer action code, GO_TO_WORK or KNOCK_OFF, with no row ids.
        ModifyAttendance modifyAttendance = RetrofitFactory.getInstance().getRetrofit(TAG).create(ModifyAttendance.class);
        Call<BaseJsonEntity> call = modifyAttendance.oneButtonGoToWorkAndKnockOff(employerId, GO_TO_WORK_OR_KNOCK_OFF);
        call.enqueue(new Callback<BaseJsonEntity>() {
            @Override
            public void onResponse(Call<BaseJsonEntity> call, Response<BaseJsonEntity> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.e("response", response.body().toString());
                // Code "2004" shows the server's head message and leaves the list; any other code
                // confirms with a toast and reloads with the progress dialog.
                if (response.body().getHead().getCode().equals("2004")) {
                    Toast.makeText(getActivity(), response.body().getHead().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "已经确认", Toast.LENGTH_LONG).show();
                    getModifyAttendance();
                }
            }

            @Override
            public void onFailure(Call<BaseJsonEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 雇主端管理员确认雇员打卡打卡上班
     *
     * @param jobId      工作ID
     * @param employeeId 雇员ID
     */
    private void clockIn(final int position, String employerId, String jobId, String employeeId) {
        //网络
        ModifyAttendance modifyAttendance = RetrofitFactory.getInstance().getRetrofit(TAG).create(ModifyAttendance.class);
        // position was captured when the row was drawn and is used to write the answer back into
        // mData.
        Call<BaseJsonEntity<ClockTime>> call = modifyAttendance.clockIn(employerId, jobId, employeeId);
        call.enqueue(new Callback<BaseJsonEntity<ClockTime>>() {
            @Override
            public void onResponse(Call<BaseJsonEntity<ClockTime>> call, Response<BaseJsonEntity<ClockTime>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Any code but "1000" brings no time: the server's message is shown and the row stays.
                if (!response.body().getHead().getCode().equals("1000")) {
                    Toast.makeText(getActivity(), response.body().getHead().getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                //设置上班时间并且刷新card
                String clockInTime = response.body().getEntityClass().getTime();
                // With the clock-in time set, the next redraw moves the row from the clock-in
                // branch of getView to the punch-out branch.
                mData.get(position).setClockInTime(clockInTime);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseJsonEntity<ClockTime>> call, Throwable t) {

            }
        });
    }

    /**
     * 雇主端管理员确认雇员打卡打卡下班
     *
     * @param jobId      工作ID
     * @param employeeId 雇员ID
     */
    private void punchOut(final int position, String employerId, String jobId, String employeeId) {
        ModifyAttendance modifyAttendance = RetrofitFactory.getInstance().getRetrofit(TAG).create(ModifyAttendance.class);
        // Same flow as clockIn, for the punch-out time.
        Call<BaseJsonEntity<PunchOutTime>> call = modifyAttendance.punchOut(employerId, jobId, employeeId);
        call.enqueue(new Callback<BaseJsonEntity<PunchOutTime>>() {
            @Override
            public void onResponse(Call<BaseJsonEntity<PunchOutTime>> call, Response<BaseJsonEntity<PunchOutTime>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                //设置下班时间
                if (!response.body().getHead().getCode().equals("1000")) {
                    Toast.makeText(getActivity(), response.body().getHead().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    String punchOutTime = response.body().getEntityClass().getPunchOutTime();
                    // The row now has both times, so getView shows the evaluate and modify buttons
                    // for it and it can take a checkbox.
                    mData.get(position).setPunchOutTime(punchOutTime);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseJsonEntity<PunchOutTime>> call, Throwable t) {

            }
        });
    }

    /**
     * 雇主端管理员对雇员评分
     *
     * @param employeeId 雇员ID
     * @param jobId      工作ID
     * @param score      分数（1-5分）
     */
    private void evaluate(String employeeId, String jobId, String score) {
        ModifyAttendance modifyAttendance = RetrofitFactory.getInstance().getRetrofit(TAG).create(ModifyAttendance.class);
        // score is the string chosen in PickerPop, "1" to "5".
        Call<BaseJsonEntity> call = modifyAttendance.evaluate(employeeId, jobId, score);
        call.enqueue(new Callback<BaseJsonEntity>() {
            @Override
            public void onResponse(Call<BaseJsonEntity> call, Response<BaseJsonEntity> response) {
                //刷新成绩信息
                Toast.makeText(getActivity(), "评价成功", Toast.LENGTH_LONG).show();
                // Reloads by period without the progress dialog, so only the toast marks the
                // change.
                if (period.equals(PERIOD_MORNING)) {
                    getModifyAttendance(employerId, PERIOD_MORNING, "");
                } else {
                    getModifyAttendance(employerId, PERIOD_AFTERNOON, "");
                }
            }

            @Override
            public void onFailure(Call<BaseJsonEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 雇主端管理员点击违约
     *
     * @param jobId      工作ID
     * @param employeeId 雇员ID
     */
    private void breachOfContract(String jobId, String employeeId) {
        ModifyAttendance modifyAttendance = RetrofitFactory.getInstance().getRetrofit(TAG).create(ModifyAttendance.class);
        // The progress dialog was opened by brenchOfContactAlert before this call; both outcomes
        // dismiss it.
        Call<BaseJsonEntity> call = modifyAttendance.breachOfContract(jobId, employeeId);
        call.enqueue(new Callback<BaseJsonEntity>() {
            @Override
            public void onResponse(Call<BaseJsonEntity> call, Response<BaseJsonEntity> response) {
                //刷新board
                Toast.makeText(getActivity(), "违约成功", Toast.LENGTH_LONG).show();
                getModifyAttendance();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseJsonEntity> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "违约失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * @param show checkbox是否显示
     */
    public void setShowCheckBox(boolean show) {
        // Only rows with both times get the new show flag; getView checks both times again before
        // showing a box.
        showCheckbox = show;
        for (int i = 0; i < mData.size(); i++) {
            //只有同时打了上班和下班卡，单选框才会显示
            if (!mData.get(i).getPunchOutTime().equals("") && !mData.get(i).getClockInTime().equals("")) {
                mData.get(i).setShow(show);
            }
        }
        adapter.notifyDataSetChanged();
        // Selection mode swaps the bottom bar: select-all and modify-all replace the two
        // one-button actions, and the reverse when it ends.
        if (show) {
            mCheckAll.setVisibility(View.VISIBLE);
            mModifyAll.setVisibility(View.VISIBLE);
            mOneButtonToWork.setVisibility(View.GONE);
            mOneButtonKnockOff.setVisibility(View.GONE);

        } else {
            mOneButtonToWork.setVisibility(View.VISIBLE);
            mOneButtonKnockOff.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.GONE);
            mModifyAll.setVisibility(View.GONE);
        }
    }

    /**
     * 选择时间的弹出框
     */
    public void ConfirmTime(final int type) {
        // This local dialog hides the progress dialog field, so the dismiss in the listener closes
        // only the time picker.
        final TimeSelectDialog dialog = new TimeSelectDialog(getActivity());
        dialog.show();
        dialog.setCancelText("取消");
        dialog.setSelectedTime();
        dialog.setOnNextClickListener(new TimeSelectDialog.OnNextClickListener() {
            @Override
            public void onNextClick(final int type, final String startTime, final String endTime) {
                modifyTimeAllAlert(startTime, endTime, type);
                dialog.dismiss();
            }
        });
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param type      是否全部修改
     */
    private void modifyTimeAllAlert(final String startTime, final String endTime, final int type) {
        // Confirms the chosen range before sending; the ids are already in the parallel lists.
        modifyTimeDialog = new MyDialog(getActivity());
        modifyTimeDialog.setTitle("修改考勤");
        modifyTimeDialog.setMessage("您将要修改的考勤时间为" + startTime + "——" + endTime + "\n您确认要修改吗?");
        modifyTimeDialog.setMessageColor(R.color.black);
        modifyTimeDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //进度条
                dialog.show();
                // Sends one modify request per pair, all running at once; ":00" is appended to
                // each time, so "08:30" goes out as "08:30:00". The dialog shown just before is
                // the fragment's progress dialog.
                for (int i = 0; i < mModifyJobIdList.size(); i++) {
                    modify(mModifyJobIdList.get(i), mModifyEmployeeIdList.get(i), String.format("%s:00", startTime), String.format("%s:00", endTime), type);
                }
                modifyTimeDialog.dismiss();
            }
        });
        modifyTimeDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                modifyTimeDialog.dismiss();
            }
        });
        modifyTimeDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null; the load callbacks check mPtr before touching the
        // view.
        ButterKnife.unbind(this);
    }

    /**
     * 修改时间
     *
     * @param jobId      工作ID
     * @param employeeId 雇员ID
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param type       是否全部修改
     */
    private void modify(String jobId, String employeeId, String startTime, String endTime, final int type) {
        // Answers arrive in any order; only the count of "1000" answers in successModifyNumber
        // decides when the batch is done.
        ModifyAttendance modifyAttendance = RetrofitFactory.getInstance().getRetrofit(TAG).create(ModifyAttendance.class);
        Call<BaseJsonEntity> call = modifyAttendance.modify(jobId, employeeId, startTime, endTime);
        call.enqueue(new Callback<BaseJsonEntity>() {
            @Override
            public void onResponse(Call<BaseJsonEntity> call, Response<BaseJsonEntity> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                if (response.body().getHead().getCode().equals("1000")) {
                    successModifyNumber++;
                    //当所有的修改成功，则去除进度条
                    if (successModifyNumber == mModifyJobIdList.size()) {
                        dialog.dismiss();
                        //计数器清零
                        successModifyNumber = 0;
                        getModifyAttendance();
                    }
                } else {
                    dialog.dismiss();
                    // type 0 comes from the single-row modify button and type 1 from modify-all;
                    // only type 0 shows the server's message.
                    if (type == 0) {
                        Toast.makeText(getActivity(), response.body().getHead().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseJsonEntity> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Null check allows a call even before onCreateView has created the progress dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Draws mData through mList, the same list object, and calls the fragment's request methods
     * and fields directly from row buttons.
     */
    class MyAdapter extends BaseAdapter {
        private List<ModifyAttendanceListData> mList;
        private LayoutInflater inflater;
        private PopupWindow mPopupWindow;

        /**
         * Score string sent by the popup's confirm button; "5" matches the picker's first entry.
         */
        String selectedScore = "5";

        private Context context;

        private View mPopupView;

        MyAdapter(List<ModifyAttendanceListData> data, Context context) {
            mList = data;
            inflater = LayoutInflater.from(context);
            this.context = context;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            Log.e("TAG", "load" + position);
            ViewHolder viewHolder;
            // A new row inflates its views once and keeps them in a ViewHolder tag; a recycled row
            // reuses them, so every visibility and listener below must be set for each position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_modify_attendance, parent, false);
                viewHolder.rl = (RelativeLayoutWithImage) convertView.findViewById(R.id.iv_user);
                viewHolder.tvJobName = (TextView) convertView.findViewById(R.id.tv_job_name);
                viewHolder.tvJobTime = (TextView) convertView.findViewById(R.id.tv_job_time);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
                viewHolder.tvClockIn = (TextView) convertView.findViewById(R.id.tv_clock_in);
                viewHolder.tvPunchOut = (TextView) convertView.findViewById(R.id.tv_punch_out);
                viewHolder.tvWorkTime = (TextView) convertView.findViewById(R.id.tv_work_time);
                viewHolder.btnBreachOfContract = (Button) convertView.findViewById(R.id.btn_breach_of_contract);
                viewHolder.btnClockIn = (Button) convertView.findViewById(R.id.btn_clock_in);
                viewHolder.btnPunchOut = (Button) convertView.findViewById(R.id.btn_punch_out);
                viewHolder.btnModify = (Button) convertView.findViewById(R.id.btn_modify);
                viewHolder.btnEvaluate = (Button) convertView.findViewById(R.id.btn_evaluate);
                viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The checkbox appears only when the row's show flag is on and both times are set. The
            // old listener is dropped and a shown row's attached again, because the view may have
            // served another position.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            if (mList.get(position).isShow()) {
                if (!mList.get(position).getClockInTime().equals("") && !mList.get(position).getPunchOutTime().equals("")) {
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // isCheck follows too, so that redrawing the row keeps the tick.
                            mList.get(position).setCheck(isChecked);
                            mList.get(position).setCheckBoxChecked(isChecked);
                        }
                    });
                }
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            // For a shown row, the listener is attached before this call; it keeps isCheck and
            // checkBoxChecked alike, so setChecked here leaves a hand-made tick as it is.
            viewHolder.checkBox.setChecked(mList.get(position).isCheck());
            // The row image URL is the base from HttpURLUtils followed by the row's relative path.
            viewHolder.rl.setIv(HttpURLUtils.ImageUrl + mList.get(position).getEmployeeImgUrl());
            // The row's breach value is handed to the image view, which draws its own marker from
            // it.
            viewHolder.rl.setIvIcon(mList.get(position).getBreach());
            //考勤
            viewHolder.tvJobTime.setText(String.format(getResources().getString(R.string.tv_job_time), mList.get(position).getJobTime()));
            //上班时间
            viewHolder.tvClockIn.setText(String.format(getResources().getString(R.string.tv_clock_in), mList.get(position).getClockInTime()));
            //下班时间
            viewHolder.tvPunchOut.setText(String.format(getResources().getString(R.string.tv_punch_out), mList.get(position).getPunchOutTime()));
            //工作时间
            viewHolder.tvWorkTime.setText(String.format(getResources().getString(R.string.tv_working_hours), mList.get(position).getWorkTime()));

            viewHolder.tvJobName.setText(String.format(getResources().getString(R.string.tv_job_name), mList.get(position).getJobName()));


            //工人名称
            viewHolder.tvUserName.setText(mList.get(position).getEmployeeName());


            /*
                   1、打卡：当雇主未确认雇员上班（即员工上班时间为空）时，“打卡”按钮显示
                   2、违约：当雇主未同时确认雇员上下班（即员工上下班时间未均不为空）时，“违约”按钮显示
                   3、确认下班：当雇主未确认雇员下班打卡（员工上班时间不为空，但未下班）时，“确认下班”
                   4、评价、修改：当雇员上班且下班时间均已确认（员工上下班时间均不为空）时，“评价、修改”按钮显示
                */
            if (mList.get(position).getClockInTime().equals("") && mList.get(position).getPunchOutTime().equals("")) {
                Log.e("modify", "06");
                //无打卡
                viewHolder.btnClockIn.setVisibility(View.VISIBLE);
                viewHolder.btnPunchOut.setVisibility(View.GONE);
                viewHolder.btnEvaluate.setVisibility(View.GONE);
                viewHolder.btnModify.setVisibility(View.GONE);
                viewHolder.btnBreachOfContract.setVisibility(View.VISIBLE);
                viewHolder.tvScore.setVisibility(View.GONE);
                // Listeners are set again on every bind so a recycled row acts on its current
                // position and not the one it was drawn for before.
                viewHolder.btnClockIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clockIn(position, employerId, mList.get(position).getJobId(), mList.get(position).getEmployeeId());
                    }
                });
                viewHolder.btnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brenchOfContactAlert(position);
                    }
                });

            } else if (mList.get(position).getClockInTime().equals("") && !mList.get(position).getPunchOutTime().equals("")) {
                Log.e("modify", "00");
                viewHolder.btnClockIn.setVisibility(View.VISIBLE);
                viewHolder.btnPunchOut.setVisibility(View.GONE);
                viewHolder.btnEvaluate.setVisibility(View.GONE);
                viewHolder.btnModify.setVisibility(View.GONE);
                viewHolder.btnBreachOfContract.setVisibility(View.VISIBLE);
                viewHolder.tvScore.setVisibility(View.GONE);
                viewHolder.btnClockIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clockIn(position, employerId, mList.get(position).getJobId(), mList.get(position).getEmployeeId());
                    }
                });
                viewHolder.btnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brenchOfContactAlert(position);
                    }
                });
            } else if (!mList.get(position).getClockInTime().equals("") && mList.get(position).getPunchOutTime().equals("")) {
                Log.e("modify", "01");
                viewHolder.btnClockIn.setVisibility(View.GONE);
                viewHolder.btnPunchOut.setVisibility(View.VISIBLE);
                viewHolder.btnEvaluate.setVisibility(View.GONE);
                viewHolder.btnModify.setVisibility(View.GONE);
                viewHolder.btnBreachOfContract.setVisibility(View.VISIBLE);
                viewHolder.tvScore.setVisibility(View.GONE);
                viewHolder.btnPunchOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        punchOut(position, employerId, mList.get(position).getJobId(), mList.get(position).getEmployeeId());
                    }
                });
                viewHolder.btnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brenchOfContactAlert(position);
                    }
                });
            } else if (!mList.get(position).getClockInTime().equals("") && !mList.get(position).getPunchOutTime().equals("")) {
                Log.e("modify", "02");
                viewHolder.btnBreachOfContract.setVisibility(View.GONE);
                viewHolder.btnClockIn.setVisibility(View.GONE);
                viewHolder.btnPunchOut.setVisibility(View.GONE);
                // An empty score means the worker has not been rated, so the evaluate button
                // shows; otherwise the score text replaces it.
                if (mList.get(position).getScore().equals("")) {
                    viewHolder.btnEvaluate.setVisibility(View.VISIBLE);
                    viewHolder.tvScore.setVisibility(View.GONE);
                    viewHolder.btnEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PickerPop(mList.get(position), parent);
                        }
                    });
                } else {
                    viewHolder.tvScore.setVisibility(View.VISIBLE);
                    viewHolder.btnEvaluate.setVisibility(View.GONE);
                    String score = null;
                    // Maps the stored score to the picker's labels, the reverse of PickerPop's
                    // list order: "5" is the first label and "1" the last, "4" gives the second.
                    switch (mList.get(position).getScore()) {
                        case "1":
                            score = "极差";
                            break;
                        case "2":
                            score = "差";
                            break;
                        case "3":
                            score = "一般";
                            break;
                        case "4":
                            score = "良好";
                            break;
                        case "5":
                            score = "优秀";
                            break;
                    }
                    viewHolder.tvScore.setText(String.format(getResources().getString(R.string.tv_score), score));

                }
                viewHolder.btnModify.setVisibility(View.VISIBLE);
                //修改考勤
                viewHolder.btnModify.setOnClickListener(new View.OnClickListener() {
                    // Reuses the bulk lists with exactly one pair and a zeroed counter, so one
                    // "1000" answer in modify reaches the size 1 and reloads.
                    @Override
                    public void onClick(View v) {
                        //清空数据源
                        mModifyJobIdList.clear();
                        mModifyEmployeeIdList.clear();

                        //向修改列表中添加当前被点击item的数据
                        mModifyJobIdList.add(mList.get(position).getJobId());
                        mModifyEmployeeIdList.add(mList.get(position).getEmployeeId());

                        //计数器清零，已成功修改的Item
                        successModifyNumber = 0;

                        //单个修改采用时间确认弹出框
                        ConfirmTime(0);
                    }
                });
            } else {
                Log.e("modify", "03");
                viewHolder.btnBreachOfContract.setVisibility(View.VISIBLE);
                viewHolder.btnEvaluate.setVisibility(View.GONE);
                viewHolder.btnModify.setVisibility(View.GONE);
                viewHolder.btnClockIn.setVisibility(View.GONE);
                viewHolder.btnPunchOut.setVisibility(View.GONE);
                viewHolder.tvScore.setVisibility(View.GONE);
                viewHolder.btnBreachOfContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brenchOfContactAlert(position);
                    }
                });
            }
            return convertView;
        }

        /**
         * Asks for confirmation; on yes it closes the alert, opens the progress dialog and sends
         * the breach for the row's job and employee.
         */
        private void brenchOfContactAlert(final int position) {
            breachDialog = new MyDialog(getActivity());
            breachDialog.setTitle("违约");
            breachDialog.setMessage("是否确认该雇员违约旷工？");
            breachDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    breachDialog.dismiss();
                    dialog.show();
                    breachOfContract(mList.get(position).getJobId(), mList.get(position).getEmployeeId());
                }
            });
            breachDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    breachDialog.dismiss();
                }
            });
            breachDialog.show();
        }

        /**
         * Holds a row's views so a recycled row skips findViewById on each bind.
         */
        class ViewHolder {
            RelativeLayoutWithImage rl;
            TextView tvJobName;
            TextView tvJobTime;
            TextView tvClockIn;
            TextView tvPunchOut;
            TextView tvWorkTime;
            Button btnBreachOfContract;
            Button btnClockIn;
            Button btnPunchOut;
            Button btnModify;
            Button btnEvaluate;
            CheckBox checkBox;
            TextView tvUserName;
            TextView tvScore;
        }

        /**
         * 选择分数的上拉框
         */
        private void PickerPop(final ModifyAttendanceListData item, final ViewGroup parent) {
            // Labels go best first, so picker position p stands for score 5 - p.
            List<String> evaluates = new ArrayList<>();
            evaluates.add("优秀");
            evaluates.add("良好");
            evaluates.add("一般");
            evaluates.add("差");
            evaluates.add("极差");

            mPopupView = null;
            mPopupWindow = null;

            // Inflated without a parent because the PopupWindow supplies the window the view is
            // placed in.
            mPopupView = LayoutInflater.from(context).inflate(R.layout.item_cunstompickerview_pop, null);
            mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take key input and close on outside touches; the background
            // drawable set next is what it needs for that on older platforms.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

            Button btn = (Button) mPopupView.findViewById(R.id.item_custom_pickerview_pop_button);
            ScrollPickerView picker = (ScrollPickerView) mPopupView.findViewById(R.id.item_custom_pickerview_pop_view);
            picker.setData(evaluates);
            // The picker and selectedScore are reset together, since the listener only fires on a
            // change and a confirm without scrolling must still send "5".
            picker.setSelectedPosition(0);
            selectedScore = "5";

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends whatever score selectedScore holds at the time of the click.
                    evaluate(item.getEmployeeId(), item.getJobId(), selectedScore);
                    mPopupWindow.dismiss();
                }
            });

            picker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                @Override
                public void onSelected(List<String> data, int position) {
                    // Position 2, the third label, gives "3"; position 4, the last label, gives
                    // "1".
                    selectedScore = ((5 - position) + "");
                }
            });
            // Shown centered over the list that holds the row.
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }


    }


}
