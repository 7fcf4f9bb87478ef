/*
 * Splits the enabled-accessibility-services setting into service names; any failure yields an
 * empty or partial list instead of an exception.
 */
package report;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the accessibility services the user has enabled (Settings.Secure, colon separated).
 */
public final class AccessibilityServices {
    public static List<String> getEnabledServices(Context context) {
        List<String> services = new ArrayList<>();
        try {
            String value = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            // A missing or empty setting gives an empty list.
            if (!TextUtils.isEmpty(value)) {
                // For example, "a/.S::b/.T" gives ["a/.S", "b/.T"]; the empty piece between the
                // two colons is dropped.
                for (String name : value.split(":")) {
                    if (!TextUtils.isEmpty(name)) {
                        services.add(name);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return services;
    }
}
