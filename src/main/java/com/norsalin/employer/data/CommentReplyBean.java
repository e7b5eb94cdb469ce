/*
 * Plain holder of four text fields, each returned exactly as set. It is not Serializable, unlike
 * several neighbouring beans, so it cannot be put whole into an Intent extra.
 */
package com.norsalin.employer.data;

/**
 * One reply shown under a comment in the feed (R_CommentList commentReplyList).
 */
public class CommentReplyBean {
    private String headIcon;
    private String employeeName;
    private String replyContent;
    /**
     * Kept as raw text; any reformatting, such as cutting off seconds with TimeUtils.TimeSub, is
     * left to the display code.
     */
    private String createDate;

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
