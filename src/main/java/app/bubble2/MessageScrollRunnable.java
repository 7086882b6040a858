/*
 * Runs one of three actions chosen by kind, casting target to whatever that kind expects.
 */
package app.bubble2;

import android.os.RemoteException;
import android.widget.ScrollView;

import com.ixsalio.tools.R;

import app.ads.l10;
import app.ads.uy;

public class MessageScrollRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public MessageScrollRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void run() {
        switch (kind) {
            // Kind 0 needs a WindowRelayoutRunnable as target and reaches the bubble view through
            // owner.host to scroll messagesScrollView to its end.
            case 0:
                // scroll the messages to the bottom
                ScrollView sc = ((WindowRelayoutRunnable) this.target).owner.host.bubbleView.findViewById(R.id.messagesScrollView);
                sc.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case 1:
                // Kind 1 calls E(1) on a uy listener if one is set; a RemoteException is logged,
                // not thrown.
                uy remoteListener = (uy) target;
                if (remoteListener != null) {
                    try {
                        remoteListener.E(1);
                    } catch (RemoteException e) {
                        l10.i("#007 Could not call remote method.", e);
                    }
                }
                break;
            // Any other kind calls p() on a y4.x0_2 target.
            default:
                ((y4.x0_2) this.target).p();
                break;
        }
    }
}
