package com.tencent.qcloud.timchat_mg.model;

import java.io.Serializable;

/** One picture of an image message: its URL and name. */
public class ImageInfo implements Serializable {
    public String url;
    public String imgName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
