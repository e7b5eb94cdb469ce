/*
 * Retrofit GET endpoint that fetches clock-in and punch-out information for an employer, selected
 * by a type query value.
 */
package com.norsalin.employer.http;

import com.norsalin.employer.model.BaseJsonEntity;
import com.norsalin.employer.model.ClockAndPunchInformation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetClockAndPunchInfromation
{
    @GET("R_JobClockInformation")
    Call<BaseJsonEntity<ClockAndPunchInformation>> getClockAndPunchInformation(@Query("employerId") String employerId,
                                                                               @Query("type") String type);
}
