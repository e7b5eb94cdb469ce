package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * One item of a batchList (fastjson writes its getters: jobId, employeeId, and for a clock
 * confirmation the confirmed jobStartTime and jobEndTime).
 */
@SuppressWarnings("serial")
public class ConfirOrRefuseBean implements Serializable {

    private String jobId;
    private String employeeId;
    private String jobStartTime;
    private String jobEndTime;

    public ConfirOrRefuseBean(String jobId, String employeeId) {
        this.jobId = jobId;
        this.employeeId = employeeId;
    }

    public ConfirOrRefuseBean(String jobId, String employeeId, String jobStartTime, String jobEndTime) {
        this.jobId = jobId;
        this.employeeId = employeeId;
        this.jobStartTime = jobStartTime;
        this.jobEndTime = jobEndTime;
    }

    public String getJobId() {
        return jobId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public String getJobEndTime() {
        return jobEndTime;
    }
}
