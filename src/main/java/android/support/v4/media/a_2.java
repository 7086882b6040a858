package android.support.v4.media;

import app.bubble2.CallbackTask;

/**
 * Base of the chat-bubble steps that touch views and windows: start() runs e() on the main thread,
 * after the current work, through a CallbackTask.
 */
public abstract class a_2 {
    public abstract void e();

    public void start() {
        new CallbackTask(this).execute();
    }
}
