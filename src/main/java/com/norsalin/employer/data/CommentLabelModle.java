/*
 * Pairs a label's server code and name with a client-side selection flag; every method only stores
 * or returns a value.
 */
package com.norsalin.employer.data;

/**
 * One comment label from CommentLabelMst; clicked marks the label picked on screen.
 */
public class CommentLabelModle {
    private String labelCode;
    private String labelName;
    /**
     * Defaults to false, so every new label starts unselected until setClicked(true).
     */
    private boolean clicked;

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
