// Stand-in for Play services' MessengerIpcClient connection (obfuscated m5.l_2).
package m5;

import android.os.Messenger;
import java.util.Map;
import java.util.Queue;

public class l_2 {

    public int q;
    public Queue<o_2> t;
    public Map<Integer, o_2> u;
    public Holder v;
    public Messenger r;
    public m_2 s;

    public void c() {
    }

    public void a(int code, String message) {
    }

    public static class Holder {

        public Object b;
        public Object c;
    }
}
