/*
 * Gson model of one employee row. SerializedName maps the server keys onto differently named
 * fields. The transient flags are skipped by Gson in both directions, so they start false after
 * each parse and hold only screen state. Among the server fields, only the clock-in and clock-out
 * times have setters, so they are the only values that change locally.
 */
package com.norsalin.employer.adapter;

import com.google.gson.annotations.SerializedName;

/**
 * 待修改考勤的一条记录。打卡时间和评分为空串表示尚未记录。
 */
public class ModifyAttendanceListData {
    private String jobId;
    private String employeeId;
    private String employeeName;
    /**
     * Filled from the server key employeeHead; it holds whatever string the server sends for the
     * head image.
     */
    @SerializedName("employeeHead")
    private String employeeImgUrl;
    private String breach;
    private String jobName;
    private String jobTime;
    /**
     * Filled from workStartTime, the same key that EmployeeBean exposes as getWorkStartTime.
     */
    @SerializedName("workStartTime")
    private String clockInTime;
    @SerializedName("workEndTime")
    private String punchOutTime;
    @SerializedName("workTotalTime")
    private String workTime;
    @SerializedName("appraiseScore")
    private String score;
    private String status;

    // 以下仅客户端使用：是否显示复选框、全选状态、复选框是否选中
    private transient boolean show;
    /**
     * Being transient, this is neither read from nor written to JSON, so a fresh parse resets it
     * to false.
     */
    private transient boolean check;
    private transient boolean checkBoxChecked;

    public String getJobId() {
        return jobId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeImgUrl() {
        return employeeImgUrl;
    }

    public String getBreach() {
        return breach;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobTime() {
        return jobTime;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    /**
     * Changes only this local copy; the server value stays as it was until the caller sends the
     * change.
     */
    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public String getPunchOutTime() {
        return punchOutTime;
    }

    public void setPunchOutTime(String punchOutTime) {
        this.punchOutTime = punchOutTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheckBoxChecked() {
        return checkBoxChecked;
    }

    public void setCheckBoxChecked(boolean checkBoxChecked) {
        this.checkBoxChecked = checkBoxChecked;
    }
}
