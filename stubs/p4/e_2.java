// Stand-in for AdMob's AdRequest and its Builder (obfuscated p4.e_2, p4.e_2.a_2).
package p4;

import w4.j2_2;
import w4.k2_2;

public class e_2 {

    public final k2_2 a;

    public e_2(a_2 builder) {
        this.a = new k2_2(builder.a);
    }

    public static class a_2 {

        public final j2_2 a = new j2_2();
    }
}
