/*
 * Subclasses supply runOnMainThread and callers use start. Each call to start creates a new
 * CallbackTask around this object and executes it.
 */
package app.bubble2;

/**
 * Base of the chat-bubble steps that touch views and windows: start() runs runOnMainThread() on the
 * main thread, after the current work, through a CallbackTask.
 */
public abstract class MainThreadTask {
    public abstract void runOnMainThread();

    public void start() {
        new CallbackTask(this).execute();
    }
}
