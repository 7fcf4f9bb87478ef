/*
 * Stand-in for Huawei HMS Core (app update, com.huawei.hms:appservice), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public interface AppUpdateClient {
    void checkAppUpdate(Context context, CheckUpdateCallBack callback);

    void showUpdateDialog(Context context, Object apkUpgradeInfo, boolean forceUpdate);
}
