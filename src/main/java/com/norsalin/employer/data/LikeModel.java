/*
 * Pairs a liked worker's ID with that worker's avatar icon as two Strings, both null after the
 * no-arg constructor.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * 功能描述：后台返回值中用户喜欢员工集合模型
 *
 */
@SuppressWarnings("serial")
public class LikeModel implements Serializable {
    private String likeEmployeeId; // 用户喜欢的员工ID
    private String likeHeadIcon; // 用户喜欢的员工头像

    public LikeModel() {
    }

    /**
     * Arguments go by position, ID first and icon second; both are Strings, so reversing them
     * compiles and swaps the values.
     */
    public LikeModel(String likeEmployeeId, String likeHeadIcon) {
        this.likeEmployeeId = likeEmployeeId;
        this.likeHeadIcon = likeHeadIcon;
    }

    public String getLikeEmployeeId() {
        return likeEmployeeId;
    }

    public void setLikeEmployeeId(String likeEmployeeId) {
        this.likeEmployeeId = likeEmployeeId;
    }

    public String getLikeHeadIcon() {
        return likeHeadIcon;
    }

    public void setLikeHeadIcon(String likeHeadIcon) {
        this.likeHeadIcon = likeHeadIcon;
    }
}
