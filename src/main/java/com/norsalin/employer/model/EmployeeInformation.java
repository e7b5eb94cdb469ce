/*
 * Read-only Gson target whose annotations map three JSON keys onto clearer field names. The other
 * fields match their keys, and any absent key leaves its field null.
 */
package com.norsalin.employer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 打卡列表中的员工，键名与雇员列表一致
 */
public class EmployeeInformation {
    @SerializedName("employeeHead")
    private String employeeImageUrl;
    /**
     * Opaque text; nothing in this class interprets it.
     */
    private String breach;
    private String employeeName;
    @SerializedName("workStartTime")
    private String clockInTime;
    @SerializedName("workEndTime")
    private String punchOutTime;
    /**
     * Stored as given and not computed from the two punch times, so it need not match the gap
     * between them.
     */
    private String jobTime;
    private String orderCode;

    public String getEmployeeImageUrl() {
        return employeeImageUrl;
    }

    public String getBreach() {
        return breach;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public String getPunchOutTime() {
        return punchOutTime;
    }

    public String getJobTime() {
        return jobTime;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
