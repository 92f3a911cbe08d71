// Stand-in for Google Play services com.google.android.gms.tasks.TaskCompletionSource: makes a Task
// and completes it. Completion is synchronous: listeners waiting on the task run at once on the
// completing thread, and listeners added after completion run at once on the adding thread.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskCompletionSource<TResult> {

    private final SourceTask<TResult> task = new SourceTask<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    /** A task already completed with the result. */
    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    private static final class SourceTask<TResult> extends Task<TResult> {
        private boolean complete;
        private TResult result;
        private Exception exception;
        private final List<Runnable> waiting = new ArrayList<>();

        void complete(TResult result, Exception exception) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                this.result = result;
                this.exception = exception;
                toRun = new ArrayList<>(waiting);
                waiting.clear();
            }
            // Listeners run here on the completing thread; a real Task posts listeners added
            // without an executor to the main thread.
            for (Runnable r : toRun) {
                r.run();
            }
        }

        private void whenComplete(Runnable r) {
            synchronized (this) {
                if (!complete) {
                    waiting.add(r);
                    return;
                }
            }
            // Runs at once on the adding thread, not posted to the main thread as a real Task
            // does.
            r.run();
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            whenComplete(() -> listener.onComplete(this));
            return this;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            whenComplete(() -> {
                if (isSuccessful()) {
                    listener.onSuccess(result);
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            whenComplete(() -> {
                if (!isSuccessful()) {
                    listener.onFailure(exception);
                }
            });
            return this;
        }

        @Override
        public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
            TaskCompletionSource<R> next = new TaskCompletionSource<>();
            whenComplete(() -> {
                if (!isSuccessful()) {
                    next.setException(exception);
                    return;
                }
                Task<R> inner;
                try {
                    inner = continuation.then(result);
                } catch (Exception e) {
                    next.setException(e);
                    return;
                }
                if (inner == null) {
                    next.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                inner.addOnCompleteListener(t -> {
                    if (t.isSuccessful()) {
                        next.setResult(t.getResult());
                    } else {
                        next.setException(t.getException());
                    }
                });
            });
            return next.getTask();
        }

        @Override
        public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
            TaskCompletionSource<R> next = new TaskCompletionSource<>();
            whenComplete(() -> executor.execute(() -> {
                R value;
                try {
                    value = continuation.then(this);
                } catch (Exception e) {
                    next.setException(e);
                    return;
                }
                next.setResult(value);
            }));
            return next.getTask();
        }
    }
}
