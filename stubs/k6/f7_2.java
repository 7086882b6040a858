// Stand-in for the measurement service's session tracker (obfuscated k6.f7_2).
package k6;

public class f7_2 extends c3_2 {

    public boolean u;
    public Session w;

    public void L(boolean a, boolean b, long time) {
    }

    public static class Session {

        public Timer c;
    }

    public static class Timer {

        public void a() {
        }
    }
}
