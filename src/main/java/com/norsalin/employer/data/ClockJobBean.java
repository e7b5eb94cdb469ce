/*
 * Holds one job that can be clocked for: its name, its start and arrival times and four
 * headcounts, all stored as strings with plain accessors.
 */
package com.norsalin.employer.data;

/**
 * 可打卡的职位（R_JobClockList 的 body.jobList 元素）。人数均为文本。
 */
public class ClockJobBean {
    private String jobId;
    private String jobName;
    /**
     * Both times are kept exactly as received; no format is assumed here.
     */
    private String jobStartTime; // 上班时间
    private String arriveTime; // 到达时间
    /**
     * A caller must parse these counts before comparing or adding them, and a count that is never
     * set is null, not 0.
     */
    private String goOutCount; // 已出发人数
    private String employCount; // 录用人数
    private String workStartCount; // 已上班打卡人数
    private String workEndCount; // 已下班打卡人数

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getGoOutCount() {
        return goOutCount;
    }

    public void setGoOutCount(String goOutCount) {
        this.goOutCount = goOutCount;
    }

    public String getEmployCount() {
        return employCount;
    }

    public void setEmployCount(String employCount) {
        this.employCount = employCount;
    }

    public String getWorkStartCount() {
        return workStartCount;
    }

    public void setWorkStartCount(String workStartCount) {
        this.workStartCount = workStartCount;
    }

    public String getWorkEndCount() {
        return workEndCount;
    }

    public void setWorkEndCount(String workEndCount) {
        this.workEndCount = workEndCount;
    }
}
