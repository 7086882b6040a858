// Stand-in for AdMob's OnInitializationCompleteListener (obfuscated u4.c_2).
package u4;

public interface c_2 {

    void a(b_2 status);
}
