/*
 * Holds a punch-out time string that Gson reads from and writes to the JSON field named
 * workEndTime.
 */
package com.norsalin.employer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 打卡相关
 */

public class PunchOutTime {
    @SerializedName("workEndTime")
    private String punchOutTime;

    public String getPunchOutTime() {
        return punchOutTime;
    }

    public void setPunchOutTime(String punchOutTime) {
        this.punchOutTime = punchOutTime;
    }
}
