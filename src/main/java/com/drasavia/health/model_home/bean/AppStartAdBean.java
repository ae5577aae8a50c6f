/*
 * Carries one start-page ad, and Serializable lets the whole object be stored as described. No
 * serialVersionUID is declared, so changing these fields changes the computed id, and a blob
 * stored before the change can no longer be read back.
 */
package com.drasavia.health.model_home.bean;

import java.io.Serializable;

/**
 * 启动页广告 (advertisementManagement/randomAdvertisement); 以 Base64 序列化存入 SP "Ad_info"
 */
public class AppStartAdBean implements Serializable {
    private String title;
    private String pictureUrl;
    private String link;
    private int adFlag;

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLink() {
        return link;
    }

    public int getAdFlag() {
        return adFlag;
    }
}
