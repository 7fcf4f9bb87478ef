package com.fun.report.sdk;

import android.app.Activity;

/**
 * Screen of the report SDK from which a downloaded upgrade APK is installed
 * (see report.UpgradeInstallListener).
 */
public class AppUpgradeActivity extends Activity {
}
