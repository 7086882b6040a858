// Stand-in for a Play-services internal holder (obfuscated p5.g1_2).
package p5;

public class g1_2 {

    public f1_2 w;
}
