/*
 * Holds one feed comment: its author, texts, like and reply figures, the raw image entries and the
 * nested replies. fastjson fills the scalar fields as strings and the two lists element by
 * element. Replies therefore arrive as CommentReplyBean objects, while image entries stay JSON
 * text.
 */
package com.norsalin.employer.data;

import java.util.List;

/**
 * One comment of the feed (R_CommentList). The server sends each imageList element as an object
 * with one six-letter key holding the path, e.g. {"imgUrl":"path"}; fastjson gives its JSON text,
 * and the image views drop its first 11 and last 2 characters to get the path.
 */
public class CommentBean {
    private String commentId;
    private String employeeHead;
    private String employeeName;
    private String content;
    private String createDate;
    private String labelFlag;
    private String jobName;
    private String employerName;
    /**
     * likeFlag is a code string and both counts are text, so any arithmetic needs parsing first; a
     * missing key leaves null.
     */
    private String likeFlag;
    private String likeCount;
    private String replyCount;
    /**
     * Each element is a whole JSON object as text, not a path. For {"imgUrl":"a/b.jpg"} the first
     * 11 characters are {"imgUrl":" and the last 2 are "}, which leaves a/b.jpg. A key of any
     * other length would cut the path in the wrong place.
     */
    private List<String> imageList;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    private List<CommentReplyBean> commentReplyList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLabelFlag() {
        return labelFlag;
    }

    public void setLabelFlag(String labelFlag) {
        this.labelFlag = labelFlag;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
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

    public List<CommentReplyBean> getCommentReplyList() {
        return commentReplyList;
    }

    public void setCommentReplyList(List<CommentReplyBean> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }
}
