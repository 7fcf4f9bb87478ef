/*
 * Stand-in for Huawei HMS Core (IAP, com.huawei.hms:iap), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 * Billing stand-in: there is no HUAWEI ID signed in here, so every call ends unpaid with
 * OrderStatusCode ORDER_HWID_NOT_LOGIN (60050), as the real IAP does on a device without one;
 * a purchase result read back is ORDER_STATE_CANCEL (60000).
 */
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

public final class Iap {
    /** OrderStatusCode.ORDER_HWID_NOT_LOGIN */
    static final int ORDER_HWID_NOT_LOGIN = 60050;
    /** OrderStatusCode.ORDER_STATE_CANCEL */
    static final int ORDER_STATE_CANCEL = 60000;

    private Iap() {
    }

    public static IapClient getIapClient(Context context) {
        return new StandInIapClient();
    }

    private static final class StandInIapClient implements IapClient {
        private static IapApiException notSignedIn() {
            return new IapApiException(new Status(ORDER_HWID_NOT_LOGIN, "HUAWEI ID not signed in"));
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            return Task.forException(notSignedIn());
        }

        @Override
        public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
            return Task.forException(notSignedIn());
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            return Task.forException(notSignedIn());
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            return new PurchaseResultInfo(ORDER_STATE_CANCEL, "purchase cancelled");
        }
    }
}
