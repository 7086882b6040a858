// Stand-in for a OneSignal internal holder (obfuscated x1.p_2).
package x1;

public class p_2 {

    public Object r;
}
