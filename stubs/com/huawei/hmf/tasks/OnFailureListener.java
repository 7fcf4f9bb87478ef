/*
 * Stand-in for Huawei HMF tasks (com.huawei.hmf:tasks), which is not served here.
 * Only the members this app calls.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
