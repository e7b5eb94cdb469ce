package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * Description: 系统配置
 */
@SuppressWarnings("serial")
public class ConfigBean implements Serializable {

	/**
	 * Description:创建日期
	 */
	private String createDate;
	/**
	 * Description:创建日期开始
	 */
	private String createDateFrom;
	/**
	 * Description:创建日期结束
	 */
	private String createDateTo;
	/**
	 * Description:创建人
	 */
	private String creater;
	/**
	 * Description:EE端Android Pad最新版本
	 */
	private String eeAndroidPadVersion;
	/**
	 * Description:EE端Android Phone最新版本
	 */
	private String eeAndroidPhoneVersion;
	/**
	 * Description:EE端Android更新Url
	 */
	private String eeAndroidUpdateUrl;
	/**
	 * Description:EE端IOS Pad最新版本
	 */
	private String eeIosPadVersion;
	/**
	 * Description:EE端IOS Phone最新版本
	 */
	private String eeIosPhoneVersion;
	/**
	 * Description:EE端IOS Update更新Url
	 */
	private String eeIosUpdateUrl;
	/**
	 * Description:员工端统计图图片Url
	 */
	private String employeeXmUrl;
	/**
	 * Description:雇主余额警告值
	 */
	private String employerBalanceWarningValue;
	/**
	 * Description:雇主端统计图图片Url
	 */
	private String employerXmUrl;
	/**
	 * Description:ER端Android Pad最新版本
	 */
	private String erAndroidPadVersion;
	/**
	 * Description:ER端Android Phone最新版本
	 */
	private String erAndroidPhoneVersion;
	/**
	 * Description:ER端Android更新Url
	 */
	private String erAndroidUpdateUrl;
	/**
	 * Description:ER端IOS Pad最新版本
	 */
	private String erIosPadVersion;
	/**
	 * Description:ER端IOS Phone最新版本
	 */
	private String erIosPhoneVersion;
	/**
	 * Description:ER端IOS Update更新Url
	 */
	private String erIosUpdateUrl;
	/**
	 * Description:招工首页广告ImageUrl
	 */
	private String helloBannerImageUrl;
	/**
	 * Description:招工首页广告时间(多久发放下一条广告)
	 */
	private String helloBannerSecond;
	/**
	 * Description:招工首页广告Url
	 */
	private String helloBannerUrl;
	/**
	 * Description:导航信息图片ImageUrl
	 */
	private String imageUrl;
	/**
	 * Description:导航信息版本
	 */
	private String introductionVersion;
	/**
	 * Description:失效标记
	 */
	private String invalidFlag;
	/**
	 * Description:恶意放鸽子取消小时
	 */
	private String maliceCancelHour;
	/**
	 * Description:更新人
	 */
	private String modifier;
	/**
	 * Description:更新日期
	 */
	private String modifyDate;
	/**
	 * Description:更新日期开始
	 */
	private String modifyDateFrom;
	/**
	 * Description:更新日期结束
	 */
	private String modifyDateTo;
	/**
	 * Description:排序
	 */
	private String orderBy;
	/**
	 * Description:最大价格
	 */
	private String priceMax;
	/**
	 * Description:最小价格
	 */
	private String priceMin;
	/**
	 * Description:服务端资源文件路径前缀
	 */
	private String resourceUrl;

	/**
	 * Every setting is stored as text with no parsing, including versions, hours, prices and the
	 * balance warning value. A malformed value is only caught where a caller converts it. Version
	 * strings compared as text put "1.10" before "1.9". There is no declared serialVersionUID, so
	 * changing the field list changes the derived one and breaks deserialization of earlier
	 * instances. This constructor leaves all fields null.
	 */
	public ConfigBean() {
	}

	/**
	 * The 34 String parameters follow the field order, which is alphabetical by name. Inserting a
	 * new field in that order shifts every later positional argument. Because all parameters are
	 * Strings, a misplaced argument still compiles.
	 */
	public ConfigBean(String createDate, String createDateFrom,
			String createDateTo, String creater, String eeAndroidPadVersion,
			String eeAndroidPhoneVersion, String eeAndroidUpdateUrl,
			String eeIosPadVersion, String eeIosPhoneVersion,
			String eeIosUpdateUrl, String employeeXmUrl,
			String employerBalanceWarningValue, String employerXmUrl,
			String erAndroidPadVersion, String erAndroidPhoneVersion,
			String erAndroidUpdateUrl, String erIosPadVersion,
			String erIosPhoneVersion, String erIosUpdateUrl,
			String helloBannerImageUrl, String helloBannerSecond,
			String helloBannerUrl, String imageUrl, String introductionVersion,
			String invalidFlag, String maliceCancelHour, String modifier,
			String modifyDate, String modifyDateFrom, String modifyDateTo,
			String orderBy, String priceMax, String priceMin, String resourceUrl) {
		this.createDate = createDate;
		this.createDateFrom = createDateFrom;
		this.createDateTo = createDateTo;
		this.creater = creater;
		this.eeAndroidPadVersion = eeAndroidPadVersion;
		this.eeAndroidPhoneVersion = eeAndroidPhoneVersion;
		this.eeAndroidUpdateUrl = eeAndroidUpdateUrl;
		this.eeIosPadVersion = eeIosPadVersion;
		this.eeIosPhoneVersion = eeIosPhoneVersion;
		this.eeIosUpdateUrl = eeIosUpdateUrl;
		this.employeeXmUrl = employeeXmUrl;
		this.employerBalanceWarningValue = employerBalanceWarningValue;
		this.employerXmUrl = employerXmUrl;
		this.erAndroidPadVersion = erAndroidPadVersion;
		this.erAndroidPhoneVersion = erAndroidPhoneVersion;
		this.erAndroidUpdateUrl = erAndroidUpdateUrl;
		this.erIosPadVersion = erIosPadVersion;
		this.erIosPhoneVersion = erIosPhoneVersion;
		this.erIosUpdateUrl = erIosUpdateUrl;
		this.helloBannerImageUrl = helloBannerImageUrl;
		this.helloBannerSecond = helloBannerSecond;
		this.helloBannerUrl = helloBannerUrl;
		this.imageUrl = imageUrl;
		this.introductionVersion = introductionVersion;
		this.invalidFlag = invalidFlag;
		this.maliceCancelHour = maliceCancelHour;
		this.modifier = modifier;
		this.modifyDate = modifyDate;
		this.modifyDateFrom = modifyDateFrom;
		this.modifyDateTo = modifyDateTo;
		this.orderBy = orderBy;
		this.priceMax = priceMax;
		this.priceMin = priceMin;
		this.resourceUrl = resourceUrl;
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
	 * createDateFrom
	 * <p>Description:创建日期开始</p>
	 * @return
	 */  
	public String getCreateDateFrom() {
		return createDateFrom;
	}
	/**
	 * createDateFrom
	 * <p>Description:创建日期开始</p>
	 * @param createDateFrom
	 */   
	public void setCreateDateFrom(String createDateFrom) {
		// createDateFrom and createDateTo bound a range, but nothing here checks that From comes
		// before To or that both are set. Either one may be null on its own.
		this.createDateFrom = createDateFrom;
	}
	/**
	 * createDateTo
	 * <p>Description:创建日期结束</p>
	 * @return
	 */  
	public String getCreateDateTo() {
		return createDateTo;
	}
	/**
	 * createDateTo
	 * <p>Description:创建日期结束</p>
	 * @param createDateTo
	 */   
	public void setCreateDateTo(String createDateTo) {
		this.createDateTo = createDateTo;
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
	 * eeAndroidPadVersion
	 * <p>Description:EE端Android Pad最新版本</p>
	 * @return
	 */  
	public String getEeAndroidPadVersion() {
		return eeAndroidPadVersion;
	}
	/**
	 * eeAndroidPadVersion
	 * <p>Description:EE端Android Pad最新版本</p>
	 * @param eeAndroidPadVersion
	 */   
	public void setEeAndroidPadVersion(String eeAndroidPadVersion) {
		this.eeAndroidPadVersion = eeAndroidPadVersion;
	}
	/**
	 * eeAndroidPhoneVersion
	 * <p>Description:EE端Android Phone最新版本</p>
	 * @return
	 */  
	public String getEeAndroidPhoneVersion() {
		return eeAndroidPhoneVersion;
	}
	/**
	 * eeAndroidPhoneVersion
	 * <p>Description:EE端Android Phone最新版本</p>
	 * @param eeAndroidPhoneVersion
	 */   
	public void setEeAndroidPhoneVersion(String eeAndroidPhoneVersion) {
		this.eeAndroidPhoneVersion = eeAndroidPhoneVersion;
	}
	/**
	 * eeAndroidUpdateUrl
	 * <p>Description:EE端Android更新Url</p>
	 * @return
	 */  
	public String getEeAndroidUpdateUrl() {
		return eeAndroidUpdateUrl;
	}
	/**
	 * eeAndroidUpdateUrl
	 * <p>Description:EE端Android更新Url</p>
	 * @param eeAndroidUpdateUrl
	 */   
	public void setEeAndroidUpdateUrl(String eeAndroidUpdateUrl) {
		this.eeAndroidUpdateUrl = eeAndroidUpdateUrl;
	}
	/**
	 * eeIosPadVersion
	 * <p>Description:EE端IOS Pad最新版本</p>
	 * @return
	 */  
	public String getEeIosPadVersion() {
		return eeIosPadVersion;
	}
	/**
	 * eeIosPadVersion
	 * <p>Description:EE端IOS Pad最新版本</p>
	 * @param eeIosPadVersion
	 */   
	public void setEeIosPadVersion(String eeIosPadVersion) {
		this.eeIosPadVersion = eeIosPadVersion;
	}
	/**
	 * eeIosPhoneVersion
	 * <p>Description:EE端IOS Phone最新版本</p>
	 * @return
	 */  
	public String getEeIosPhoneVersion() {
		return eeIosPhoneVersion;
	}
	/**
	 * eeIosPhoneVersion
	 * <p>Description:EE端IOS Phone最新版本</p>
	 * @param eeIosPhoneVersion
	 */   
	public void setEeIosPhoneVersion(String eeIosPhoneVersion) {
		this.eeIosPhoneVersion = eeIosPhoneVersion;
	}
	/**
	 * eeIosUpdateUrl
	 * <p>Description:EE端IOS Update更新Url</p>
	 * @return
	 */  
	public String getEeIosUpdateUrl() {
		return eeIosUpdateUrl;
	}
	/**
	 * eeIosUpdateUrl
	 * <p>Description:EE端IOS Update更新Url</p>
	 * @param eeIosUpdateUrl
	 */   
	public void setEeIosUpdateUrl(String eeIosUpdateUrl) {
		this.eeIosUpdateUrl = eeIosUpdateUrl;
	}
	/**
	 * employeeXmUrl
	 * <p>Description:员工端统计图图片Url</p>
	 * @return
	 */  
	public String getEmployeeXmUrl() {
		return employeeXmUrl;
	}
	/**
	 * employeeXmUrl
	 * <p>Description:员工端统计图图片Url</p>
	 * @param employeeXmUrl
	 */   
	public void setEmployeeXmUrl(String employeeXmUrl) {
		this.employeeXmUrl = employeeXmUrl;
	}
	/**
	 * employerBalanceWarningValue
	 * <p>Description:雇主余额警告值</p>
	 * @return
	 */  
	public String getEmployerBalanceWarningValue() {
		return employerBalanceWarningValue;
	}
	/**
	 * employerBalanceWarningValue
	 * <p>Description:雇主余额警告值</p>
	 * @param employerBalanceWarningValue
	 */   
	public void setEmployerBalanceWarningValue(String employerBalanceWarningValue) {
		// Held as text, so comparing it against a balance requires parsing first. It is null until
		// set.
		this.employerBalanceWarningValue = employerBalanceWarningValue;
	}
	/**
	 * employerXmUrl
	 * <p>Description:雇主端统计图图片Url</p>
	 * @return
	 */  
	public String getEmployerXmUrl() {
		return employerXmUrl;
	}
	/**
	 * employerXmUrl
	 * <p>Description:雇主端统计图图片Url</p>
	 * @param employerXmUrl
	 */   
	public void setEmployerXmUrl(String employerXmUrl) {
		this.employerXmUrl = employerXmUrl;
	}
	/**
	 * erAndroidPadVersion
	 * <p>Description:ER端Android Pad最新版本</p>
	 * @return
	 */  
	public String getErAndroidPadVersion() {
		return erAndroidPadVersion;
	}
	/**
	 * erAndroidPadVersion
	 * <p>Description:ER端Android Pad最新版本</p>
	 * @param erAndroidPadVersion
	 */   
	public void setErAndroidPadVersion(String erAndroidPadVersion) {
		this.erAndroidPadVersion = erAndroidPadVersion;
	}
	/**
	 * erAndroidPhoneVersion
	 * <p>Description:ER端Android Phone最新版本</p>
	 * @return
	 */  
	public String getErAndroidPhoneVersion() {
		return erAndroidPhoneVersion;
	}
	/**
	 * erAndroidPhoneVersion
	 * <p>Description:ER端Android Phone最新版本</p>
	 * @param erAndroidPhoneVersion
	 */   
	public void setErAndroidPhoneVersion(String erAndroidPhoneVersion) {
		this.erAndroidPhoneVersion = erAndroidPhoneVersion;
	}
	/**
	 * erAndroidUpdateUrl
	 * <p>Description:ER端Android更新Url</p>
	 * @return
	 */  
	public String getErAndroidUpdateUrl() {
		return erAndroidUpdateUrl;
	}
	/**
	 * erAndroidUpdateUrl
	 * <p>Description:ER端Android更新Url</p>
	 * @param erAndroidUpdateUrl
	 */   
	public void setErAndroidUpdateUrl(String erAndroidUpdateUrl) {
		this.erAndroidUpdateUrl = erAndroidUpdateUrl;
	}
	/**
	 * erIosPadVersion
	 * <p>Description:ER端IOS Pad最新版本</p>
	 * @return
	 */  
	public String getErIosPadVersion() {
		return erIosPadVersion;
	}
	/**
	 * erIosPadVersion
	 * <p>Description:ER端IOS Pad最新版本</p>
	 * @param erIosPadVersion
	 */   
	public void setErIosPadVersion(String erIosPadVersion) {
		this.erIosPadVersion = erIosPadVersion;
	}
	/**
	 * erIosPhoneVersion
	 * <p>Description:ER端IOS Phone最新版本</p>
	 * @return
	 */  
	public String getErIosPhoneVersion() {
		return erIosPhoneVersion;
	}
	/**
	 * erIosPhoneVersion
	 * <p>Description:ER端IOS Phone最新版本</p>
	 * @param erIosPhoneVersion
	 */   
	public void setErIosPhoneVersion(String erIosPhoneVersion) {
		this.erIosPhoneVersion = erIosPhoneVersion;
	}
	/**
	 * erIosUpdateUrl
	 * <p>Description:ER端IOS Update更新Url</p>
	 * @return
	 */  
	public String getErIosUpdateUrl() {
		return erIosUpdateUrl;
	}
	/**
	 * erIosUpdateUrl
	 * <p>Description:ER端IOS Update更新Url</p>
	 * @param erIosUpdateUrl
	 */   
	public void setErIosUpdateUrl(String erIosUpdateUrl) {
		this.erIosUpdateUrl = erIosUpdateUrl;
	}
	/**
	 * helloBannerImageUrl
	 * <p>Description:招工首页广告ImageUrl</p>
	 * @return
	 */  
	public String getHelloBannerImageUrl() {
		return helloBannerImageUrl;
	}
	/**
	 * helloBannerImageUrl
	 * <p>Description:招工首页广告ImageUrl</p>
	 * @param helloBannerImageUrl
	 */   
	public void setHelloBannerImageUrl(String helloBannerImageUrl) {
		this.helloBannerImageUrl = helloBannerImageUrl;
	}
	/**
	 * helloBannerSecond
	 * <p>Description:招工首页广告时间(多久发放下一条广告)</p>
	 * @return
	 */  
	public String getHelloBannerSecond() {
		return helloBannerSecond;
	}
	/**
	 * helloBannerSecond
	 * <p>Description:招工首页广告时间(多久发放下一条广告)</p>
	 * @param helloBannerSecond
	 */   
	public void setHelloBannerSecond(String helloBannerSecond) {
		// Stored exactly as given. A caller scheduling the banner must parse this value and handle
		// null or non-numeric text itself.
		this.helloBannerSecond = helloBannerSecond;
	}
	/**
	 * helloBannerUrl
	 * <p>Description:招工首页广告Url</p>
	 * @return
	 */  
	public String getHelloBannerUrl() {
		return helloBannerUrl;
	}
	/**
	 * helloBannerUrl
	 * <p>Description:招工首页广告Url</p>
	 * @param helloBannerUrl
	 */   
	public void setHelloBannerUrl(String helloBannerUrl) {
		this.helloBannerUrl = helloBannerUrl;
	}
	/**
	 * imageUrl
	 * <p>Description:导航信息图片ImageUrl</p>
	 * @return
	 */  
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * imageUrl
	 * <p>Description:导航信息图片ImageUrl</p>
	 * @param imageUrl
	 */   
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * introductionVersion
	 * <p>Description:导航信息版本</p>
	 * @return
	 */  
	public String getIntroductionVersion() {
		return introductionVersion;
	}
	/**
	 * introductionVersion
	 * <p>Description:导航信息版本</p>
	 * @param introductionVersion
	 */   
	public void setIntroductionVersion(String introductionVersion) {
		this.introductionVersion = introductionVersion;
	}
	/**
	 * invalidFlag
	 * <p>Description:失效标记</p>
	 * @return
	 */  
	public String getInvalidFlag() {
		return invalidFlag;
	}
	/**
	 * invalidFlag
	 * <p>Description:失效标记</p>
	 * @param invalidFlag
	 */   
	public void setInvalidFlag(String invalidFlag) {
		// This class defines no set of allowed values for the flag, and any string is accepted.
		this.invalidFlag = invalidFlag;
	}
	/**
	 * maliceCancelHour
	 * <p>Description:恶意放鸽子取消小时</p>
	 * @return
	 */  
	public String getMaliceCancelHour() {
		return maliceCancelHour;
	}
	/**
	 * maliceCancelHour
	 * <p>Description:恶意放鸽子取消小时</p>
	 * @param maliceCancelHour
	 */   
	public void setMaliceCancelHour(String maliceCancelHour) {
		// Held as text like the other numeric settings, so a caller must parse it and decide what
		// null means.
		this.maliceCancelHour = maliceCancelHour;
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
	 * modifyDateFrom
	 * <p>Description:更新日期开始</p>
	 * @return
	 */  
	public String getModifyDateFrom() {
		return modifyDateFrom;
	}
	/**
	 * modifyDateFrom
	 * <p>Description:更新日期开始</p>
	 * @param modifyDateFrom
	 */   
	public void setModifyDateFrom(String modifyDateFrom) {
		// As with the creation range, no ordering between modifyDateFrom and modifyDateTo is
		// enforced, and either may be left null.
		this.modifyDateFrom = modifyDateFrom;
	}
	/**
	 * modifyDateTo
	 * <p>Description:更新日期结束</p>
	 * @return
	 */  
	public String getModifyDateTo() {
		return modifyDateTo;
	}
	/**
	 * modifyDateTo
	 * <p>Description:更新日期结束</p>
	 * @param modifyDateTo
	 */   
	public void setModifyDateTo(String modifyDateTo) {
		this.modifyDateTo = modifyDateTo;
	}
	/**
	 * orderBy
	 * <p>Description:排序</p>
	 * @return
	 */  
	public String getOrderBy() {
		return orderBy;
	}
	/**
	 * orderBy
	 * <p>Description:排序</p>
	 * @param orderBy
	 */   
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	/**
	 * priceMax
	 * <p>Description:最大价格</p>
	 * @return
	 */  
	public String getPriceMax() {
		return priceMax;
	}
	/**
	 * priceMax
	 * <p>Description:最大价格</p>
	 * @param priceMax
	 */   
	public void setPriceMax(String priceMax) {
		// No check keeps priceMax at or above priceMin, and the two may be set in either order.
		// Compared as strings, "9" sorts after "10", so callers must parse both before comparing.
		this.priceMax = priceMax;
	}
	/**
	 * priceMin
	 * <p>Description:最小价格</p>
	 * @return
	 */  
	public String getPriceMin() {
		return priceMin;
	}
	/**
	 * priceMin
	 * <p>Description:最小价格</p>
	 * @param priceMin
	 */   
	public void setPriceMin(String priceMin) {
		this.priceMin = priceMin;
	}
	/**
	 * resourceUrl
	 * <p>Description:服务端资源文件路径前缀</p>
	 * @return
	 */  
	public String getResourceUrl() {
		return resourceUrl;
	}
	/**
	 * resourceUrl
	 * <p>Description:服务端资源文件路径前缀</p>
	 * @param resourceUrl
	 */   
	public void setResourceUrl(String resourceUrl) {
		// Stored as given. Nothing here adds or strips a trailing separator, so joining this
		// prefix with a relative path depends on how the value was written.
		this.resourceUrl = resourceUrl;
	}


}
