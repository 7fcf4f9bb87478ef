/*
 * Stand-in for Huawei HMS Core (hms base, com.huawei.hms:base), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 * Keeps the application; there is no HMS Core APK to talk to.
 */
package com.huawei.hms.api;

import android.app.Application;

public final class HuaweiMobileServicesUtil {
    private static Application application;

    private HuaweiMobileServicesUtil() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
