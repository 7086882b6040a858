// Stand-in for Glide's Request interface (the requests PausableAnimator tracks when it is built as type 1).
package chat;

public interface ChatActivity {

    boolean isComplete();

    boolean isCanceled();

    boolean isRunning();

    void clear();

    void start();
}
