// Stand-in for an AdMob internal worker (obfuscated y4.s_2).
package y4;

public class s_2 {

    public void a() {
    }
}
