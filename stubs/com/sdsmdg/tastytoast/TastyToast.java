// Stand-in for TastyToast: shows a toast whose background colour tells success from error, and returns it.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public final class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String message, int length, int type) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // The library also has WARNING, INFO and other types; here any type but SUCCESS or ERROR
        // gets the same grey background.
        text.setBackgroundColor(type == SUCCESS ? 0xFF2E7D32 : type == ERROR ? 0xFFC62828 : 0xFF424242);
        Toast toast = new Toast(context);
        toast.setDuration(length);
        toast.setView(text);
        toast.show();
        return toast;
    }
}
