// Stand-in for AdMob's internal empty ad manager (obfuscated w4.a3_2): its listener q is never set.
package w4;

public class a3_2 {

    public x_2 q;
}
