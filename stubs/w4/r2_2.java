// Stand-in for AdMob's internal MobileAds settings singleton (obfuscated w4.r2_2): e is its lock, g the request configuration.
package w4;

import p4.m_2;

public class r2_2 {

    public static final r2_2 instance = new r2_2();

    public final Object e = new Object();
    public m_2 g;

    public static r2_2 b() {
        return instance;
    }
}
