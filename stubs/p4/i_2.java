// Stand-in for AdMob's LoadAdError (obfuscated p4.i_2): the "no ad" answer of the stand-in loaders.
package p4;

public class i_2 extends a_2 {
}
