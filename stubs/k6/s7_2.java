// Stand-in for the measurement service's uploader (obfuscated k6.s7_2); only never-run cases name it.
package k6;

public class s7_2 {

    public k4_2 A;
    public k_2 s;
    public m4_2 q;
    public c7_2 y;
    public d8_2 v;
    public i6_2 x;
    public m7_2 u;
    public a4_2 t;
    public int H;
    public int I;
    public boolean C;

    public static void g(k_2 storage) {
    }

    public c3_2 l() {
        return null;
    }

    public Logger j() {
        return null;
    }

    public d_2 Q() {
        return null;
    }

    public Clock b() {
        return null;
    }

    public void E() {
    }

    public static class Clock {

        public long a() {
            return 0L;
        }
    }
}
