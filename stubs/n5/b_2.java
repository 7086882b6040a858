// Stand-in for Play services' ConnectionResult (obfuscated n5.b_2).
package n5;

public class b_2 {

    public b_2(int code) {}
}
