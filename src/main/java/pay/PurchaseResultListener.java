/*
 * Success callback for a purchase-intent task: it casts the result to PurchaseIntentResult and
 * passes it, with the activity, callback, order id and request code captured at construction, to
 * PurchaseResultHandler.handlePurchaseResolution. A result of any other type makes the cast throw.
 */
package pay;

import android.app.Activity;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

import com.huawei.hmf.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class PurchaseResultListener implements OnSuccessListener {
    public final Activity activity;
    public final Function1 callback;
    public final String orderId;
    public final int requestCode;
    @Override
    public final void onSuccess(Object result) {
        PurchaseResultHandler.handlePurchaseResolution(activity, this.callback, this.orderId, this.requestCode, (PurchaseIntentResult) result);
    }
    public PurchaseResultListener(int requestCode, Activity activity, String orderId, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
        this.orderId = orderId;
        this.requestCode = requestCode;
    }
}
