/*
 * Holds one job application as text fields plus a selection flag that lives only on the client,
 * with plain getters and setters. Because the bean is Serializable, it can travel whole in an
 * Intent or Bundle. The checked flag is not transient, so a row's selection travels with it.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * One application of R_JobApplyList's body.applyList. checked is the row's selection on the
 * client only.
 */
@SuppressWarnings("serial")
public class ApplyedBean implements Serializable {

    /**
     * The job id and employee id together identify the application. No serialVersionUID is
     * declared, so Java derives one from the class shape, and adding or renaming a field makes
     * older serialized copies fail to load.
     */
    private String jobId;
    private String employeeId;
    private String employeeName;
    private String jobName;
    /**
     * Age, order count and the times come as strings and are not parsed here; a field that is
     * never set stays null.
     */
    private String age;
    private String sex;
    private String orderCount;
    private String mobile;
    private String applyTime;
    private String jobStartTime;
    private String employeeHead;
    private String breach;
    /**
     * False on every new bean; only setChecked changes it.
     */
    private boolean checked;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getEmployeeHead() {
        return employeeHead;
    }

    public void setEmployeeHead(String employeeHead) {
        this.employeeHead = employeeHead;
    }

    public String getBreach() {
        return breach;
    }

    public void setBreach(String breach) {
        this.breach = breach;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
