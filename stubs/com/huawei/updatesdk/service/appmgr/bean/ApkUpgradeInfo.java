/*
 * Stand-in for Huawei HMS Core (app update, com.huawei.hms:appservice / updatesdk), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private String version_;
    private int versionCode_;

    public String getVersion_() {
        return version_;
    }

    public int getVersionCode_() {
        return versionCode_;
    }
}
