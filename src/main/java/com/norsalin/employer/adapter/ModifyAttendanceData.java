/*
 * Gson maps the body's "employeeList" array into this list; when the key is absent the field, and
 * so the getter, is null.
 */
package com.norsalin.employer.adapter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 待修改考勤列表（R_JobWaitModifyList 的 body）
 */
public class ModifyAttendanceData {
    @SerializedName("employeeList")
    private List<ModifyAttendanceListData> modifyAttendanceListDataList;

    public List<ModifyAttendanceListData> getModifyAttendanceListDataList() {
        return modifyAttendanceListDataList;
    }
}
