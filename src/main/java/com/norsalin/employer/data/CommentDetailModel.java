/*
 * Plain mutable holder with no logic or checks: each getter returns its field exactly as stored.
 * The counts and the like flag therefore stay text, and any list stays null until its setter is
 * called, so callers must check for null and parse numbers themselves.
 */
package com.norsalin.employer.data;

import java.util.List;

/**
 * Body of R_CommentDetail: the comment, its images (as in CommentBean), replies and likers.
 */
public class CommentDetailModel {
    private String employeeHead;
    private String employeeName;
    private String content;
    /**
     * Held as text rather than a boolean, and nothing here decides which values mean liked, so
     * that reading belongs to the code that renders it.
     */
    private String likeFlag;
    /**
     * Counts are strings, so showing one more after a like means parsing first, e.g. "4" to 4 to
     * "5"; Integer.parseInt throws on empty or non-numeric text.
     */
    private String likeCount;
    private String replyCount;
    private List<String> imageList;
    /**
     * The setter stores the given list reference without copying it, so changes made through the
     * getter are seen by every holder of this model.
     */
    private List<RePlyModel> replyList;
    private List<LikeModel> likeList;

    public String getEmployeeHead() {
        return employeeHead;
    }

    public void setEmployeeHead(String employeeHead) {
        this.employeeHead = employeeHead;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(String likeFlag) {
        this.likeFlag = likeFlag;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<RePlyModel> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<RePlyModel> replyList) {
        this.replyList = replyList;
    }

    public List<LikeModel> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<LikeModel> likeList) {
        this.likeList = likeList;
    }
}
