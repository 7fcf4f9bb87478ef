/*
 * Probes each listed package with PackageManager and returns the names found installed, in list
 * order; an empty list means none were found.
 */
package report;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for installed hooking / root-manager apps by package name.
 */
public final class AppScanner {
    public static final String[] RISK_PACKAGES = {
            "de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager",
            "org.lsposed.manager",
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.saurik.substrate"
    };

    public static List<String> installedRiskApps(Context context) {
        List<String> found = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String name : RISK_PACKAGES) {
            try {
                // getPackageInfo throws for an unknown package, so reaching add means it was
                // found; any failure counts as absent.
                pm.getPackageInfo(name, 0);
                found.add(name);
            } catch (Throwable ignored) {
            }
        }
        return found;
    }
}
