package com.norsalin.employer.data;

/**
 * One row of the store-info list: an icon, the field's name and its current text.
 */
public class BaseInfoModel {

    private int icon;
    private String classname;
    private String content;

    public BaseInfoModel(int icon, String classname, String content) {
        this.icon = icon;
        this.classname = classname;
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public String getClassname() {
        return classname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
