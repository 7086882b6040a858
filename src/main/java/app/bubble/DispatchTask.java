/*
 * Runs one of several unrelated actions chosen by kind, casting target to the type that action
 * expects, so a target that does not match its kind fails with a ClassCastException when run. Kind
 * 0 starts a chain on the bubble layer's message queue: it requests layout and posts a
 * TimeoutTask, which in turn posts a HideCardsTask. Kinds 1 to 8 and the default branch each act
 * on a different target type.
 */
package app.bubble;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ScrollView;

import com.ixsalio.tools.R;

import java.io.IOException;

import app.bubble2.ChatBubbleManager;
import app.ads.a50;
import app.ads.bt0;
import app.ads.c30;
import app.ads.ef;
import app.ads.g30;
import app.ads.h60;
import app.ads.l10;
import app.ads.me0;
import app.ads.n40;
import app.ads.pb_2;
import app.ads.s20;

public class DispatchTask implements Runnable {

    public Object target;
    /**
     * Fixed at construction; any value not matched by a case takes the default branch.
     */
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind){
            // Posting defers the next step to the bubble layer's queue instead of running it
            // during this call.
            case 0:
                ((BubblesManager)target).bubbleLayer.requestLayout();
                ((BubblesManager)target).bubbleLayer.post(new TimeoutTask(this, 0));
                return;
            case 1:
                ((ScrollView)((ChatBubbleManager)target).bubbleView.findViewById(R.id.messagesScrollView)).fullScroll(View.FOCUS_DOWN);
                return;
            case 2:
                v4.s_2.C.m.a(((y4.k_2)target).a);
                return;
            case 3:
                int ignored = pb_2.r_2;
                // A client is built only while f is still null and i is set; if building it or
                // calling d(true) throws n5.g or IOException, f is left null.
                try {
                    if (((pb_2)target).f == null && ((pb_2)target).i) {
                        t4.a_2 client = new t4.a_2(((pb_2)target).a, 30000L, false, false);
                        client.d(true);
                        ((pb_2)target).f = client;
                    }
                } catch (n5.g | IOException unused) {
                    ((pb_2)target).f = null;
                }
                return;
            case 4:
                ef.b((ef)target);
                return;
            case 5:
                c30 config = ((g30)target).r;
                // The value passed on is 0 unless config.c is set, and then 0 when config.e is set
                // and config.f otherwise; c true, e false and f 0.4 give 0.4.
                float f = 0.0f;
                float f2 = (config.e ? 0.0f : config.f);
                if (config.c) {
                    f = f2;
                }
                s20 player = ((g30)target).y;
                // Without a player only a message is logged; with one, the value is passed on only
                // when its y field is non-null.
                if (player != null) {
                    try {
                        // keeps the checked catch below valid
                        if (false) {
                            throw (IOException) null;
                        }
                        h60 delegate = ((n40) player).y;
                        if (delegate != null) {
                            delegate.b(f);
                        }
                    } catch (IOException e) {
                        l10.h("", e);
                    }
                } else {
                    l10.g("Trying to set volume before player is initialized.");
                }
                return;
            case 6:
                // Checking isDone inside the lock on target skips the call when u is already done.
                synchronized ((me0)target) {
                    if (!((me0)target).u.isDone()) {
                        ((me0)target).u.g(Boolean.TRUE);
                    }
                }
                return;
            case 7:
                ((bt0) target).a();
                return;
            case 8:
                ((a50) target).Z();
                return;
            default:
                // Under the lock on d, each of its strings is appended followed by c, and the
                // joined text is stored under key b with a synchronous commit.
                synchronized (((g9.v_2)target).d) {
                    SharedPreferences.Editor editor = ((g9.v_2)target).a.edit();
                    StringBuilder builder = new StringBuilder();
                    for (String entry : ((g9.v_2)target).d) {
                        builder.append(entry);
                        builder.append(((g9.v_2)target).c);
                    }
                    editor.putString(((g9.v_2)target).b, builder.toString()).commit();
                }
                return;
        }
    }
}
