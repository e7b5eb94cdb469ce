/*
 * Holder for one unsettled employee record. The fields are kept as text exactly as set, plus one
 * boolean that only the client toggles. It is not Serializable, so it cannot go whole into an
 * Intent extra.
 */
package com.norsalin.employer.data;

/**
 * 线下录入未结算的员工（R_UnPay 的 body 数组元素）。时间为 yyyy-MM-dd HH:mm:ss，totalPrice 为数字文本。
 */
public class UnderlineEmployeeBean {
    private String id;
    private String employeeName;
    private String gender; // 01 男，其它 女
    private String mobilePhone;
    /**
     * Both times share one pattern, so TimeUtils.getOffsetHour(dateFormatYMDHMS, jobEndTime,
     * jobStartTime) gives the worked hours; 08:00:00 to 15:30:00 gives "7.5".
     */
    private String jobStartTime;
    private String jobEndTime;
    /**
     * Parse before summing, e.g. with new BigDecimal: as strings, "12.50" + "3" concatenates to
     * "12.503".
     */
    private String totalPrice;
    private String photo;
    /**
     * 仅客户端使用：批量修改时是否选中
     */
    private boolean checkBoxChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getJobEndTime() {
        return jobEndTime;
    }

    public void setJobEndTime(String jobEndTime) {
        this.jobEndTime = jobEndTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * False for every new instance, so a freshly built list starts with no rows selected.
     */
    public boolean isCheckBoxChecked() {
        return checkBoxChecked;
    }

    public void setCheckBoxChecked(boolean checkBoxChecked) {
        this.checkBoxChecked = checkBoxChecked;
    }
}
