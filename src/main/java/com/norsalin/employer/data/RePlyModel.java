/*
 * Holds one reply as eight String properties. An instance is built either empty and filled through
 * setters, or all at once through the eight-argument constructor. Getters and setters only assign
 * and return references with no checks, so unset fields stay null. Implementing Serializable lets
 * instances go through standard Java serialization.
 */
package com.norsalin.employer.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and serialized copies of the old shape no longer read back.
 */
public class RePlyModel implements Serializable{

    private String replyEmployeeId;
    private String replyEmployeeName;
    private String replyHeadIcon;
    private String replyCcontent;
    private String replyCreater;
    private String replyCreateDate;
    private String replyModifier;
    private String replyModifyDate;

    /**
     * Leaves all eight fields null, for callers that fill the object through setters.
     */
    public RePlyModel() {
    }

    /**
     * Arguments are assigned in declaration order: id, name, head icon, content, creater, create
     * date, modifier, modify date. All of them are Strings, so swapped arguments still compile.
     */
    public RePlyModel(String replyEmployeeId, String replyEmployeeName, String replyHeadIcon, String replyCcontent, String replyCreater, String replyCreateDate, String replyModifier, String replyModifyDate) {
        this.replyEmployeeId = replyEmployeeId;
        this.replyEmployeeName = replyEmployeeName;
        this.replyHeadIcon = replyHeadIcon;
        this.replyCcontent = replyCcontent;
        this.replyCreater = replyCreater;
        this.replyCreateDate = replyCreateDate;
        this.replyModifier = replyModifier;
        this.replyModifyDate = replyModifyDate;
    }

    public String getReplyEmployeeId() {
        return replyEmployeeId;
    }

    public void setReplyEmployeeId(String replyEmployeeId) {
        this.replyEmployeeId = replyEmployeeId;
    }

    public String getReplyEmployeeName() {
        return replyEmployeeName;
    }

    public void setReplyEmployeeName(String replyEmployeeName) {
        this.replyEmployeeName = replyEmployeeName;
    }

    public String getReplyHeadIcon() {
        return replyHeadIcon;
    }

    public void setReplyHeadIcon(String replyHeadIcon) {
        this.replyHeadIcon = replyHeadIcon;
    }

    public String getReplyCcontent() {
        return replyCcontent;
    }

    public void setReplyCcontent(String replyCcontent) {
        this.replyCcontent = replyCcontent;
    }

    public String getReplyCreater() {
        return replyCreater;
    }

    public void setReplyCreater(String replyCreater) {
        this.replyCreater = replyCreater;
    }

    public String getReplyCreateDate() {
        return replyCreateDate;
    }

    public void setReplyCreateDate(String replyCreateDate) {
        this.replyCreateDate = replyCreateDate;
    }

    public String getReplyModifier() {
        return replyModifier;
    }

    public void setReplyModifier(String replyModifier) {
        this.replyModifier = replyModifier;
    }

    public String getReplyModifyDate() {
        return replyModifyDate;
    }

    public void setReplyModifyDate(String replyModifyDate) {
        this.replyModifyDate = replyModifyDate;
    }
}
