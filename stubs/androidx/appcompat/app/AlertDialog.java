// Stand-in for androidx.appcompat.app.AlertDialog under its real name: the same dialog as b_2, with the real builder methods.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the platform android.app.AlertDialog through b_2, unlike AndroidX, whose AlertDialog
 * extends AppCompatDialog.
 */
public class AlertDialog extends b_2 {

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends b_2.a_2 {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }

        public Builder setTitle(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        @Override
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(a.context, a.theme);
            a.apply(dialog);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
