// Stand-in for the Play services task completion listener.
package async;

public interface CompletionListener<T> {
    void onComplete(PendingTask<T> task);
}
