package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * One job type of ProfessionJobMst's body.jobList: its id and the name shown in the picker.
 */
@SuppressWarnings("serial")
public class JobPositionBean implements Serializable {

    private String jobId;
    private String jobName;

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
}
