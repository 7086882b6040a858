// Stand-in for an AdMob internal service (obfuscated app.ads.rc2).
package app.ads;

import java.util.Map;

public class rc2 {

    public Map e;
    public hx0 f;

    public ec2 F() {
        return null;
    }
}
