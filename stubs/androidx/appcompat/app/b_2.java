// Stand-in for androidx.appcompat.app.AlertDialog under its shrunk name: a platform AlertDialog, with its builder a_2.
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends android.app.AlertDialog {

    public b_2(Context context, int theme) {
        super(context, theme);
    }

    /** The builder (AlertDialog.Builder): fill the parameter block `a`, then build with a(). */
    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            // Passes theme 0 on unresolved, unlike AndroidX, which resolves the theme's
            // alertDialogTheme here.
            this(context, 0);
        }

        public a_2(Context context, int theme) {
            a = new AlertController.b_2(context, theme);
        }

        /** create. */
        public b_2 a() {
            b_2 dialog = new b_2(a.context, a.theme);
            a.apply(dialog);
            return dialog;
        }
    }
}
