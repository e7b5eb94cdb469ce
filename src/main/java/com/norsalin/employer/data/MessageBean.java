/*
 * Plain holder of three text fields, each returned exactly as set; it is not Serializable.
 */
package com.norsalin.employer.data;

/**
 * One pushed message from R_EmployerMessageList: its type, text and modify date.
 */
public class MessageBean {
    /**
     * A raw code string; nothing here maps it to a kind of message, so compare it with equals.
     */
    private String type;
    private String messagePush;
    /**
     * Stays text. TimeUtils.getStringByString can reformat it, and returns it unchanged when it
     * does not match the given pattern.
     */
    private String modifyDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessagePush() {
        return messagePush;
    }

    public void setMessagePush(String messagePush) {
        this.messagePush = messagePush;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }
}
