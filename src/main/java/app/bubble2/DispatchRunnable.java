/*
 * Runs one of several deferred actions on a single target object, picked by kind. Kind 0 scrolls
 * the chat's message list to the bottom, kind 1 resolves a method by reflection for a waiting
 * thread, and the rest each call one close, dispose, remote-call, dispatch or finish method on the
 * target.
 */
package app.bubble2;

import android.os.RemoteException;
import android.view.View;
import android.widget.ScrollView;

import com.ixsalio.tools.R;

import java.io.UnsupportedEncodingException;

import ads.Closer;
import ads.Dispatcher;
import ads.Finalizer;
import ads.LibLog;
import ads.LifecycleHolder;
import ads.ReflectionException;
import ads.ReflectiveCall;
import ads.RemoteCaller;

public class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final ChatBubbleManager outer = (ChatBubbleManager) target;
                final ScrollView scrollView = (ScrollView) outer.bubbleView.findViewById(R.id.messagesScrollView);
                scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case 1:
                ReflectiveCall self = (ReflectiveCall) target;
                try {
                    try {
                        // Class and method names are stored encoded and pass through decrypt with
                        // holder.key before use; the method found is kept in self.method for the
                        // waiting caller.
                        Class<?> loadedClass = self.holder.loader.loadClass(self.decrypt(
                                self.holder.key, self.className));

                        if (loadedClass == null) {
                            return;
                        }

                        self.method = loadedClass.getMethod(self.decrypt(
                                self.holder.key, self.methodName), self.paramTypes);

                        if (self.method == null) {
                            return;
                        }
                    } catch (ReflectionException |
                            UnsupportedEncodingException |
                            ClassNotFoundException |
                            NoSuchMethodException exc) {
                        // On any listed failure self.method is left as it was.
                        return;
                    }
                } catch (NullPointerException exc) {
                    // ignored; the latch is released below in every case
                } finally {
                    // The finally block also runs on each early return above, so a thread waiting
                    // on the latch is released whether the lookup succeeded or not.
                    self.latch.countDown();
                }
                break;
            case 2:
                ((Closer) target).close();
                break;
            case 3:
                ((LifecycleHolder) target).dispose();
                break;
            case 4:
                try {
                    ((RemoteCaller) target).invokeRemote();
                } catch (RemoteException exc) {
                    // A failed remote call is logged and swallowed, so the runnable does not
                    // throw.
                    LibLog.error("#007 Could not call remote method.", exc);
                }
                break;
            case 5:
                ((Dispatcher) target).dispatch();
                break;
            // Any kind above 5 or below 0 runs finish.
            default:
                ((Finalizer) target).finish();
                break;
        }

    }
}
