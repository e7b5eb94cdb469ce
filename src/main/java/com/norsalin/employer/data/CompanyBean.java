/*
 * Serializable holder of three text fields, so one company can be passed whole through an Intent
 * or Bundle extra; it stores and returns values without checks.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * One service company of ServiceCompanyMst's companyList, with the city whose trade areas it serves.
 */
@SuppressWarnings("serial")
public class CompanyBean implements Serializable {

    private String companyId;
    private String companyName;
    /**
     * Ids are text, not numbers, so compare them with equals, never with ==.
     */
    private String cityId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
