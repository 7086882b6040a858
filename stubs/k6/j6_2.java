// Stand-in for a measurement-service internal holder (obfuscated k6.j6_2).
package k6;

public class j6_2 {

    public Object A;
}
