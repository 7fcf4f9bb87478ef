/*
 * Stand-in for Huawei HMS Core (app update, com.huawei.hms:appservice / updatesdk), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.updatesdk.service.otaupdate;

public final class UpdateStatusCode {
    public static final int NO_UPGRADE_INFO = 3;
    public static final int HAS_UPGRADE_INFO = 7;

    private UpdateStatusCode() {
    }
}
