// Stand-in for AdMob's internal flag registry.
package adconfig;

import app.ads.FlagKey;
import java.util.Map;

public class ConfigRegistry {

    public static ConfigRegistry instance;
    public Map<FlagKey, Object> flags;
}
