/*
 * Serializable profile holder with no logic: counts and score are kept as text exactly as set, and
 * the work-record list is stored by reference. It can go whole into an Intent extra, but at
 * runtime that works only if the list and every EmployeeHistoryJobBean in it are serializable too.
 */
package com.norsalin.employer.data;

import java.io.Serializable;
import java.util.List;

/**
 * An employee's profile from R_EmployeeInformation, with the jobs worked before in workRecordList.
 */
@SuppressWarnings("serial")
public class EmployeeInfoBean implements Serializable {

    private String headIcon;
    /**
     * Opaque text; nothing in this class gives its values a meaning.
     */
    private String breach;
    private String employeeName;
    /**
     * age, orderCount and score are strings, so arithmetic needs parsing first. String ordering
     * also puts "10" before "9", so sort on parsed numbers.
     */
    private String age;
    private String mobilePhone;
    private String orderCount;
    private String score;
    private String sex;
    private String occupation;
    /**
     * Null until setWorkRecordList is called, since the field has no initial value; iterate only
     * after a null check.
     */
    private List<EmployeeHistoryJobBean> workRecordList;

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getBreach() {
        return breach;
    }

    public void setBreach(String breach) {
        this.breach = breach;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public List<EmployeeHistoryJobBean> getWorkRecordList() {
        return workRecordList;
    }

    public void setWorkRecordList(List<EmployeeHistoryJobBean> workRecordList) {
        this.workRecordList = workRecordList;
    }
}
