// Stand-in for Google Play services com.google.android.gms.tasks.Task: the outcome of an
// asynchronous call. Tasks are made and completed through TaskCompletionSource.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException while incomplete, RuntimeException after a failure. */
    public abstract TResult getResult();

    /** The failure, or null. */
    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /** After success, the task returned by continuation; after a failure, that failure. */
    public abstract <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation);

    /** Runs continuation on executor once this task completes; its return value (or exception) completes the new task. */
    public abstract <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation);
}
