/*
 * Gson binds the JSON key workStartTime to time; the getter returns that text unchanged, or null
 * when the key is absent.
 */
package com.norsalin.employer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 上班打卡时间
 */
public class ClockTime {
    @SerializedName("workStartTime")
    private String time;

    public String getTime() {
        return time;
    }
}
