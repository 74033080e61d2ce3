// Stand-in for the Play services task type: a task that is finished when it is made, holding a result or an exception.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean successful;
    private final T result;
    private final Exception exception;

    private Task(boolean successful, T result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    /**
     * Play services makes finished tasks through Tasks.forResult and Tasks.forException, not
     * through Task itself.
     */
    public static <T> Task<T> forResult(T result) {
        return new Task<T>(true, result, null);
    }

    public static <T> Task<T> forFailure(Exception exception) {
        return new Task<T>(false, null, exception);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (successful) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        // Here a failure of another type throws IllegalStateException, whereas Play services
        // throws RuntimeExecutionException.
        throw new IllegalStateException("task failed", exception);
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        if (successful) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
        return this;
    }
}
