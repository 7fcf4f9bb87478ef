/*
 * Opens the system package installer for a downloaded APK when the user taps, then reports an
 * event.
 */
package report;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fun.report.sdk.AppUpgradeActivity;

import java.io.File;

public final class UpgradeInstallListener implements View.OnClickListener {
    public final AppUpgradeActivity activity;
    public final String apkPath;

    public UpgradeInstallListener(AppUpgradeActivity activity, String apkPath) {
        this.activity = activity;
        this.apkPath = apkPath;
    }

    @Override
    public final void onClick(View v) {
        AppUpgradeActivity activity = this.activity;
        String apkPath = this.apkPath;

        Intent i = new Intent("android.intent.action.VIEW");
        i.addFlags(268435456);
        Uri uri;
        // Apps targeting API 24 or higher cannot hand file URIs to other apps, so a FileProvider
        // content URI is used. Its authority is the package name plus a fixed suffix and must
        // match the provider declared by the app.
        if (Build.VERSION.SDK_INT >= 24) {
            String pn = activity.getPackageName() + ".XuanhuFileProvider";
            File file = new File(apkPath);
            uri = FileProvider.getUriForFile(activity, pn, file);
            i.addFlags(1);
        } else {
            uri = Uri.fromFile(new File(apkPath));
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(i);
        // Reported only after startActivity returns, so nothing is sent if launching the installer
        // throws.
        ReportSdk.event("xh_ubc", null);
    }
}
