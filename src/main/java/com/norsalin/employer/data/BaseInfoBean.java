/*
 * Holds the employer's profile as sixteen text fields with matching getters and setters. fastjson
 * fills it by matching body keys to setter names, so a renamed setter means that key is ignored.
 * Because the bean is Serializable, it can also travel whole in an Intent or Bundle.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * The employer's profile from R_EmployerGetInfo (fastjson maps the body's keys). confirmFlag "01" means verified.
 */
@SuppressWarnings("serial")
public class BaseInfoBean implements Serializable {

    /**
     * Kept as the code string, for example "01", not as a boolean.
     */
    private String confirmFlag;
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding or
     * renaming any field here makes older serialized copies fail to load.
     */
    private String employerName;
    private String contact;
    private String phone;
    private String email;
    private String address;
    private String transportRoute;
    private String companyId;
    private String companyName;
    /**
     * cityId is an id while tradeAreaName is display text; nothing in this bean links the two.
     */
    private String cityId;
    private String tradeAreaName;
    /**
     * Five fixed image slots rather than a list. Each holds whatever path string arrives, and a
     * slot that is never set stays null.
     */
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;

    public String getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(String confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTransportRoute() {
        return transportRoute;
    }

    public void setTransportRoute(String transportRoute) {
        this.transportRoute = transportRoute;
    }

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

    public String getTradeAreaName() {
        return tradeAreaName;
    }

    public void setTradeAreaName(String tradeAreaName) {
        this.tradeAreaName = tradeAreaName;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getImage5() {
        return image5;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }
}
