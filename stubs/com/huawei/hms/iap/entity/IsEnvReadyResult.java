/*
 * Stand-in for Huawei HMS Core (IAP, com.huawei.hms:iap), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    private final int returnCode;
    private final String errMsg;

    public IsEnvReadyResult(int returnCode, String errMsg) {
        this.returnCode = returnCode;
        this.errMsg = errMsg;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
