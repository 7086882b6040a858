// Stand-in for AdMob's internal request mapper (obfuscated w4.v3_2): a is the instance, a(...) hands the request on.
package w4;

import android.content.Context;

public class v3_2 {

    public static final v3_2 a = new v3_2();

    public Object a(Context context, k2_2 request) {
        return request;
    }
}
