// Stand-in for AdMob's internal settings singleton (obfuscated w4.r): d is the instance, c its flag reader.
package w4;

public class r {

    public static r d;
    public Flags c;

    public static class Flags {

        public Object a(app.ads.si flag) {
            return null;
        }
    }
}
