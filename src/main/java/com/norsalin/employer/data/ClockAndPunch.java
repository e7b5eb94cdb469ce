/*
 * Holds one clock-in and clock-out record as five independent String fields. Each field stays null
 * until its setter runs, and nothing links the two punch times or checks their format.
 */
package com.norsalin.employer.data;

/**
 * 功能描述：员工上下班打卡记录实体类
 *
 */
public class ClockAndPunch {

    /**
     * Unlike the data beans beside it, this class does not implement Serializable, so it cannot be
     * written with Java object serialization.
     */
    private String clockInTime; // 上班打卡时间
    private String imageUrl; // 图片
    private String orderNum; // 招工单号
    private String punchOutTime; // 下班打卡时间
    private String releaseTime;// 招聘发布时间

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public String getPunchOutTime() {
        return punchOutTime;
    }

    public void setPunchOutTime(String punchOutTime) {
        this.punchOutTime = punchOutTime;
    }

}
