// Stand-in for the Play services task type: a task that is finished when it is made, holding a result or an exception.
package async;

import android.os.Handler;
import android.os.Looper;

import tasks.SuccessListener;

public class PendingTask<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean successful;
    private final T result;
    private final Exception exception;

    private PendingTask(boolean successful, T result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    public static <T> PendingTask<T> forResult(T result) {
        return new PendingTask<T>(true, result, null);
    }

    public static <T> PendingTask<T> forFailure(Exception exception) {
        return new PendingTask<T>(false, null, exception);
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
        throw new IllegalStateException("task failed", exception);
    }

    public PendingTask<T> addCompletionListener(final CompletionListener<T> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(PendingTask.this);
            }
        });
        return this;
    }

    public PendingTask<T> a(final SuccessListener<? super T> listener) {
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
