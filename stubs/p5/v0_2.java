// Stand-in for Play services' internal connection (obfuscated p5.v0_2).
package p5;

public class v0_2 implements f1_2 {

    public void b(n5.b_2 result) {
    }
}
