// Stand-in for a measurement-service internal holder (obfuscated k6.e0_2).
package k6;

import java.util.function.Consumer;

public class e0_2 {

    public static Consumer<Object> r;
}
