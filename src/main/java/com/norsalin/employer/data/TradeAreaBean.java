/*
 * Serializable id and name pair with no logic, so a whole area can be passed in an Intent extra.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * One trade area of TradeAreaMst's tradeAreaList.
 */
@SuppressWarnings("serial")
public class TradeAreaBean implements Serializable {

    /**
     * The class does not override equals, so match areas by comparing this id with equals.
     */
    private String tradeAreaId;
    private String tradeAreaName;

    public String getTradeAreaId() {
        return tradeAreaId;
    }

    public void setTradeAreaId(String tradeAreaId) {
        this.tradeAreaId = tradeAreaId;
    }

    public String getTradeAreaName() {
        return tradeAreaName;
    }

    public void setTradeAreaName(String tradeAreaName) {
        this.tradeAreaName = tradeAreaName;
    }
}
