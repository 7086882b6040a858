/*
 * Runs one of twelve unrelated actions chosen by kind, each treating target as a different type,
 * so the caller must pair every kind with a target of the matching class or the cast fails. Most
 * branches make a single call. Kind 0 queues follow-up work on the bubble layer, kind 3 loops
 * until its thread is interrupted, and kind 10 turns a stored referrer string into an event bundle
 * and then clears what it stored.
 */
package app.bubble;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

import k6.e8_2;
import k6.j6_2;
import k6.n5_2;

import app.ads.a50;
import app.ads.dj;
import app.ads.fa0;
import app.ads.g30;
import app.ads.k20;
import app.ads.ka0;
import app.ads.l10;
import app.ads.mh2;
import app.ads.mj;
import app.ads.nj;
import app.ads.ob_2;
import app.ads.p20;
import app.ads.y81;

public class CallbackTask implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 10 have their own cases and any other value falls
     * to the default.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public CallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                // Only while the manager's isVisible flag is false, the item's second layout is
                // asked to lay out again. A BubbleTaskRunnable wrapping this task is then queued
                // on the bubble layer rather than run now.
                if (!((BubblesManager) ((ArgDispatchTask) target).target).isVisible) {
                    ((BubbleItem) ((ArgDispatchTask) target).arg1).view.secondLayout.requestLayout();
                    ((BubblesManager) ((ArgDispatchTask) target).target).bubbleLayer.post(
                        new BubbleTaskRunnable(this, 0)
                    );
                }
                return;
            case 1: {
                final y4.k_2 task = (y4.k_2) this.target;
                v4.s_2.C.m.a(task.a);
                return;
            }
            case 2:
                ((p5.s0_2) target).f();
                return;
            case 3: {
                dj reporter = (dj) target;
                // Blocks on take() for each queued entry and never returns normally; only an
                // interrupt ends the loop, so this kind needs a thread of its own.
                while (true) {
                    nj entry;
                    mj report;
                    try {
                        entry = (nj) reporter.a.take();
                        report = entry.a();
                    } catch (InterruptedException e) {
                        l10.h("CsiReporter:reporter interrupted", e);
                        return;
                    }
                    // Entries whose report has an empty q are skipped. Otherwise the entry's
                    // parameters are read under its c lock and merged with the defaults before
                    // reporter.b is called with them and the report.
                    if (!TextUtils.isEmpty(report.q)) {
                        LinkedHashMap defaults = reporter.b;
                        Map params;
                        synchronized (entry.c) {
                            v4.s_2.C.g.b();
                            params = entry.b;
                        }
                        reporter.b(reporter.a(defaults, params), report);
                    }
                }
            }

            case 4: {
                p20 view = (p20) this.target;
                view.c("surfaceDestroyed", new String[0]);
                return;
            }

            case 5: {
                k20 listener = ((g30) this.target).w;
                if (listener != null) {
                    p20 view = (p20) listener;
                    view.u.b();
                    y4.d1.i.post(new ob_2(view, 1));
                }
                return;
            }
            case 6: {
                final fa0 item = (fa0) this.target;
                final ka0 state = item.q.d;
                synchronized (state) {
                    state.h();
                    state.y = true;
                }
                return;
            }
            case 7:
                ((a50)target).destroy();
                return;
            case 8:
                ((y81)target).i4(5);
                return;
            case 9:
                ((mh2)target).S = true;
                return;
            case 10: {
                e8_2 referrerHelper = ((n5_2) target).E;
                referrerHelper.a.l().A();
                if (referrerHelper.b()) {
                    // When c() holds, nothing stored is read: a fixed bundle with (not set) source
                    // and medium and a count of 1 is logged instead.
                    if (referrerHelper.c()) {
                        referrerHelper.a.u().M.b(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        referrerHelper.a.v().m0("auto", "_cmpx", bundle);
                    } else {
                        String stringExtra = referrerHelper.a.u().M.a();
                        if (TextUtils.isEmpty(stringExtra)) {
                            referrerHelper.a.j().x.a("Cache still valid but referrer not found");
                        } else {
                            // Whole hours from N, minus one, turned back into milliseconds below;
                            // N of 7,300,000 gives 2 hours, l = 1 and _cc = 3,600,000.
                            long l = (referrerHelper.a.u().N.a() / 3600000L) - 1L;
                            Uri parse = Uri.parse(stringExtra);
                            Bundle bundle2 = new Bundle();
                            Pair pair = new Pair(parse.getPath(), bundle2);
                            for (String str : parse.getQueryParameterNames()) {
                                bundle2.putString(str, parse.getQueryParameter(str));
                            }
                            ((Bundle) pair.second).putLong("_cc", l * 3600000L);
                            // A URI with no path falls back to "app" as the first argument.
                            referrerHelper.a.v().m0(pair.first == null ? "app" : (String) pair.first, "_cmp", (Bundle) pair.second);
                        }
                        referrerHelper.a.u().M.b(null);
                    }
                    // Both branches clear M and end with N reset to 0, so a stored value is used
                    // only once.
                    referrerHelper.a.u().N.b(0L);
                }
                return;
            }
            default:
                ((j6_2) this.target).A = null;
                return;
        }
    }
}
