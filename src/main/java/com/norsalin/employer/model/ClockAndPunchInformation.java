/*
 * Read-only Gson target. The annotation maps the JSON key onto a longer field name, so the field
 * can be renamed safely, but changing the annotation breaks parsing.
 */
package com.norsalin.employer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 上下班打卡信息：二维码路径和员工列表（与 R_JobClockInformation 的 body.employeeList 同名）
 */
public class ClockAndPunchInformation {
    /**
     * Either field stays null when its key is absent.
     */
    private String qrcode;
    @SerializedName("employeeList")
    private List<EmployeeInformation> employeeInformationList;

    public String getQrcode() {
        return qrcode;
    }

    public List<EmployeeInformation> getEmployeeInformationList() {
        return employeeInformationList;
    }
}
