// Stand-in for AdMob's internal AdListener wrapper (obfuscated w4.o3_2).
package w4;

import p4.c_2;

public class o3_2 {

    public o3_2(c_2 listener) {
    }
}
