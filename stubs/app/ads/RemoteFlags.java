// Stand-in for AdMob's internal flag table.
package app.ads;

public class RemoteFlags {

    public static FlagKey IN_APP_PREVIEW_URL;
    public static FlagKey PREVIEW_LINK_TRACKING;
}
