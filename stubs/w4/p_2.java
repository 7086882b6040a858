// Stand-in for AdMob's internal client singleton (obfuscated w4.p_2): f is the instance, b its ad client.
package w4;

public class p_2 {

    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();
}
