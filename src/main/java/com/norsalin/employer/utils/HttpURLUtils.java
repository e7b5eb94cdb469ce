/*
 * Builds the server API endpoint URLs as public static strings, each one the base URL with an
 * endpoint name appended. The base URL is read from the JVM system property employer.server, or
 * taken from the first AllUrl entry when that property is absent. Every endpoint string is built
 * once, when the class initializes, from whatever BaseUrl held at that moment. The fields are not
 * final, so any code can reassign them, but reassigning one does not rebuild the others.
 */
package com.norsalin.employer.utils;

/**
 * 请求数据的URL地址
 */

public class HttpURLUtils {
    /**
     * Candidate server roots. Only index 0 is read here, as the fallback for BaseUrl. Each entry
     * ends with a slash because endpoint names are appended with no separator.
     */
    public static String[] AllUrl = new String[]{
            "http://203.0.113.10:8080/xbx/api/",
            "http://203.0.113.20:8080/xbx/api/"
    };
    /**
     * Read once at class load, and System.getProperty returns the second argument when the
     * property is unset. A root ending in api/ plus GetConfig gives api/GetConfig. A root without
     * a trailing slash would join the last path segment to the endpoint name.
     */
    public static String BaseUrl = System.getProperty("employer.server", AllUrl[0]);
    /**
     * Has no initializer, so it stays null until some code assigns it, and it is not derived from
     * BaseUrl.
     */
    public static String ImageUrl;
    /**
     * Static initializers run in textual order, so BaseUrl must stay declared above these fields.
     * Later changes to BaseUrl leave every concatenated URL pointing at the old root.
     */
    public static String GetConfig = BaseUrl + "GetConfig";
    public static String UploadFile = BaseUrl + "UploadFile";
    public static String GetCode = BaseUrl + "CreateVerificationCode";
    public static String LoginUrl = BaseUrl + "R_EmployerLogin";
    public static String RegisterUrl = BaseUrl + "R_EmployerRegister";
    public static String UpLoadCityName = BaseUrl + "E_EmployeeCity";
    public static String GetUserAccountInfo = BaseUrl + "R_EmployerAccountInfo";
    public static String GetE_BannerList = BaseUrl + "E_BannerList";
    public static String GetServiceCompanyMst = BaseUrl + "ServiceCompanyMst";
    public static String GetTradeAreaMst = BaseUrl + "TradeAreaMst";
    public static String GetJobPosition = BaseUrl + "ProfessionJobMst";
    public static String PullMesageUrl = BaseUrl + "R_EmployerMessageList";
    public static String AccountInfo = BaseUrl + "R_EmployerAccountHistory";
    public static String AccountHistoryUrl = BaseUrl + "E_GetEmployer_Cash_New_History";
    public static String CashJobPaymentHistory = BaseUrl + "E_GetEmployer_Cash_Job_Payment_History";
    public static String UnPay = BaseUrl + "R_UnPay";
    public static String GetAccounDetail = BaseUrl + "R_RmployerAccountDetail";
    public static String GetHistoryDetail = BaseUrl + "E_GetEmployer_Cash_History_detail";
    public static String queryReport = BaseUrl + "querry_employer_data";
    public static String UpLoadInfomation = BaseUrl + "R_EmployerInformation";
    public static String GetEmployeeInfo = BaseUrl + "R_EmployeeInformation";
    public static String PutEmployeeBlackList = BaseUrl + "R_EmployeeBlackList";
    public static String GetJobList = BaseUrl + "R_JobList";
    public static String GetJobDetail = BaseUrl + "R_JobDetail";
    public static String ReleasJob = BaseUrl + "R_JobSubmit";
    public static String ApplyConfirm = BaseUrl + "R_JobApplicationConfirm";
    public static String RefuseJobApply = BaseUrl + "R_JobRefuse";
    public static String WorkStartClock = BaseUrl + "R_JobStart";
    public static String WorkEndClock = BaseUrl + "R_JobEnd";
    public static String JobClockConfirm = BaseUrl + "R_JobConfirm";
    public static String JobEvaluateSource = BaseUrl + "R_JobEmployeeScore";
    public static String GetR_ServicePrice = BaseUrl + "R_ServicePrice";
    public static String ChangePassword = BaseUrl + "R_EmployerPassword";
    public static String GetApplyList = BaseUrl + "R_JobApplyList";
    public static String CancelJobUrl = BaseUrl + "R_JobCancel";
    public static String EndApplyJob = BaseUrl + "R_JobApplyEnd";
    public static String GetCommentList = BaseUrl + "R_CommentList";
    public static String GetCommentDetail = BaseUrl + "R_CommentDetail";
    public static String GetCanClockJobList = BaseUrl + "R_JobClockList";
    public static String GetJobEmployeeList = BaseUrl + "R_JobEmployeeList";
    public static String GetJobClockInfo = BaseUrl + "R_JobClockInformation";
    public static String LostPassword = BaseUrl + "E_EmployerForgetPwd";
    public static String R_JobBreakContract = BaseUrl + "R_JobBreakContract";
    public static String R_CommentReply = BaseUrl + "R_CommentReply";
    public static String R_CommentLike = BaseUrl + "R_CommentLike";
    public static String R_EmployerGetInfo = BaseUrl + "R_EmployerGetInfo";
    public static String R_CurrentJobDetail = BaseUrl + "R_CurrentJobDetail";
    public static String R_JobAmend = BaseUrl + "R_JobAmend";//修改工作页面
    public static String R_CommentPublish = BaseUrl + "R_CommentPublish";
    public static String GetCommentLabelMst = BaseUrl + "CommentLabelMst";//获取标签
    public static String R_JobGo = BaseUrl + "R_JobGo";//雇员已出发

    public static String R_JobUpdateCheckTime = BaseUrl + "R_JobUpdateCheckTime";//修改上下班时间
    public static String R_Job_e_cancel = BaseUrl + "R_Job_e_cancel";//取消已录用的员工
    public static String R_Job_Refresh_Status = BaseUrl + "R_Job_Refresh_Status";
    public static String R_ModifyJobTime = BaseUrl + "R_ModifyJobTime";
    public static String R_OfflineSettlement = BaseUrl + "R_OfflineSettlement";//点击 统一结算（线下结算）
}
