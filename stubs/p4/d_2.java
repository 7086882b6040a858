// Stand-in for AdMob's AdLoader (obfuscated p4.d_2): holds its parts; the loader it wraps never loads.
package p4;

import android.content.Context;

import w4.v3_2;
import w4.y2_2;

public class d_2 {

    public final v3_2 a;
    public final Context b;
    public final y2_2 c;

    public d_2(Context context, y2_2 loader, v3_2 requestMapper) {
        this.b = context;
        this.c = loader;
        this.a = requestMapper;
    }
}
