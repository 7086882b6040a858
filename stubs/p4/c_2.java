// Stand-in for AdMob's AdListener (obfuscated p4.c_2): never called, as no ad loads.
package p4;

public abstract class c_2 {

    public void b(i_2 error) {
    }
}
