// Stand-in for an AdMob internal task (obfuscated y4.x0_2).
package y4;

public class x0_2 {

    public void p() {
    }
}
