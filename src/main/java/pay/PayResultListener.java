/*
 * When the watched dialog is dismissed, starts SubInfoUpdateTask for the stored SubInfoActivity as
 * a coroutine in the scope AppContextHolder returns for that activity.
 */
package pay;

import android.content.DialogInterface;

import com.tools.pay.ui.SubInfoActivity;

import coroutine.CoroutineBuilders;

import app.context.AppContextHolder;

public final class PayResultListener implements DialogInterface.OnDismissListener {
    public final SubInfoActivity activity;
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SubInfoActivity subInfoActivity = activity;
        CoroutineBuilders.launch(AppContextHolder.getLifecycleScope(subInfoActivity), null, 0, new SubInfoUpdateTask(subInfoActivity, null), 3);
    }
    public PayResultListener(SubInfoActivity subInfoActivity) {
        this.activity = subInfoActivity;
    }
}
