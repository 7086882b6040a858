// Stand-in for AdMob's AdSize (obfuscated p4.f_2): h is the banner size.
package p4;

public class f_2 {

    public static final f_2 h = new f_2();
}
