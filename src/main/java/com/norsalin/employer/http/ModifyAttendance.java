/*
 * Declares Retrofit GET endpoints for attendance around a job: rating an employee, recording a
 * breach, confirming start or end for all staff at once, per-employee start and end, a paged list
 * of records awaiting change, and changing recorded times. Every argument travels as a query
 * string, so scores, periods, page numbers and times are passed as text. Calls typed as raw
 * BaseJsonEntity leave the element type of the reply unspecified.
 */
package com.norsalin.employer.http;

import com.norsalin.employer.adapter.ModifyAttendanceData;
import com.norsalin.employer.model.BaseJsonEntity;
import com.norsalin.employer.model.ClockTime;
import com.norsalin.employer.model.PunchOutTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModifyAttendance
{
    @GET("R_JobEmployeeScore")
    Call<BaseJsonEntity> evaluate(@Query("employeeId") String employeeId,
                                  @Query("jobId") String jobId,
                                  @Query("appraiseScore") String appraiseScore);

    @GET("R_JobBreakContract")
    Call<BaseJsonEntity> breachOfContract(@Query("jobId") String jobId,
                                          @Query("employeeId") String employeeId);

    @GET("R_Job_confirm_employer_new")
    Call<BaseJsonEntity> oneButtonGoToWorkAndKnockOff(@Query("employerId") String employerId,
                                                      @Query("type") String type);

    /**
     * Start and end calls both identify the employer, job and employee, and their replies carry
     * the recorded time.
     */
    @GET("R_JobStart")
    Call<BaseJsonEntity<ClockTime>> clockIn(@Query("employerId") String employerId,
                                            @Query("jobId") String jobId,
                                            @Query("employeeId") String employeeId);

    @GET("R_JobEnd")
    Call<BaseJsonEntity<PunchOutTime>> punchOut(@Query("employerId") String employerId,
                                                @Query("jobId") String jobId,
                                                @Query("employeeId") String employeeId);

    /**
     * pageNum is sent as text, like the rest of the paging values.
     */
    @GET("R_JobWaitModifyList")
    Call<BaseJsonEntity<ModifyAttendanceData>> getModifyAttendance(@Query("employerId") String employerId,
                                                                   @Query("period") String period,
                                                                   @Query("pageNum") String pageNum);

    /**
     * Start and end times are sent together in one call.
     */
    @GET("R_JobUpdateCheckTime")
    Call<BaseJsonEntity> modify(@Query("jobId") String jobId,
                                @Query("employeeId") String employeeId,
                                @Query("jobStartTime") String jobStartTime,
                                @Query("jobEndTime") String jobEndTime);
}
