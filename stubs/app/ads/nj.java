// Stand-in for an AdMob internal CSI entry (obfuscated app.ads.nj).
package app.ads;

import java.util.Map;

public class nj {

    public Object c;
    public Map b;

    public mj a() {
        return null;
    }
}
