// Stand-in for Play services' utility flags (obfuscated n5.i_2).
package n5;

import java.util.concurrent.atomic.AtomicBoolean;

public class i_2 {

    public static AtomicBoolean a;
}
