/*
 * Describes one hiring order as fourteen String fields: identifiers, release date, three separate
 * head counts, arrival and start times, a completion flag, audit fields and a weekday. Data enters
 * through the positional constructor or the setters and leaves through the getters unchanged. No
 * method compares the counts, sets applyFinishFlag or derives weekday from releaseDate, so keeping
 * them consistent rests entirely on whoever fills the bean.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID the JVM computes one from the class structure, so adding or
 * removing a field makes instances serialized earlier fail to deserialize.
 */
@SuppressWarnings("serial")
public class JobBean implements Serializable {

    /**
     * Description:招工聘ID
     */
    private String jobId;
    /**
     * Description:工作名称
     */
    private String jobName;
    /**
     * Description:招工发布日期
     */
    private String releaseDate;
    /**
     * Description:需求数量
     */
    private String requireCount;
    /**
     * Description:招聘数量
     */
    private String employCount;
    /**
     * Description:应聘数量
     */
    private String applyCount;
    /**
     * Description:到达时间
     */
    private String arriveTime;
    /**
     * Description:应聘完成标记
     */
    private String applyFinishFlag;
    /**
     * Description:创建人
     */
    private String creater;
    /**
     * Description:创建时间
     */
    private String createDate;
    /**
     * Description:更新人
     */
    private String modifier;
    /**
     * Description:更新时间
     */
    private String modifyDate;
    /**
     * Description:星期
     */
    private String weekday;
    /**
     * Description:上班时间
     */
    private String workStartTime;

    /**
     * All fields start null; a caller using this form must set each field it later reads, since
     * the getters otherwise return null.
     */
    public JobBean() {
    }

    /**
     * Parameter order is jobId, jobName, releaseDate, the three counts, arriveTime,
     * applyFinishFlag, the four audit fields, weekday, then workStartTime. All are Strings, so a
     * misordered call compiles and silently misplaces values.
     */
    public JobBean(String jobId, String jobName, String releaseDate,
                   String requireCount, String employCount, String applyCount,
                   String arriveTime, String applyFinishFlag, String creater,
                   String createDate, String modifier, String modifyDate,
                   String weekday, String workStartTime) {
        this.jobId = jobId;
        this.jobName = jobName;
        this.releaseDate = releaseDate;
        // requireCount, employCount and applyCount are stored independently. For example,
        // requireCount "5" with applyCount "7" is kept as is, since no limit or relation between
        // them is enforced.
        this.requireCount = requireCount;
        this.employCount = employCount;
        this.applyCount = applyCount;
        this.arriveTime = arriveTime;
        // applyFinishFlag is not updated when applyCount reaches requireCount; it only changes
        // when the constructor or setApplyFinishFlag supplies a new value.
        this.applyFinishFlag = applyFinishFlag;
        this.creater = creater;
        this.createDate = createDate;
        this.modifier = modifier;
        this.modifyDate = modifyDate;
        // weekday is kept separately from releaseDate, so changing the date through setReleaseDate
        // leaves weekday as it was.
        this.weekday = weekday;
        this.workStartTime = workStartTime;
    }

    /**
     * jobId
     * <p>Description:招工聘ID</p>
     *
     * @return
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * jobId
     * <p>Description:招工聘ID</p>
     *
     * @param jobId
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * jobName
     * <p>Description:工作名称</p>
     *
     * @return
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * jobName
     * <p>Description:工作名称</p>
     *
     * @param jobName
     */
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * releaseDate
     * <p>Description:招工发布日期</p>
     *
     * @return
     */
    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * releaseDate
     * <p>Description:招工发布日期</p>
     *
     * @param releaseDate
     */
    public void setReleaseDate(String releaseDate) {
        // Replacing releaseDate does not touch weekday or modifyDate; update those separately if
        // they must stay in step.
        this.releaseDate = releaseDate;
    }

    /**
     * requireCount
     * <p>Description:需求数量</p>
     *
     * @return
     */
    public String getRequireCount() {
        // Counts are returned as text, and comparing them as strings orders "10" before "9".
        // Callers must parse them before comparing or subtracting.
        return requireCount;
    }

    /**
     * requireCount
     * <p>Description:需求数量</p>
     *
     * @param requireCount
     */
    public void setRequireCount(String requireCount) {
        this.requireCount = requireCount;
    }

    /**
     * employCount
     * <p>Description:招聘数量</p>
     *
     * @return
     */
    public String getEmployCount() {
        return employCount;
    }

    /**
     * employCount
     * <p>Description:招聘数量</p>
     *
     * @param employCount
     */
    public void setEmployCount(String employCount) {
        this.employCount = employCount;
    }

    /**
     * applyCount
     * <p>Description:应聘数量</p>
     *
     * @return
     */
    public String getApplyCount() {
        return applyCount;
    }

    /**
     * applyCount
     * <p>Description:应聘数量</p>
     *
     * @param applyCount
     */
    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    /**
     * arriveTime
     * <p>Description:到达时间</p>
     *
     * @return
     */
    public String getArriveTime() {
        return arriveTime;
    }

    /**
     * arriveTime
     * <p>Description:到达时间</p>
     *
     * @param arriveTime
     */
    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    /**
     * applyFinishFlag
     * <p>Description:应聘完成标记</p>
     *
     * @return
     */
    public String getApplyFinishFlag() {
        // The bean defines no code values for this flag; any string, or null, is returned
        // unchanged.
        return applyFinishFlag;
    }

    /**
     * applyFinishFlag
     * <p>Description:应聘完成标记</p>
     *
     * @param applyFinishFlag
     */
    public void setApplyFinishFlag(String applyFinishFlag) {
        this.applyFinishFlag = applyFinishFlag;
    }

    /**
     * creater
     * <p>Description:创建人</p>
     *
     * @return
     */
    public String getCreater() {
        return creater;
    }

    /**
     * creater
     * <p>Description:创建人</p>
     *
     * @param creater
     */
    public void setCreater(String creater) {
        this.creater = creater;
    }

    /**
     * createDate
     * <p>Description:创建时间</p>
     *
     * @return
     */
    public String getCreateDate() {
        // createDate and modifyDate are not stamped automatically; they hold whatever text the
        // caller supplied, with no format checked.
        return createDate;
    }

    /**
     * createDate
     * <p>Description:创建时间</p>
     *
     * @param createDate
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * modifier
     * <p>Description:更新人</p>
     *
     * @return
     */
    public String getModifier() {
        return modifier;
    }

    /**
     * modifier
     * <p>Description:更新人</p>
     *
     * @param modifier
     */
    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    /**
     * modifyDate
     * <p>Description:更新时间</p>
     *
     * @return
     */
    public String getModifyDate() {
        return modifyDate;
    }

    /**
     * modifyDate
     * <p>Description:更新时间</p>
     *
     * @param modifyDate
     */
    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * weekday
     * <p>Description:星期</p>
     *
     * @return
     */
    public String getWeekday() {
        return weekday;
    }

    /**
     * weekday
     * <p>Description:星期</p>
     *
     * @param weekday
     */
    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    /**
     * No relation to arriveTime or releaseDate is enforced; each is an independent string.
     */
    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }
}
