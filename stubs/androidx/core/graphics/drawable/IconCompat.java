// Stand-in for androidx IconCompat: only the resource icon (type 2) and its id.
package androidx.core.graphics.drawable;

import android.content.res.Resources;

public class IconCompat {
    public static final int TYPE_RESOURCE = 2;

    private final int type;
    private final int resId;

    private IconCompat(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /** createWithResource. */
    public static IconCompat b(Resources resources, String resPackage, int resId) {
        // Ignores resources and resPackage, unlike AndroidX, which keeps both and rejects id 0.
        return new IconCompat(TYPE_RESOURCE, resId);
    }

    /** getType. */
    public int e() {
        return type;
    }

    /** getResId. */
    public int d() {
        return resId;
    }
}
