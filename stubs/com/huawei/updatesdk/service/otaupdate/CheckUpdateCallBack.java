/*
 * Stand-in for Huawei HMS Core (app update, com.huawei.hms:appservice / updatesdk), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
