/*
 * Declares Retrofit endpoints, resolved against the base URL that RetrofitFactory sets, whose
 * replies decode into BaseResponse wrappers.
 */
package com.norsalin.employer.http;

import com.norsalin.employer.data.ReportBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    //获取报表
    @GET("querry_employer_data")
    Call<BaseResponse<ReportBean>> getReport(@Query("employerId") String employerId,
                                             @Query("yearMonth") String yearMonth,
                                             @Query("type") String type,
                                             @Query("userAddress") String userAddress);

    //报名确认
    @POST("R_JobApplicationConfirm")
    @FormUrlEncoded
    Call<BaseResponse<Void>> applyConfirm(@Field("batchList") String batchList);
}
