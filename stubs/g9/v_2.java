// Stand-in for Firebase Messaging's shared-preferences queue (obfuscated g9.v_2).
package g9;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

public class v_2 {

    public ArrayDeque<String> d;
    public SharedPreferences a;
    public String c;
    public String b;
}
