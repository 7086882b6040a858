// Stand-in for a measurement-service internal task (obfuscated x4.l_2).
package x4;

public class l_2 {

    public void c() {
    }
}
