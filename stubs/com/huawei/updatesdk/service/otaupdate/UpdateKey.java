/*
 * Stand-in for Huawei HMS Core (app update, com.huawei.hms:appservice / updatesdk), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.updatesdk.service.otaupdate;

public final class UpdateKey {
    public static final String STATUS = "status";
    public static final String INFO = "updatesdk_update_info";
    public static final String FAIL_CODE = "failcause";
    public static final String FAIL_REASON = "failreason";

    private UpdateKey() {
    }
}
