// Stand-in for AdMob's internal AdRequest builder data (obfuscated w4.j2_2): d holds test device ids, j the request agent.
package w4;

import java.util.HashSet;

public class j2_2 {

    public final HashSet<String> d = new HashSet<>();
    public String j;
}
