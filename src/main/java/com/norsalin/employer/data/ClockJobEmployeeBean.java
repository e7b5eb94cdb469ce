/*
 * Holds one employee's clock record as four strings with plain accessors: id, photo path, name and
 * clock time.
 */
package com.norsalin.employer.data;

/**
 * 职位打卡列表中的员工（R_JobClockInformation 的 body.employeeList 元素）。
 */
public class ClockJobEmployeeBean {
    private String employeeId;
    /**
     * A path, not a full address; the adapters here prefix such paths with HttpURLUtils.ImageUrl
     * before loading them.
     */
    private String employeeHead; // 头像路径
    private String employeeName;
    private String checkOutTime; // 打卡时间

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeHead() {
        return employeeHead;
    }

    public void setEmployeeHead(String employeeHead) {
        this.employeeHead = employeeHead;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }
}
