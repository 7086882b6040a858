// Stand-in for a Play-services internal task (obfuscated p5.s0_2).
package p5;

public class s0_2 {

    public void f() {
    }
}
