/*
 * Holds one report row as nine properties with plain getters and setters and no logic. CITYID and
 * AREAID are ints and read 0 until set. The other seven are Strings, including WORKTIME, MONEY and
 * NUM, and read null until set.
 */
package com.norsalin.employer.data;

public class ReportBean {

    /**
     * Upper-case names are used as they stand, so the accessors come out as getCITYID, setCITYID
     * and so on.
     */
    private int CITYID;
    private String EMPLOYERID;
    private String CREATEDATE;
    private String EMPLOYERNAME;
    private String CITYNAME;
    private String WORKTIME;
    /**
     * The amount is kept as text, so it must be parsed before adding or comparing.
     */
    private String MONEY;
    private String NUM;
    private int AREAID;

    public int getCITYID() {
        return CITYID;
    }

    public void setCITYID(int CITYID) {
        this.CITYID = CITYID;
    }

    public String getEMPLOYERID() {
        return EMPLOYERID;
    }

    public void setEMPLOYERID(String EMPLOYERID) {
        this.EMPLOYERID = EMPLOYERID;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getEMPLOYERNAME() {
        return EMPLOYERNAME;
    }

    public void setEMPLOYERNAME(String EMPLOYERNAME) {
        this.EMPLOYERNAME = EMPLOYERNAME;
    }

    public String getCITYNAME() {
        return CITYNAME;
    }

    public void setCITYNAME(String CITYNAME) {
        this.CITYNAME = CITYNAME;
    }

    public String getWORKTIME() {
        return WORKTIME;
    }

    public void setWORKTIME(String WORKTIME) {
        this.WORKTIME = WORKTIME;
    }

    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public int getAREAID() {
        return AREAID;
    }

    public void setAREAID(int AREAID) {
        this.AREAID = AREAID;
    }
}
