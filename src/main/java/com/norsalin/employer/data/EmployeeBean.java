/*
 * Carries one worker's entry on a hiring order as Strings: identity and profile data, application
 * and punch times, a rating, and several status codes. Instances are filled either through the
 * eighteen-argument constructor or field by field through setters. No method reads one field to
 * compute another, so values such as workTotalTime are stored as supplied rather than derived from
 * the start and end punch times. Callers interpret the codes and parse the numbers themselves.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * Suppressing the serial warning leaves no explicit serialVersionUID, so the JVM derives one from
 * the class shape. Adding, removing or retyping a field changes it and makes previously serialized
 * instances fail to deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class EmployeeBean implements Serializable {

    /**
     * Description:申请次数显示
     */
    private String breach;
    /**
     * Description:招工单号
     */
    private String orderCode;
    /**
     * Description:员工ID
     */
    private String employeeId;
    /**
     * Description:员工姓名
     */
    private String employeeName;
    /**
     * Description:员工头像
     */
    private String employeeHead;
    /**
     * Description:员工年龄
     */
    private String age;
    /**
     * Description:员工职业
     */
    private String occupation;
    /**
     * Description:平均评分
     */
    private String averageScore;
    /**
     * Description:申请时间
     */
    private String applyTime;
    /**
     * Description:出工时间
     */
    private String goOutTime;
    /**
     * Description:上班打卡时间
     */
    private String workStartTime;
    /**
     * Description:下班打卡时间
     */
    private String workEndTime;
    /**
     * Description:工作总时间
     */
    private String workTotalTime;
    /**
     * Description:评价分数
     */
    private String appraiseScore;
    /**
     * Description:	员工应聘状态[0:未应聘,1:已应聘,2:已出工]
     */
    private String applyFlag;
    /**
     * Description:	雇主确认状态flag[0:未确认,1:确认上班,2:取消应聘,3: 拒绝]
     */
    private String confirmFlag;
    /**
     * Description:师傅是否被评价[0:未评价,1:已评价]
     */
    private String status;
    /**
     * Description:性别 男:male 女:female
     */
    private String sex;
    /**
     * Description:上下班打卡按钮显示flag[0:不显示,1:显示]
     */
    private String showBtnFlag;


    /**
     * All nineteen fields start null; callers then fill the ones they need through setters.
     */
    public EmployeeBean() {
    }

    /**
     * Assigns parameters to fields strictly by position. Since all eighteen are Strings, swapping
     * two arguments, for example workStartTime and workEndTime, still compiles and silently stores
     * them in the wrong fields. breach is not among the parameters, so it stays null here until
     * setBreach is called.
     */
    public EmployeeBean(String orderCode, String employeeId,
                        String employeeName, String employeeHead, String age,
                        String occupation, String averageScore, String applyTime,
                        String goOutTime, String workStartTime, String workEndTime,
                        String workTotalTime, String appraiseScore,
                        String applyFlag, String confirmFlag, String status, String sex, String showBtnFlag) {
        this.orderCode = orderCode;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
        this.employeeHead = employeeHead;
        this.age = age;
        this.occupation = occupation;
        this.averageScore = averageScore;
        this.applyTime = applyTime;
        this.goOutTime = goOutTime;
        this.workStartTime = workStartTime;
        this.workEndTime = workEndTime;
        // workTotalTime is taken as given; it is not computed from workStartTime and workEndTime,
        // so the three can disagree if the caller passes inconsistent values.
        this.workTotalTime = workTotalTime;
        this.appraiseScore = appraiseScore;
        // The three status codes and showBtnFlag are stored verbatim. Nothing checks that they are
        // among the codes listed on the field declarations, and a null is kept as null.
        this.applyFlag = applyFlag;
        this.confirmFlag = confirmFlag;
        this.status = status;
        this.sex = sex;
        this.showBtnFlag = showBtnFlag;
    }


    /**
     * orderCode
     * <p>Description:招工单号</p>
     *
     * @return
     */
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * orderCode
     * <p>Description:招工单号</p>
     *
     * @param orderCode
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * employeeId
     * <p>Description:员工ID</p>
     *
     * @return
     */
    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * employeeId
     * <p>Description:员工ID</p>
     *
     * @param employeeId
     */
    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * employeeName
     * <p>Description:员工姓名</p>
     *
     * @return
     */
    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * employeeName
     * <p>Description:员工姓名</p>
     *
     * @param employeeName
     */
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * employeeHead
     * <p>Description:员工头像</p>
     *
     * @return
     */
    public String getEmployeeHead() {
        return employeeHead;
    }

    /**
     * employeeHead
     * <p>Description:员工头像</p>
     *
     * @param employeeHead
     */
    public void setEmployeeHead(String employeeHead) {
        this.employeeHead = employeeHead;
    }

    /**
     * age
     * <p>Description:员工年龄</p>
     *
     * @return
     */
    public String getAge() {
        // Returned as text, so a caller doing arithmetic must parse it and handle null or
        // non-numeric values itself. For example, Integer.parseInt(null) throws
        // NumberFormatException.
        return age;
    }

    /**
     * age
     * <p>Description:员工年龄</p>
     *
     * @param age
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * occupation
     * <p>Description:员工职业</p>
     *
     * @return
     */
    public String getOccupation() {
        return occupation;
    }

    /**
     * occupation
     * <p>Description:员工职业</p>
     *
     * @param occupation
     */
    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * averageScore
     * <p>Description:平均评分</p>
     *
     * @return
     */
    public String getAverageScore() {
        // Returned exactly as stored; a score such as 4.5 needs Double.parseDouble, and no
        // rounding or range is applied here.
        return averageScore;
    }

    /**
     * averageScore
     * <p>Description:平均评分</p>
     *
     * @param averageScore
     */
    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    /**
     * applyTime
     * <p>Description:申请时间</p>
     *
     * @return
     */
    public String getApplyTime() {
        return applyTime;
    }

    /**
     * applyTime
     * <p>Description:申请时间</p>
     *
     * @param applyTime
     */
    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * goOutTime
     * <p>Description:出工时间</p>
     *
     * @return
     */
    public String getGoOutTime() {
        return goOutTime;
    }

    /**
     * goOutTime
     * <p>Description:出工时间</p>
     *
     * @param goOutTime
     */
    public void setGoOutTime(String goOutTime) {
        this.goOutTime = goOutTime;
    }

    /**
     * workStartTime
     * <p>Description:上班打卡时间</p>
     *
     * @return
     */
    public String getWorkStartTime() {
        // Separate from goOutTime and applyTime; each is an independent string with no format
        // enforced.
        return workStartTime;
    }

    /**
     * workStartTime
     * <p>Description:上班打卡时间</p>
     *
     * @param workStartTime
     */
    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    /**
     * workEndTime
     * <p>Description:下班打卡时间</p>
     *
     * @return
     */
    public String getWorkEndTime() {
        return workEndTime;
    }

    /**
     * workEndTime
     * <p>Description:下班打卡时间</p>
     *
     * @param workEndTime
     */
    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    /**
     * workTotalTime
     * <p>Description:工作总时间</p>
     *
     * @return
     */
    public String getWorkTotalTime() {
        return workTotalTime;
    }

    /**
     * workTotalTime
     * <p>Description:工作总时间</p>
     *
     * @param workTotalTime
     */
    public void setWorkTotalTime(String workTotalTime) {
        this.workTotalTime = workTotalTime;
    }

    /**
     * appraiseScore is this order's rating and is separate from averageScore; setting one never
     * updates the other.
     */
    public String getAppraiseScore() {
        return appraiseScore;
    }

    public void setAppraiseScore(String appraiseScore) {
        this.appraiseScore = appraiseScore;
    }

    /**
     * confirmFlag
     * <p>Description:	雇主确认状态flag[0:未确认,1:确认上班,2:取消应聘,3:拒绝]</p>
     *
     * @return
     */
    public String getConfirmFlag() {
        return confirmFlag;
    }

    /**
     * confirmFlag
     * <p>Description:	雇主确认状态flag[0:未确认,1:确认上班,2:取消应聘,3:拒绝]</p>
     *
     * @param confirmFlag
     */
    public void setConfirmFlag(String confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    /**
     * status tracks whether the worker has been rated, not the application state, which lives in
     * applyFlag and confirmFlag.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returned unnormalised, so a value that differs in case from the documented codes passes
     * through unchanged.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * showBtnFlag is independent of applyFlag and confirmFlag; the bean does not derive button
     * visibility from the other states.
     */
    public String getShowBtnFlag() {
        return showBtnFlag;
    }

    public void setShowBtnFlag(String showBtnFlag) {
        this.showBtnFlag = showBtnFlag;
    }

    public String getApplyFlag() {
        return applyFlag;
    }

    public void setApplyFlag(String applyFlag) {
        this.applyFlag = applyFlag;
    }

    public String getBreach() {
        return breach;
    }

    /**
     * breach can only be set here, not through the full constructor, so beans built that way
     * return null until this setter runs.
     */
    public void setBreach(String breach) {
        this.breach = breach;
    }
}
