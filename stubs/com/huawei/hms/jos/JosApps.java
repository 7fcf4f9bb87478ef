/*
 * Stand-in for Huawei HMS Core (app update, com.huawei.hms:appservice), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 * There is no AppGallery here: every check answers NO_UPGRADE_INFO.
 */
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode;

public final class JosApps {
    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient() {
            @Override
            public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
                if (callback == null) return;
                Intent result = new Intent();
                result.putExtra(UpdateKey.STATUS, UpdateStatusCode.NO_UPGRADE_INFO);
                callback.onUpdateInfo(result);
            }

            @Override
            public void showUpdateDialog(Context context, Object apkUpgradeInfo, boolean forceUpdate) {
                // no update can be offered without AppGallery
            }
        };
    }
}
