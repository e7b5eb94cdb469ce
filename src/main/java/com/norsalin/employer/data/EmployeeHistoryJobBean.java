/*
 * Holds one past-job row for a worker: job name, employer name, working time and rating. Each is a
 * String with no parsing or validation.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so changing the field set breaks deserialization of
 * previously stored instances.
 */
@SuppressWarnings("serial")
public class EmployeeHistoryJobBean implements Serializable {

    /**
     * Description:工种名称
     */
    private String jobName;
    /**
     * Description:雇主名称
     */
    private String employerName;
    /**
     * Description:工作时间
     */
    private String workingTime;
    /**
     * Description:评分
     */
    private String appraiseScore;

    public EmployeeHistoryJobBean() {
    }

    /**
     * Arguments are assigned by position and all are Strings, so passing employerName before
     * jobName compiles yet stores the two swapped.
     */
    public EmployeeHistoryJobBean(String jobName, String employerName, String workingTime, String appraiseScore) {
        this.jobName = jobName;
        this.employerName = employerName;
        this.workingTime = workingTime;
        this.appraiseScore = appraiseScore;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    /**
     * appraiseScore is returned as text; numeric use needs parsing and a null check.
     */
    public String getAppraiseScore() {
        return appraiseScore;
    }

    public void setAppraiseScore(String appraiseScore) {
        this.appraiseScore = appraiseScore;
    }
}
