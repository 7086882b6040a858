// Stand-in for androidx.appcompat.app.AlertController: holds the nested parameter block (b_2) that dialog builders fill.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertController {

    /** The builder's parameters (AlertParams), applied to the dialog when it is built. */
    public static class b_2 {
        public final Context context;
        public final int theme;
        /** Title. */
        public CharSequence d;
        /** Message. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Cancelable. */
        public boolean k = true;
        /** Items and their click listener. */
        public CharSequence[] m;
        public DialogInterface.OnClickListener o;
        /** Custom view. */
        public View p;
        /** Single-choice list, and its checked item. */
        public boolean q;
        public int r = -1;

        public b_2(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * Fills a platform AlertDialog; androidx's parameters also carry an icon, a neutral button
         * and multi-choice items, which this stub lacks.
         */
        void apply(android.app.AlertDialog dialog) {
            if (d != null) {
                dialog.setTitle(d);
            }
            if (f != null) {
                dialog.setMessage(f);
            }
            if (g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            }
            if (i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            }
            dialog.setCancelable(k);
            if (m != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, q
                        ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_1, m));
                if (q) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    if (r >= 0) {
                        list.setItemChecked(r, true);
                    }
                }
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (o != null) {
                        o.onClick(dialog, position);
                    }
                    if (!q) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(list);
            } else if (p != null) {
                dialog.setView(p);
            }
        }
    }
}
