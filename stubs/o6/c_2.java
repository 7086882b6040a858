// Stand-in for a Play-services internal task callback (obfuscated o6.c_2).
package o6;

public class c_2 {

    public void b() {
    }
}
