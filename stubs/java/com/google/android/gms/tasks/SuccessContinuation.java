// Stand-in for Google Play services com.google.android.gms.tasks.SuccessContinuation (used by Task.onSuccessTask).
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
