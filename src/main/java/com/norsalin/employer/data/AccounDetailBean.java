package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * Every amount, count and time in this class is held as text. Nothing here parses, rounds or
 * checks a value, so "12.5", an empty string or null passes through unchanged, and callers must
 * parse each one themselves. There is no declared serialVersionUID, so Java derives one from the
 * class shape. Adding, removing or renaming a field changes it, and instances serialized before
 * the change then fail to deserialize.
 */
@SuppressWarnings("serial")
public class AccounDetailBean implements Serializable {

	/**
	 * Description:工种名称
	 */
	private String jobName;
	/**
	 * Description:招工人数
	 */
	private String employCount;
	/**
	 * Description:工价
	 */
	private String workPrice;
	/**
	 * Description:服务费
	 */
	private String servicePrice;
	/**
	 * Description:服务费金额
	 */
	private String serviceAmount;
	/**
	 * Description:工时
	 */
	private String totalWotkTime;
	/**
	 * Description:劳务金额
	 */
	private String wageAmount;
	/**
	 * Description:合计
	 */
	private String totalAmount;
	/**
	 * Description:创建人
	 */
	private String creater;
	/**
	 * Description:创建日期
	 */
	private String createDate;
	/**
	 * Description:更新人
	 */
	private String modifier;
	/**
	 * Description:更新日期
	 */
	private String modifyDate;
	/**
	 * Description:合计(招工单预计费用)
	 */
	private String totalAmountPlan;

	/**
	 * Leaves every field null, so a caller reading a field before setting it gets null rather than
	 * an empty string.
	 */
	public AccounDetailBean() {
	}

	/**
	 * All thirteen parameters are Strings in field order. Swapping two arguments, for example
	 * workPrice and servicePrice, still compiles and silently stores each value in the other
	 * field.
	 */
	public AccounDetailBean(String jobName, String employCount, String workPrice,
			String servicePrice, String serviceAmount, String totalWotkTime,
			String wageAmount, String totalAmount, String creater,
			String createDate, String modifier, String modifyDate,
			String totalAmountPlan) {
		this.jobName = jobName;
		this.employCount = employCount;
		this.workPrice = workPrice;
		this.servicePrice = servicePrice;
		this.serviceAmount = serviceAmount;
		this.totalWotkTime = totalWotkTime;
		this.wageAmount = wageAmount;
		this.totalAmount = totalAmount;
		this.creater = creater;
		this.createDate = createDate;
		this.modifier = modifier;
		this.modifyDate = modifyDate;
		this.totalAmountPlan = totalAmountPlan;
	}
	
	/**
	 * jobName
	 * <p>Description:工种名称</p>
	 * @return
	 */  
	public String getJobName() {
		return jobName;
	}
	/**
	 * jobName
	 * <p>Description:工种名称</p>
	 * @param jobName
	 */   
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	/**
	 * employCount
	 * <p>Description:招工人数</p>
	 * @return
	 */  
	public String getEmployCount() {
		return employCount;
	}
	/**
	 * employCount
	 * <p>Description:招工人数</p>
	 * @param employCount
	 */   
	public void setEmployCount(String employCount) {
		this.employCount = employCount;
	}
	/**
	 * workPrice
	 * <p>Description:工价</p>
	 * @return
	 */  
	public String getWorkPrice() {
		return workPrice;
	}
	/**
	 * workPrice
	 * <p>Description:工价</p>
	 * @param workPrice
	 */   
	public void setWorkPrice(String workPrice) {
		this.workPrice = workPrice;
	}
	/**
	 * servicePrice
	 * <p>Description:服务费</p>
	 * @return
	 */  
	public String getServicePrice() {
		return servicePrice;
	}
	/**
	 * servicePrice
	 * <p>Description:服务费</p>
	 * @param servicePrice
	 */   
	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}

	/**
	 * serviceAmount
	 * <p>Description:服务费金额</p>
	 * @return
	 */ 
	
	public String getServiceAmount() {
		return serviceAmount;
	}

	/**
	 * serviceAmount
	 * <p>Description:服务费金额</p>
	 * @param serviceAmount
	 */ 
	public void setServiceAmount(String serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	/**
	 * totalWotkTime
	 * <p>Description:工时</p>
	 * @return
	 */  
	public String getTotalWotkTime() {
		return totalWotkTime;
	}
	/**
	 * totalWotkTime
	 * <p>Description:工时</p>
	 * @param totalWotkTime
	 */   
	public void setTotalWotkTime(String totalWotkTime) {
		this.totalWotkTime = totalWotkTime;
	}
	/**
	 * wageAmount
	 * <p>Description:劳务金额</p>
	 * @return
	 */  
	public String getWageAmount() {
		return wageAmount;
	}
	/**
	 * wageAmount
	 * <p>Description:劳务金额</p>
	 * @param wageAmount
	 */   
	public void setWageAmount(String wageAmount) {
		this.wageAmount = wageAmount;
	}
	/**
	 * totalAmount
	 * <p>Description:合计</p>
	 * @return
	 */  
	public String getTotalAmount() {
		return totalAmount;
	}
	/**
	 * totalAmount
	 * <p>Description:合计</p>
	 * @param totalAmount
	 */   
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	/**
	 * creater
	 * <p>Description:创建人</p>
	 * @return
	 */  
	public String getCreater() {
		return creater;
	}
	/**
	 * creater
	 * <p>Description:创建人</p>
	 * @param creater
	 */   
	public void setCreater(String creater) {
		this.creater = creater;
	}
	/**
	 * createDate
	 * <p>Description:创建日期</p>
	 * @return
	 */  
	public String getCreateDate() {
		return createDate;
	}
	/**
	 * createDate
	 * <p>Description:创建日期</p>
	 * @param createDate
	 */   
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/**
	 * modifier
	 * <p>Description:更新人</p>
	 * @return
	 */  
	public String getModifier() {
		return modifier;
	}
	/**
	 * modifier
	 * <p>Description:更新人</p>
	 * @param modifier
	 */   
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	/**
	 * modifyDate
	 * <p>Description:更新日期</p>
	 * @return
	 */  
	public String getModifyDate() {
		return modifyDate;
	}
	/**
	 * modifyDate
	 * <p>Description:更新日期</p>
	 * @param modifyDate
	 */   
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	/**
	 * The planned total for the order, kept apart from totalAmount. This class never derives
	 * either one from the other, so the two can hold different values.
	 */
	public String getTotalAmountPlan() {
		return totalAmountPlan;
	}

	public void setTotalAmountPlan(String totalAmountPlan) {
		this.totalAmountPlan = totalAmountPlan;
	}

}
