/*
 * Serializable holder for one job; each field is stored and returned exactly as set, with no
 * checks or derived values. Nothing here ensures totalAmount equals wageAmount plus serviceAmount,
 * or that jobTimeStart comes before jobTimeEnd. Any such rule is the caller's to compute. Being
 * Serializable, a whole job can be handed to another screen through an Intent extra.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * R_JobDetail's body: one posted job as the detail screen shows it. Every value is text.
 */
@SuppressWarnings("serial")
public class JobDetailBean implements Serializable {

    private String jobName;
    /**
     * Comparing requireCount with a number of applicants needs Integer.parseInt, which throws on
     * empty or non-numeric text.
     */
    private String requireCount;
    /**
     * workPrice, servicePrice and the three amount fields are independent: setting one never
     * updates another. A screen that edits a price must recompute and set the amounts itself.
     */
    private String workPrice;
    private String contactPeople;
    private String contactPhone;
    /**
     * arriveTime and the two job times are kept unparsed. TimeUtils.stringToDate can turn them
     * into dates with a matching pattern such as dateFormatYMDHMS, and returns null for a value in
     * another shape.
     */
    private String arriveTime;
    private String arriveAddress;
    private String description;
    /**
     * Not derived from jobTimeStart and jobTimeEnd here, so changing those times leaves it stale
     * unless it is set again.
     */
    private String totalWorkTime;
    private String servicePrice;
    private String wageAmount;
    private String serviceAmount;
    private String totalAmount;
    /**
     * requireSex, status and applyFinishFlag hold codes as text that this class does not
     * interpret; compare them with equals against the codes the callers use.
     */
    private String requireSex;
    private String status;
    private String applyFinishFlag;
    private String jobTimeStart;
    private String jobTimeEnd;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getRequireCount() {
        return requireCount;
    }

    public void setRequireCount(String requireCount) {
        this.requireCount = requireCount;
    }

    public String getWorkPrice() {
        return workPrice;
    }

    public void setWorkPrice(String workPrice) {
        this.workPrice = workPrice;
    }

    public String getContactPeople() {
        return contactPeople;
    }

    public void setContactPeople(String contactPeople) {
        this.contactPeople = contactPeople;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getArriveAddress() {
        return arriveAddress;
    }

    public void setArriveAddress(String arriveAddress) {
        this.arriveAddress = arriveAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTotalWorkTime() {
        return totalWorkTime;
    }

    public void setTotalWorkTime(String totalWorkTime) {
        this.totalWorkTime = totalWorkTime;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getWageAmount() {
        return wageAmount;
    }

    public void setWageAmount(String wageAmount) {
        this.wageAmount = wageAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRequireSex() {
        return requireSex;
    }

    public void setRequireSex(String requireSex) {
        this.requireSex = requireSex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplyFinishFlag() {
        return applyFinishFlag;
    }

    public void setApplyFinishFlag(String applyFinishFlag) {
        this.applyFinishFlag = applyFinishFlag;
    }

    public String getJobTimeStart() {
        return jobTimeStart;
    }

    public void setJobTimeStart(String jobTimeStart) {
        this.jobTimeStart = jobTimeStart;
    }

    public String getJobTimeEnd() {
        return jobTimeEnd;
    }

    public void setJobTimeEnd(String jobTimeEnd) {
        this.jobTimeEnd = jobTimeEnd;
    }
}
