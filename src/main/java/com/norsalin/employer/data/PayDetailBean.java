/*
 * Carries nine String properties for one pay record, each with a plain getter and setter pair and
 * nothing else. No value is parsed, checked or defaulted, so every field stays null until it is
 * set. Times, totals and price are held as text exactly as given, and any arithmetic or formatting
 * is left to the code that reads them.
 */
package com.norsalin.employer.data;

public class PayDetailBean {
    private String employeeName;
    private String jobStartTime;
    /**
     * Holds the end-time text, named jobEntTime in both the field and its accessors; nothing here
     * compares it with jobStartTime.
     */
    private String jobEntTime;
    private String gender;
    private String photo;
    private String telephone;
    private String totalTime;
    /**
     * The price is kept as a String, so callers must parse it before any sum or comparison.
     */
    private String totalprice;
    private String workTime;

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getJobEntTime() {
        return jobEntTime;
    }

    public void setJobEntTime(String jobEntTime) {
        this.jobEntTime = jobEntTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
