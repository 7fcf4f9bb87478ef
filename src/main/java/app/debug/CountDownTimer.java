/*
 * Abstract countdown that calls onTick about once a second until a deadline, then calls onFinish.
 * It runs on a chain of type-1 messages that the handler reschedules for itself. start records the
 * deadline on the elapsed-realtime clock and posts the first message. Each message recomputes the
 * time left from that deadline, so late delivery does not pile up as drift. The handler holds the
 * timer only weakly and posts nothing further once the timer is gone or flagged cancelled.
 */
package app.debug;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import app.ui4.DebugFlags;

import java.lang.ref.WeakReference;

public abstract class CountDownTimer {
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void start(long millisInFuture) {
        // Drops any queued tick so a restart does not leave the previous chain's pending message
        // behind.
        this.handler.removeMessages(1);
        this.cancelled = false;
        DebugFlags.d("CustomCountDownTimer", new MillisInFutureMessage(millisInFuture));
        // A zero or negative duration finishes at once, on the calling thread, without posting
        // anything.
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        DebugFlags.d("CustomCountDownTimer", new PrivateStartMessage());
        this.stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(1));
    }

    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTimeMillis;
    public boolean cancelled = false;
    public final TimerHandler handler = new TimerHandler(this);

    /**
     * The tick interval is fixed at 1000 ms, and start uses its own argument as the duration.
     */
    public CountDownTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = 1000;
    }

    public static final class TimerHandler extends Handler {
        public final WeakReference<CountDownTimer> timerRef;

        public TimerHandler(CountDownTimer timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public final void handleMessage(Message msg) {
            synchronized (this) {
                CountDownTimer timer = this.timerRef.get();
                if (timer != null) {
                    if (timer.cancelled) {
                        return;
                    }
                    // Measured against the stored deadline: a deadline of 10000 with now at 7400
                    // gives 2600 ms left.
                    final long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();
                    DebugFlags.d("CustomCountDownTimer", new MillisLeftMessage(millisLeft));
                    if (millisLeft <= 0) {
                        timer.onFinish();
                    } else {
                        final long lastTickStart = SystemClock.elapsedRealtime();
                        timer.onTick(millisLeft);
                        final long interval = timer.countDownInterval;
                        final long now = SystemClock.elapsedRealtime();
                        // The next tick is aligned to when onTick began: if onTick took 1300 ms,
                        // delay starts at -300 and the loop lifts it to 700.
                        long delay = lastTickStart + interval - now;
                        // Skip ticks that were missed while onTick was running
                        while (delay < 0) {
                            delay += timer.countDownInterval;
                        }
                        this.sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    }

}
