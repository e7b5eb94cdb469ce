package com.norsalin.employer.data;

/**
 * One home banner from E_BannerList: image path (after ImageUrl), kind ("02" opens url) and link.
 */
public class BannerModel {
    private String imagePath;
    private String kubun;
    private String url;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getKubun() {
        return kubun;
    }

    public void setKubun(String kubun) {
        this.kubun = kubun;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
