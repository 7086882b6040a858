// Stand-in for an AdMob internal listener set (obfuscated app.ads.oh0).
package app.ads;

import java.util.function.Consumer;

public class oh0 extends pg0 {

    public void R0(Consumer<Object> action) {
    }
}
