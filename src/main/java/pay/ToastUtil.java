/*
 * Shows one long toast at a time with a custom layout, using the context from PayManager.
 * showToast can be called from any thread: off the main thread it posts a ToastRunnable to
 * MainThread's handler, while showToastNow touches the shared toast field and views, so it is
 * meant for the main thread.
 */
package pay;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mkxzg.portrait.gallery.R;

import db.transaction.ToastRunnable;

public final class ToastUtil {
    public static Toast toast;
    public static void showToast(String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showToastNow(message);
        } else {
            MainThread.mainHandler.post(new ToastRunnable(1, message));
        }
    }
    public static void showToastNow(CharSequence charSequence) {
        // Cancelling the previous toast first lets a new message replace the one on screen instead
        // of waiting behind it.
        Toast previous = toast;
        if (previous != null) {
            previous.cancel();
        }
        Context context = PayManager.getContext();
        toast = Toast.makeText(context, charSequence, Toast.LENGTH_LONG);
        View view = LayoutInflater.from(context).inflate(R.layout.pay_sdk_view_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_content);
        textView.setText(charSequence);
        toast.setView(view);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
