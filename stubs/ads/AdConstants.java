// Stand-in for AdMob's internal constants.
package ads;

public class AdConstants {

    public static int EVENT_FLAG;
}
