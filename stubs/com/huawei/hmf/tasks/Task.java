/*
 * Stand-in for Huawei HMF tasks (com.huawei.hmf:tasks), which is not served here.
 * Only the members this app calls. A Task ends once, with a result or an exception; listeners
 * added before the end run when it ends, listeners added after run at once.
 */
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    /** A task already ended with a result (used by the stand-in clients). */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    /** A task already ended with an exception (used by the stand-in clients). */
    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(TResult value) {
        List<OnSuccessListener<? super TResult>> toCall;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            toCall = new ArrayList<>(successListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        for (OnSuccessListener<? super TResult> l : toCall) l.onSuccess(value);
    }

    public void setException(Exception e) {
        List<OnFailureListener> toCall;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
            toCall = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        for (OnFailureListener l : toCall) l.onFailure(e);
    }

    /**
     * A listener runs on the thread that completes the task, or at once on the adding thread if
     * the task has already ended. HMF tasks instead post their listeners to the main thread.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        boolean callNow;
        synchronized (this) {
            callNow = complete && exception == null;
            if (!complete) successListeners.add(listener);
        }
        if (callNow) listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        boolean callNow;
        synchronized (this) {
            callNow = complete && exception != null;
            if (!complete) failureListeners.add(listener);
        }
        if (callNow) listener.onFailure(exception);
        return this;
    }
}
