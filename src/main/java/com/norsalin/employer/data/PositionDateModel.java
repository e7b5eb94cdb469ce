package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * One work date of a position and its hourly salary ("无" when none is set).
 */
@SuppressWarnings("serial")
public class PositionDateModel implements Serializable {

    private String date;
    private String salary;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
