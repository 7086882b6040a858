// Stand-in for AdMob's internal empty AdLoader builder (obfuscated w4.z2_2): its listener q is never set.
package w4;

public class z2_2 {

    public x_2 q;
}
